/*
 * Builds the beginner training plan and its daily workouts as in-memory model objects from fixed
 * data, with no shared state between calls. The plan carries an ordered list of day entries, and
 * the workouts list carries one Workout per PlanDay id, linked back to the plan through
 * parentPlanId. Each Workout's exercises come from ExerciseFactory.createExercise, called with a
 * type, a one-based position within the day and a third numeric value. The two builders do not
 * call each other and can run in either order. They only fit together if the PlanDay ids in the
 * days list match the ids of the Workouts built.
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
 * Holds only companion functions and is abstract, so it is never instantiated. Callers reach the
 * builders through the class name.
 */
abstract class BeginnerPlan {
    /**
     * Each call builds new TrainingPlan and Workout objects with new ArrayLists. Changes a caller
     * makes to one result do not show up in the next call.
     */
    companion object {
        /**
         * Inside the companion this helper shadows the model type's name, so every Workout(...)
         * call in createBeginnerDays lands here. It forwards each argument by name to the model
         * constructor. Because the arguments are named, their order here does not matter. The
         * fully qualified app.model.Workout keeps the inner call on the model constructor rather
         * than on this helper. The result is typed as the model Workout, so the list from
         * createBeginnerDays matches its declared List<Workout>.
         */
        private fun Workout(id: Int, fitnessLevel: Int, laps: Int, restSec: Int, parentPlanId: Int, exercises: ArrayList<Exercise>) =
            app.model.Workout(id = id, fitnessLevel = fitnessLevel, laps = laps, restSec = restSec, parentPlanId = parentPlanId, exercises = exercises)

        /**
         * Unlike the Workout helper, this one forwards its arguments by position, so the parameter
         * order here must match the model constructor's order exactly. Three parameters are
         * Strings (nameId, description, iconName) and three are Ints (id, fitnessLevel,
         * daysCompleted). If two of the same type were swapped on either side, the code would
         * still compile and the values would be stored in the wrong fields. For example, the
         * description text would land where the icon name is expected.
         */
        private fun TrainingPlan(id: Int, nameId: String, description: String, iconName: String, fitnessLevel: Int, daysCompleted: Int, days: ArrayList<Int>) =
            app.model.TrainingPlan(id, nameId, description, iconName, fitnessLevel, daysCompleted, days)

        /**
         * The context is used only to resolve the description string, so the text follows the
         * locale in force when this is called. A plan built earlier keeps its old text. nameId is
         * stored as a plain key string and is not resolved here.
         */
        fun createBeginnerPlan(context: Context): TrainingPlan {
            // The days list holds PlanDay ids in plan order, fourteen entries. Positions three and
            // nine hold the literal 1 instead of a PlanDay id, and createBeginnerDays builds no
            // Workout for them. Code that looks up a Workout for each entry must cope with entries
            // that have no match. The order here sets the day sequence, and it must be kept in
            // step with the Workout ids built below. daysCompleted starts at 0, so a new plan
            // begins at the first entry.
            return TrainingPlan(
                id = PlanType.BEGINNER_PLAN.id,
                nameId = "workoutPlanBeginnerName",
                description = context.getString(R.string.workout_plan_beginner_description),
                iconName = "ic_training_plan_beginner",
                fitnessLevel = FitnessLevel.BEGINNER.code,
                daysCompleted = 0,
          days = arrayListOf(
                PlanDay.BEGINNER_DAY1.id,
                PlanDay.BEGINNER_DAY2.id,
                1,
                PlanDay.BEGINNER_DAY4.id,
                PlanDay.BEGINNER_DAY5.id,
                PlanDay.BEGINNER_DAY6.id,
                PlanDay.BEGINNER_DAY7.id,
                PlanDay.BEGINNER_DAY8.id,
                1,
                PlanDay.BEGINNER_DAY10.id,
                PlanDay.BEGINNER_DAY11.id,
                PlanDay.BEGINNER_DAY12.id,
                PlanDay.BEGINNER_DAY13.id,
                PlanDay.BEGINNER_DAY14.id,
          )

            )
        }

        /**
         * Builds one Workout for every PlanDay id in the beginner days list, twelve in all. There
         * are none for the two positions that hold 1. Each Workout repeats the beginner
         * fitnessLevel code and PlanType.BEGINNER_PLAN.id. If a day is added, removed or moved to
         * another plan, its id, fitnessLevel and parentPlanId must change together with the days list
         * in createBeginnerPlan. Otherwise the plan and its workouts no longer match up.
         */
        fun createBeginnerDays(): List<Workout> {
            // In every createExercise call, the second argument counts 1, 2, 3 and on in list
            // order within its day. Day 6, for example, runs from 1 to 7. An exercise inserted or
            // removed mid-list means renumbering the ones after it, so the numbers stay gapless
            // and match the list order. The same ExerciseType may appear on several days, as
            // E27_SUPERMAN does on days 4, 8 and 12. A fresh exercise object is requested for each
            // use.
            return listOf(
                // Day 1 - Beginner workout
                Workout(
                    id = PlanDay.BEGINNER_DAY1.id,
                    fitnessLevel = FitnessLevel.BEGINNER.code,
                    laps = 1,
                    restSec = 30,
                    parentPlanId = PlanType.BEGINNER_PLAN.id,
                    exercises = arrayListOf(
                        ExerciseFactory.createExercise(ExerciseType.E2_CRUNCHES, 1, 25),
                        ExerciseFactory.createExercise(ExerciseType.E18_SITTING_TWISTS, 2, 20),
                        ExerciseFactory.createExercise(ExerciseType.E7_REVERSE_CRUNCHES, 3, 25),
                        ExerciseFactory.createExercise(ExerciseType.E14_FLUTTER_KICKS, 4, 20),
                        ExerciseFactory.createExercise(ExerciseType.E15_LEG_RAISES, 5, 20),
                        ExerciseFactory.createExercise(ExerciseType.E25_HALF_WIPERS, 6, 20),
                    )
                ),

                // Day 2 - Beginner workout
                Workout(
                    id = PlanDay.BEGINNER_DAY2.id,
                    fitnessLevel = FitnessLevel.BEGINNER.code,
                    laps = 2,
                    restSec = 30,
                    parentPlanId = PlanType.BEGINNER_PLAN.id,
                    exercises = arrayListOf(
                              ExerciseFactory.createExercise(ExerciseType.E29_PLANK, 1, 20),
                              ExerciseFactory.createExercise(ExerciseType.E35_PLANK_LEG_RAISES, 2, 25),
                              ExerciseFactory.createExercise(ExerciseType.E40_SIDE_PLANK_LEFT, 3, 20),
                              ExerciseFactory.createExercise(ExerciseType.E41_SIDE_PLANK_RIGHT, 4, 20),
                              ExerciseFactory.createExercise(ExerciseType.E36_PLANK_ARM_RAISES, 5, 25),
                    )
                ),

                // Day 4 - Beginner workout
                Workout(
                    id = PlanDay.BEGINNER_DAY4.id,
                    fitnessLevel = FitnessLevel.BEGINNER.code,
                    laps = 2,
                    restSec = 30,
                    parentPlanId = PlanType.BEGINNER_PLAN.id,
                    exercises = arrayListOf(
                        ExerciseFactory.createExercise(ExerciseType.E26_BACK_EXTENSIONS, 1, 25),
                        ExerciseFactory.createExercise(ExerciseType.E27_SUPERMAN, 2, 25),
                        ExerciseFactory.createExercise(ExerciseType.E28_BRIDGES, 3, 25),
                    )
                ),

    // Day 5 - Beginner workout
                Workout(
                    id = PlanDay.BEGINNER_DAY5.id,
                    fitnessLevel = FitnessLevel.BEGINNER.code,
                    laps = 3,
                    restSec = 25,
                    parentPlanId = PlanType.BEGINNER_PLAN.id,
                    exercises = arrayListOf(
                        ExerciseFactory.createExercise(ExerciseType.E52_KNEE_TO_ELBOW, 1, 30),
                        ExerciseFactory.createExercise(ExerciseType.E55_JUMPING_JACKS, 2, 25),
                        ExerciseFactory.createExercise(ExerciseType.E53_TORSO_ROTATIONS, 3, 25),
                        ExerciseFactory.createExercise(ExerciseType.E56_HIGH_KNEES, 4, 25),

                    )
                ),

    // Day 6 - Beginner workout
                Workout(
                    id = PlanDay.BEGINNER_DAY6.id,
                    fitnessLevel = FitnessLevel.BEGINNER.code,
                    laps = 1,
                    restSec = 30,
                    parentPlanId = PlanType.BEGINNER_PLAN.id,
                    exercises = arrayListOf(
                        ExerciseFactory.createExercise(ExerciseType.E30_FULL_PLANK, 1, 20),
                        ExerciseFactory.createExercise(ExerciseType.E33_PLANK_SAW, 2, 20),
                        ExerciseFactory.createExercise(ExerciseType.E35_PLANK_LEG_RAISES, 3, 20),
                        ExerciseFactory.createExercise(ExerciseType.E40_SIDE_PLANK_LEFT, 4, 20),
                        ExerciseFactory.createExercise(ExerciseType.E41_SIDE_PLANK_RIGHT, 5, 20),
                        ExerciseFactory.createExercise(ExerciseType.E31_STAR_PLANK, 6, 20),
                        ExerciseFactory.createExercise(ExerciseType.E36_PLANK_ARM_RAISES, 7, 20),

                        )
                ),

    // Day 7 - Beginner workout
                Workout(
                    id = PlanDay.BEGINNER_DAY7.id,
                    fitnessLevel = FitnessLevel.BEGINNER.code,
                    laps = 2,
                    restSec = 30,
                    parentPlanId = PlanType.BEGINNER_PLAN.id,
                    exercises = arrayListOf(
                        ExerciseFactory.createExercise(ExerciseType.E7_REVERSE_CRUNCHES, 1, 20),
                        ExerciseFactory.createExercise(ExerciseType.E3_HIGH_CRUNCHES, 2, 20),
                        ExerciseFactory.createExercise(ExerciseType.E18_SITTING_TWISTS, 3, 20),
                        ExerciseFactory.createExercise(ExerciseType.E9_CRUNCH_KICKS, 4, 20),
                        ExerciseFactory.createExercise(ExerciseType.E17_RAISED_LEG_CIRCLES, 5, 20),
                        ExerciseFactory.createExercise(ExerciseType.E25_HALF_WIPERS, 6, 20),
                    )
                ),

    // Day 8 - Beginner workout
                Workout(
                    id = PlanDay.BEGINNER_DAY8.id,
                    fitnessLevel = FitnessLevel.BEGINNER.code,
                    laps = 3,
                    restSec = 25,
                    parentPlanId = PlanType.BEGINNER_PLAN.id,
                    exercises = arrayListOf(
                        ExerciseFactory.createExercise(ExerciseType.E53_TORSO_ROTATIONS, 1, 40),
                        ExerciseFactory.createExercise(ExerciseType.E52_KNEE_TO_ELBOW, 2, 35),
                        ExerciseFactory.createExercise(ExerciseType.E54_STANDING_SIDE_LEG_RAISES, 3, 35),
                        ExerciseFactory.createExercise(ExerciseType.E27_SUPERMAN, 4, 35),
                    )
                ),

    // Day 10 - Beginner workout
                Workout(
                    id = PlanDay.BEGINNER_DAY10.id,
                    fitnessLevel = FitnessLevel.BEGINNER.code,
                    laps = 2,
                    restSec = 30,
                    parentPlanId = PlanType.BEGINNER_PLAN.id,
                    exercises = arrayListOf(
                        ExerciseFactory.createExercise(ExerciseType.E30_FULL_PLANK, 1, 20),
                        ExerciseFactory.createExercise(ExerciseType.E37_PLANK_ARM_LEG_RAISES, 2, 25),
                        ExerciseFactory.createExercise(ExerciseType.E33_PLANK_SAW, 3, 25),
                        ExerciseFactory.createExercise(ExerciseType.E21_CLIMBERS_WITH_TOE_TOUCHES, 4, 25),

                    )
                ),

    // Day 11 - Beginner workout
                Workout(
                    id = PlanDay.BEGINNER_DAY11.id,
                    fitnessLevel = FitnessLevel.BEGINNER.code,
                    laps = 2,
                    restSec = 30,
                    parentPlanId = PlanType.BEGINNER_PLAN.id,
                    exercises = arrayListOf(
                        ExerciseFactory.createExercise(ExerciseType.E2_CRUNCHES, 1, 30),
                        ExerciseFactory.createExercise(ExerciseType.E18_SITTING_TWISTS, 2, 20),
                        ExerciseFactory.createExercise(ExerciseType.E7_REVERSE_CRUNCHES, 3, 30),
                        ExerciseFactory.createExercise(ExerciseType.E5_LONG_ARM_CRUNCHES, 4, 25),
                        ExerciseFactory.createExercise(ExerciseType.E10_CROSS_CRUNCHES, 5, 25),
                        ExerciseFactory.createExercise(ExerciseType.E12_HEEL_TOUCHES, 6, 20),
                    )
                ),

    // Day 12 - Beginner workout
                Workout(
                    id = PlanDay.BEGINNER_DAY12.id,
                    fitnessLevel = FitnessLevel.BEGINNER.code,
                    laps = 3,
                    restSec = 30,
                    parentPlanId = PlanType.BEGINNER_PLAN.id,
                    exercises = arrayListOf(
                        ExerciseFactory.createExercise(ExerciseType.E26_BACK_EXTENSIONS, 1, 30),
                        ExerciseFactory.createExercise(ExerciseType.E27_SUPERMAN, 2, 30),
                        ExerciseFactory.createExercise(ExerciseType.E28_BRIDGES, 3, 30),
                    )
                ),

    // Day 13 - Beginner workout
                Workout(
                    id = PlanDay.BEGINNER_DAY13.id,
                    fitnessLevel = FitnessLevel.BEGINNER.code,
                    laps = 2,
                    restSec = 30,
                    parentPlanId = PlanType.BEGINNER_PLAN.id,
                    exercises = arrayListOf(
                        ExerciseFactory.createExercise(ExerciseType.E38_UP_AND_DOWN_PLANKS, 1, 30),
                        ExerciseFactory.createExercise(ExerciseType.E33_PLANK_SAW, 2, 20),
                        ExerciseFactory.createExercise(ExerciseType.E34_PLANK_KNEE_TO_ELBOW, 3, 20),
                        ExerciseFactory.createExercise(ExerciseType.E32_PLANK_ROLLS, 4, 20),

                        )
                ),

    // Day 14 - Beginner workout
                Workout(
                    id = PlanDay.BEGINNER_DAY14.id,
                    fitnessLevel = FitnessLevel.BEGINNER.code,
                    laps = 2,
                    restSec = 25,
                    parentPlanId = PlanType.BEGINNER_PLAN.id,
                    exercises = arrayListOf(
                        ExerciseFactory.createExercise(ExerciseType.E2_CRUNCHES, 1, 35),
                        ExerciseFactory.createExercise(ExerciseType.E11_HUNDREDS, 2, 35),
                        ExerciseFactory.createExercise(ExerciseType.E3_HIGH_CRUNCHES, 3, 35),
                        ExerciseFactory.createExercise(ExerciseType.E15_LEG_RAISES, 4, 35),
                        ExerciseFactory.createExercise(ExerciseType.E12_HEEL_TOUCHES, 5, 35),
                        ExerciseFactory.createExercise(ExerciseType.E32_PLANK_ROLLS, 6, 20),
                    )
                ),

            )
        }
    }

}
