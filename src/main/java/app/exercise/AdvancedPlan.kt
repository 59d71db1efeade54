/*
 * Builds the advanced 30-day plan in memory as two linked pieces: a TrainingPlan whose workouts
 * list holds one entry per day, and the Workout objects those entries name by id. Each Workout's
 * id is its PlanDay code. WorkoutDaoImpl inserts with INSERT OR REPLACE and binds 0 as NULL, so
 * storing this list again replaces the rows with those ids instead of adding copies, as long as no
 * code is 0. The live lists in WorkoutDaoImpl keep only rows with parentPlanId 0, while
 * getByFitnessLevel and getAllSnapshot do not filter on it.
 */
package app.exercise

import android.content.Context
import app.level.FitnessLevel
import app.model.ExerciseType
import app.model.PlanDay
import app.model.PlanType
import app.model.TrainingPlan
import app.model.Workout
import com.valvovel.losebellyfat.data.Exercise
import com.valvovel.losebellyfat.R

/**
 * This class holds no state and has no members outside its companion. Being abstract, it cannot be
 * instantiated itself, so the builders are reached as AdvancedPlan.buildAdvancedPlan and
 * AdvancedPlan.buildAdvancedDays.
 */
abstract class AdvancedPlan {

    /**
     * The two builders describe the same plan from two sides and must be edited together.
     * buildAdvancedPlan lists the day codes in calendar order, and buildAdvancedDays supplies one
     * Workout for each of those codes, with parentPlanId pointing back at
     * PlanType.ADVANCED_PLAN.code. Adding, removing or renaming a PlanDay in one but not the other
     * leaves either a code in the schedule with no matching Workout, or a Workout the schedule
     * never names.
     */
    companion object {
        // This file's vocabulary: level = fitness level, breakInSeconds = rest seconds.
        private fun Workout(id: Int, level: Int, breakInSeconds: Int, laps: Int, parentPlanId: Int, exercises: ArrayList<Exercise>) =
            app.model.Workout(id = id, fitnessLevel = level, laps = laps, restSec = breakInSeconds, parentPlanId = parentPlanId, exercises = exercises)

        /**
         * Takes named arguments but forwards them by position as code, name, description, icon,
         * level, daysCompleted, workouts, so this order must follow app.model.TrainingPlan's
         * constructor. name, description and icon are all String, and code, level and
         * daysCompleted are all Int, so a mismatch would compile and silently swap values. The
         * call in buildAdvancedPlan goes through this helper.
         */
        private fun TrainingPlan(code: Int, level: Int, daysCompleted: Int, name: String, description: String, icon: String, workouts: ArrayList<Int>) =
            app.model.TrainingPlan(code, name, description, icon, level, daysCompleted, workouts)


        /**
         * Builds the schedule for the advanced plan. The description is resolved through
         * context.getString when this is called, so it uses the locale of that Context and stays
         * fixed in the returned object; a language change needs a new call. The name and icon are
         * passed as raw strings and are not looked up here.
         */
        fun buildAdvancedPlan(context: Context): TrainingPlan {

            // Inside workouts, the position in the list is the day. Index 0 is day 1 and index 29
            // is day 30, giving 30 entries in all, which matches the day markers in the list. Days
            // 3, 9, 15, 22 and 27 hold the plain integer 1 instead of a PlanDay code, and
            // buildAdvancedDays has no Workout for any of those days. Since only position marks
            // the day, inserting or dropping one entry shifts every later day by one. For example,
            // removing the entry for day 9 would move ADVANCED_DAY10.code into day 9's slot, and
            // every day after it would move up as well. The plan level is
            // FitnessLevel.ADVANCED.code, the same value every Workout in buildAdvancedDays
            // carries.
            return TrainingPlan(
                code = PlanType.ADVANCED_PLAN.code,
                level = FitnessLevel.ADVANCED.code,
                daysCompleted = 0,
                name = "workoutPlanAdvancedName",
                description = context.getString(R.string.advancedPlanDescription),
                icon = "ic_training_plan_advanced",
                workouts = arrayListOf(
                    // day 1
                    PlanDay.ADVANCED_DAY1.code, PlanDay.ADVANCED_DAY2.code, 1,
                    PlanDay.ADVANCED_DAY4.code, PlanDay.ADVANCED_DAY5.code, PlanDay.ADVANCED_DAY6.code,
                    // day 7
                    PlanDay.ADVANCED_DAY7.code, PlanDay.ADVANCED_DAY8.code, 1,
                    PlanDay.ADVANCED_DAY10.code, PlanDay.ADVANCED_DAY11.code, PlanDay.ADVANCED_DAY12.code,
                    // day 13
                    PlanDay.ADVANCED_DAY13.code, PlanDay.ADVANCED_DAY14.code, 1,
                    PlanDay.ADVANCED_DAY16.code, PlanDay.ADVANCED_DAY17.code, PlanDay.ADVANCED_DAY18.code,
                    // day 19
                    PlanDay.ADVANCED_DAY19.code, PlanDay.ADVANCED_DAY20.code, PlanDay.ADVANCED_DAY21.code,
                    // day 22
                    1, PlanDay.ADVANCED_DAY23.code, PlanDay.ADVANCED_DAY24.code, PlanDay.ADVANCED_DAY25.code,
                    // day 26
                    PlanDay.ADVANCED_DAY26.code, 1, PlanDay.ADVANCED_DAY28.code,
                    // day 29
                    PlanDay.ADVANCED_DAY29.code, PlanDay.ADVANCED_DAY30.code
                )
            )
        }

        /**
         * Returns one Workout for each PlanDay code named in buildAdvancedPlan, 25 in all. They
         * come in the same order as in that schedule: days 1, 2, 4 and so on through 28, 29 and
         * 30. Every Workout and every exercises list is built anew on each call, so changing what
         * one call returned does not carry over to the next. Every day uses a 20-second break and
         * FitnessLevel.ADVANCED.code. Nothing shares these values, so a change to the break length
         * has to be made in each Workout separately.
         */
        fun buildAdvancedDays(): List<Workout> {
            // order is passed explicitly to createExercise rather than taken from the
            // position in the list, so moving an entry does not renumber it. Durations here run
            // from 25 to 60. Several days repeat the same exercise set but write it out
            // separately: days 4, 12, 20 and 28 all use back extensions, superman and bridges,
            // with duration 40 on day 4 and 60 on the others. Editing one of those days therefore
            // leaves the others unchanged.
            return listOf(
                Workout(
                    id = PlanDay.ADVANCED_DAY1.code,
                    level = FitnessLevel.ADVANCED.code,
                    breakInSeconds = 20,
                    laps = 3,
                    parentPlanId = PlanType.ADVANCED_PLAN.code,
                    exercises = arrayListOf(
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E7_REVERSE_CRUNCHES,
                            duration = 40,
                            order = 1
                        ),
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E12_HEEL_TOUCHES,
                            duration = 30,
                            order = 2
                        ),
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E9_CRUNCH_KICKS,
                            duration = 40,
                            order = 3
                        ),
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E14_FLUTTER_KICKS,
                            duration = 30,
                            order = 4
                        ),
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E15_LEG_RAISES,
                            duration = 25,
                            order = 5
                        ),
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E17_RAISED_LEG_CIRCLES,
                            duration = 25,
                            order = 6
                        )
                    )
                ),
                Workout(
                    id = PlanDay.ADVANCED_DAY2.code,
                    level = FitnessLevel.ADVANCED.code,
                    breakInSeconds = 20,
                    laps = 3,
                    parentPlanId = PlanType.ADVANCED_PLAN.code,
                    exercises = arrayListOf(
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E35_PLANK_LEG_RAISES,
                            duration = 35,
                            order = 1
                        ),
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E33_PLANK_SAW,
                            duration = 40,
                            order = 2
                        ),
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E42_SIDE_PLANK_DIPS_LEFT,
                            duration = 35,
                            order = 3
                        ),
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E43_SIDE_PLANK_DIPS_RIGHT,
                            duration = 35,
                            order = 4
                        ),
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E38_UP_AND_DOWN_PLANKS,
                            duration = 30,
                            order = 5
                        )
                    )
                ),
                Workout(
                    id = PlanDay.ADVANCED_DAY4.code,
                    level = FitnessLevel.ADVANCED.code,
                    breakInSeconds = 20,
                    laps = 4,
                    parentPlanId = PlanType.ADVANCED_PLAN.code,
                    exercises = arrayListOf(
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E26_BACK_EXTENSIONS,
                            duration = 40,
                            order = 1
                        ),
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E27_SUPERMAN,
                            duration = 40,
                            order = 2
                        ),
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E28_BRIDGES,
                            duration = 40,
                            order = 3
                        )
                    )
                ),
                Workout(
                    id = PlanDay.ADVANCED_DAY5.code,
                    level = FitnessLevel.ADVANCED.code,
                    breakInSeconds = 20,
                    laps = 5,
                    parentPlanId = PlanType.ADVANCED_PLAN.code,
                    exercises = arrayListOf(
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E52_KNEE_TO_ELBOW,
                            duration = 40,
                            order = 1
                        ),
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E20_MOUNTAIN_CLIMBERS,
                            duration = 40,
                            order = 2
                        ),
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E57_BURPEES,
                            duration = 40,
                            order = 3
                        ),
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E56_HIGH_KNEES,
                            duration = 40,
                            order = 4
                        )
                    )
                ),
                Workout(
                    id = PlanDay.ADVANCED_DAY6.code,
                    level = FitnessLevel.ADVANCED.code,
                    breakInSeconds = 20,
                    laps = 1,
                    parentPlanId = PlanType.ADVANCED_PLAN.code,
                    exercises = arrayListOf(
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E30_FULL_PLANK,
                            duration = 35,
                            order = 1
                        ),
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E33_PLANK_SAW,
                            duration = 35,
                            order = 2
                        ),
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E35_PLANK_LEG_RAISES,
                            duration = 35,
                            order = 3
                        ),
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E40_SIDE_PLANK_LEFT,
                            duration = 30,
                            order = 4
                        ),
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E41_SIDE_PLANK_RIGHT,
                            duration = 30,
                            order = 5
                        ),
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E31_STAR_PLANK,
                            duration = 35,
                            order = 6
                        ),
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E29_PLANK,
                            duration = 35,
                            order = 7
                        )
                    )
                ),
                Workout(
                    id = PlanDay.ADVANCED_DAY7.code,
                    level = FitnessLevel.ADVANCED.code,
                    breakInSeconds = 20,
                    laps = 3,
                    parentPlanId = PlanType.ADVANCED_PLAN.code,
                    exercises = arrayListOf(
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E9_CRUNCH_KICKS,
                            duration = 40,
                            order = 1
                        ),
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E3_HIGH_CRUNCHES,
                            duration = 40,
                            order = 2
                        ),
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E12_HEEL_TOUCHES,
                            duration = 40,
                            order = 3
                        ),
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E16_PULSE_UPS,
                            duration = 40,
                            order = 4
                        ),
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E17_RAISED_LEG_CIRCLES,
                            duration = 40,
                            order = 5
                        ),
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E24_WIPERS,
                            duration = 40,
                            order = 6
                        )
                    )
                ),
                Workout(
                    id = PlanDay.ADVANCED_DAY8.code,
                    level = FitnessLevel.ADVANCED.code,
                    breakInSeconds = 20,
                    laps = 4,
                    parentPlanId = PlanType.ADVANCED_PLAN.code,
                    exercises = arrayListOf(
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E53_TORSO_ROTATIONS,
                            duration = 60,
                            order = 1
                        ),
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E52_KNEE_TO_ELBOW,
                            duration = 60,
                            order = 2
                        ),
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E54_STANDING_SIDE_LEG_RAISES,
                            duration = 60,
                            order = 3
                        ),
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E27_SUPERMAN,
                            duration = 60,
                            order = 4
                        )
                    )
                ),
                Workout(
                    id = PlanDay.ADVANCED_DAY10.code,
                    level = FitnessLevel.ADVANCED.code,
                    breakInSeconds = 20,
                    laps = 3,
                    parentPlanId = PlanType.ADVANCED_PLAN.code,
                    exercises = arrayListOf(
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E30_FULL_PLANK,
                            duration = 40,
                            order = 1
                        ),
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E37_PLANK_ARM_LEG_RAISES,
                            duration = 40,
                            order = 2
                        ),
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E33_PLANK_SAW,
                            duration = 40,
                            order = 3
                        ),
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E21_CLIMBERS_WITH_TOE_TOUCHES,
                            duration = 40,
                            order = 4
                        )
                    )
                ),
                Workout(
                    id = PlanDay.ADVANCED_DAY11.code,
                    level = FitnessLevel.ADVANCED.code,
                    breakInSeconds = 20,
                    laps = 3,
                    parentPlanId = PlanType.ADVANCED_PLAN.code,
                    exercises = arrayListOf(
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E6_KNEE_CRUNCHES,
                            duration = 40,
                            order = 1
                        ),
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E12_HEEL_TOUCHES,
                            duration = 40,
                            order = 2
                        ),
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E9_CRUNCH_KICKS,
                            duration = 40,
                            order = 3
                        ),
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E5_LONG_ARM_CRUNCHES,
                            duration = 40,
                            order = 4
                        ),
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E10_CROSS_CRUNCHES,
                            duration = 30,
                            order = 5
                        ),
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E50_SIDE_JACKKNIVES_LEFT,
                            duration = 30,
                            order = 6
                        ),
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E51_SIDE_JACKKNIVES_RIGHT,
                            duration = 30,
                            order = 7
                        )
                    )
                ),
                Workout(
                    id = PlanDay.ADVANCED_DAY12.code,
                    level = FitnessLevel.ADVANCED.code,
                    breakInSeconds = 20,
                    laps = 4,
                    parentPlanId = PlanType.ADVANCED_PLAN.code,
                    exercises = arrayListOf(
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E26_BACK_EXTENSIONS,
                            duration = 60,
                            order = 1
                        ),
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E27_SUPERMAN,
                            duration = 60,
                            order = 2
                        ),
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E28_BRIDGES,
                            duration = 60,
                            order = 3
                        )
                    )
                ),
                Workout(
                    id = PlanDay.ADVANCED_DAY13.code,
                    level = FitnessLevel.ADVANCED.code,
                    breakInSeconds = 20,
                    laps = 4,
                    parentPlanId = PlanType.ADVANCED_PLAN.code,
                    exercises = arrayListOf(
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E39_PLANK_JACKS,
                            duration = 30,
                            order = 1
                        ),
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E33_PLANK_SAW,
                            duration = 30,
                            order = 2
                        ),
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E34_PLANK_KNEE_TO_ELBOW,
                            duration = 30,
                            order = 3
                        ),
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E32_PLANK_ROLLS,
                            duration = 30,
                            order = 4
                        )
                    )
                ),
                Workout(
                    id = PlanDay.ADVANCED_DAY14.code,
                    level = FitnessLevel.ADVANCED.code,
                    breakInSeconds = 20,
                    laps = 4,
                    parentPlanId = PlanType.ADVANCED_PLAN.code,
                    exercises = arrayListOf(
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E6_KNEE_CRUNCHES,
                            duration = 45,
                            order = 1
                        ),
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E11_HUNDREDS,
                            duration = 45,
                            order = 2
                        ),
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E3_HIGH_CRUNCHES,
                            duration = 45,
                            order = 3
                        ),
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E12_HEEL_TOUCHES,
                            duration = 45,
                            order = 4
                        )
                    )
                ),
                Workout(
                    id = PlanDay.ADVANCED_DAY16.code,
                    level = FitnessLevel.ADVANCED.code,
                    breakInSeconds = 20,
                    laps = 4,
                    parentPlanId = PlanType.ADVANCED_PLAN.code,
                    exercises = arrayListOf(
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E57_BURPEES,
                            duration = 60,
                            order = 1
                        ),
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E52_KNEE_TO_ELBOW,
                            duration = 60,
                            order = 2
                        ),
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E54_STANDING_SIDE_LEG_RAISES,
                            duration = 60,
                            order = 3
                        ),
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E27_SUPERMAN,
                            duration = 40,
                            order = 4
                        )
                    )
                ),
                Workout(
                    id = PlanDay.ADVANCED_DAY17.code,
                    level = FitnessLevel.ADVANCED.code,
                    breakInSeconds = 20,
                    laps = 3,
                    parentPlanId = PlanType.ADVANCED_PLAN.code,
                    exercises = arrayListOf(
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E6_KNEE_CRUNCHES,
                            duration = 40,
                            order = 1
                        ),
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E10_CROSS_CRUNCHES,
                            duration = 40,
                            order = 2
                        ),
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E9_CRUNCH_KICKS,
                            duration = 40,
                            order = 3
                        ),
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E13_SCISSORS,
                            duration = 40,
                            order = 4
                        ),
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E50_SIDE_JACKKNIVES_LEFT,
                            duration = 25,
                            order = 5
                        ),
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E51_SIDE_JACKKNIVES_RIGHT,
                            duration = 25,
                            order = 6
                        ),
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E24_WIPERS,
                            duration = 30,
                            order = 7
                        )
                    )
                ),
                Workout(
                    id = PlanDay.ADVANCED_DAY18.code,
                    level = FitnessLevel.ADVANCED.code,
                    breakInSeconds = 20,
                    laps = 4,
                    parentPlanId = PlanType.ADVANCED_PLAN.code,
                    exercises = arrayListOf(
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E36_PLANK_ARM_RAISES,
                            duration = 35,
                            order = 1
                        ),
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E35_PLANK_LEG_RAISES,
                            duration = 35,
                            order = 2
                        ),
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E37_PLANK_ARM_LEG_RAISES,
                            duration = 35,
                            order = 3
                        ),
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E21_CLIMBERS_WITH_TOE_TOUCHES,
                            duration = 35,
                            order = 4
                        )
                    )
                ),
                Workout(
                    id = PlanDay.ADVANCED_DAY19.code,
                    level = FitnessLevel.ADVANCED.code,
                    breakInSeconds = 20,
                    laps = 5,
                    parentPlanId = PlanType.ADVANCED_PLAN.code,
                    exercises = arrayListOf(
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E57_BURPEES,
                            duration = 40,
                            order = 1
                        ),
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E56_HIGH_KNEES,
                            duration = 40,
                            order = 2
                        ),
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E54_STANDING_SIDE_LEG_RAISES,
                            duration = 40,
                            order = 3
                        ),
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E20_MOUNTAIN_CLIMBERS,
                            duration = 40,
                            order = 4
                        )
                    )
                ),
                Workout(
                    id = PlanDay.ADVANCED_DAY20.code,
                    level = FitnessLevel.ADVANCED.code,
                    breakInSeconds = 20,
                    laps = 4,
                    parentPlanId = PlanType.ADVANCED_PLAN.code,
                    exercises = arrayListOf(
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E26_BACK_EXTENSIONS,
                            duration = 60,
                            order = 1
                        ),
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E27_SUPERMAN,
                            duration = 60,
                            order = 2
                        ),
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E28_BRIDGES,
                            duration = 60,
                            order = 3
                        )
                    )
                ),
                Workout(
                    id = PlanDay.ADVANCED_DAY21.code,
                    level = FitnessLevel.ADVANCED.code,
                    breakInSeconds = 20,
                    laps = 4,
                    parentPlanId = PlanType.ADVANCED_PLAN.code,
                    exercises = arrayListOf(
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E6_KNEE_CRUNCHES,
                            duration = 40,
                            order = 1
                        ),
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E12_HEEL_TOUCHES,
                            duration = 40,
                            order = 2
                        ),
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E9_CRUNCH_KICKS,
                            duration = 40,
                            order = 3
                        ),
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E16_PULSE_UPS,
                            duration = 40,
                            order = 4
                        ),
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E8_BICYCLE_CRUNCHES,
                            duration = 40,
                            order = 5
                        ),
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E19_SITTING_PUNCHES,
                            duration = 30,
                            order = 6
                        )
                    )
                ),
                Workout(
                    id = PlanDay.ADVANCED_DAY23.code,
                    level = FitnessLevel.ADVANCED.code,
                    breakInSeconds = 20,
                    laps = 1,
                    parentPlanId = PlanType.ADVANCED_PLAN.code,
                    exercises = arrayListOf(
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E30_FULL_PLANK,
                            duration = 40,
                            order = 1
                        ),
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E33_PLANK_SAW,
                            duration = 40,
                            order = 2
                        ),
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E35_PLANK_LEG_RAISES,
                            duration = 40,
                            order = 3
                        ),
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E40_SIDE_PLANK_LEFT,
                            duration = 40,
                            order = 4
                        ),
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E41_SIDE_PLANK_RIGHT,
                            duration = 40,
                            order = 5
                        ),
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E31_STAR_PLANK,
                            duration = 40,
                            order = 6
                        ),
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E29_PLANK,
                            duration = 40,
                            order = 7
                        )
                    )
                ),
                Workout(
                    id = PlanDay.ADVANCED_DAY24.code,
                    level = FitnessLevel.ADVANCED.code,
                    breakInSeconds = 20,
                    laps = 5,
                    parentPlanId = PlanType.ADVANCED_PLAN.code,
                    exercises = arrayListOf(
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E53_TORSO_ROTATIONS,
                            duration = 60,
                            order = 1
                        ),
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E52_KNEE_TO_ELBOW,
                            duration = 60,
                            order = 2
                        ),
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E54_STANDING_SIDE_LEG_RAISES,
                            duration = 60,
                            order = 3
                        ),
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E57_BURPEES,
                            duration = 40,
                            order = 4
                        )
                    )
                ),
                Workout(
                    id = PlanDay.ADVANCED_DAY25.code,
                    level = FitnessLevel.ADVANCED.code,
                    breakInSeconds = 20,
                    laps = 3,
                    parentPlanId = PlanType.ADVANCED_PLAN.code,
                    exercises = arrayListOf(
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E10_CROSS_CRUNCHES,
                            duration = 40,
                            order = 1
                        ),
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E14_FLUTTER_KICKS,
                            duration = 40,
                            order = 2
                        ),
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E15_LEG_RAISES,
                            duration = 40,
                            order = 3
                        ),
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E13_SCISSORS,
                            duration = 40,
                            order = 4
                        ),
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E7_REVERSE_CRUNCHES,
                            duration = 40,
                            order = 5
                        ),
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E12_HEEL_TOUCHES,
                            duration = 40,
                            order = 6
                        ),
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E24_WIPERS,
                            duration = 40,
                            order = 7
                        )
                    )
                ),
                Workout(
                    id = PlanDay.ADVANCED_DAY26.code,
                    level = FitnessLevel.ADVANCED.code,
                    breakInSeconds = 20,
                    laps = 3,
                    parentPlanId = PlanType.ADVANCED_PLAN.code,
                    exercises = arrayListOf(
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E36_PLANK_ARM_RAISES,
                            duration = 40,
                            order = 1
                        ),
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E35_PLANK_LEG_RAISES,
                            duration = 40,
                            order = 2
                        ),
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E44_SIDE_PLANK_ROTATIONS_LEFT,
                            duration = 40,
                            order = 3
                        ),
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E45_SIDE_PLANK_ROTATIONS_RIGHT,
                            duration = 40,
                            order = 4
                        ),
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E38_UP_AND_DOWN_PLANKS,
                            duration = 40,
                            order = 5
                        )
                    )
                ),
                Workout(
                    id = PlanDay.ADVANCED_DAY28.code,
                    level = FitnessLevel.ADVANCED.code,
                    breakInSeconds = 20,
                    laps = 5,
                    parentPlanId = PlanType.ADVANCED_PLAN.code,
                    exercises = arrayListOf(
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E26_BACK_EXTENSIONS,
                            duration = 60,
                            order = 1
                        ),
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E27_SUPERMAN,
                            duration = 60,
                            order = 2
                        ),
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E28_BRIDGES,
                            duration = 60,
                            order = 3
                        )
                    )
                ),
                Workout(
                    id = PlanDay.ADVANCED_DAY29.code,
                    level = FitnessLevel.ADVANCED.code,
                    breakInSeconds = 20,
                    laps = 4,
                    parentPlanId = PlanType.ADVANCED_PLAN.code,
                    exercises = arrayListOf(
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E6_KNEE_CRUNCHES,
                            duration = 50,
                            order = 1
                        ),
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E12_HEEL_TOUCHES,
                            duration = 50,
                            order = 2
                        ),
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E9_CRUNCH_KICKS,
                            duration = 50,
                            order = 3
                        ),
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E14_FLUTTER_KICKS,
                            duration = 50,
                            order = 4
                        ),
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E15_LEG_RAISES,
                            duration = 50,
                            order = 5
                        ),
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E17_RAISED_LEG_CIRCLES,
                            duration = 50,
                            order = 6
                        )
                    )
                ),
                Workout(
                    id = PlanDay.ADVANCED_DAY30.code,
                    level = FitnessLevel.ADVANCED.code,
                    breakInSeconds = 20,
                    laps = 1,
                    parentPlanId = PlanType.ADVANCED_PLAN.code,
                    exercises = arrayListOf(
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E38_UP_AND_DOWN_PLANKS,
                            duration = 60,
                            order = 1
                        ),
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E33_PLANK_SAW,
                            duration = 60,
                            order = 2
                        ),
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E35_PLANK_LEG_RAISES,
                            duration = 60,
                            order = 3
                        ),
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E36_PLANK_ARM_RAISES,
                            duration = 60,
                            order = 4
                        ),
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E40_SIDE_PLANK_LEFT,
                            duration = 60,
                            order = 5
                        ),
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E41_SIDE_PLANK_RIGHT,
                            duration = 60,
                            order = 6
                        ),
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E31_STAR_PLANK,
                            duration = 60,
                            order = 7
                        ),
                        ExerciseFactory.createExercise(
                            type = ExerciseType.E29_PLANK,
                            duration = 60,
                            order = 8
                        )
                    )
                )
            )
        }
    }
}
