/*
 * Builds the intermediate training plan and its daily workouts as new in-memory model objects from
 * fixed data. The plan's days list has thirty entries in order. Twenty-five are PlanDay ids, and
 * positions 3, 9, 15, 22 and 27 hold the literal 1. The workouts list has exactly one Workout for
 * each of those twenty-five ids and none for the 1 entries. Every Workout is tagged with the
 * intermediate fitness level code and with PlanType.INTERMEDIATE_PLAN.code as its parent. Private
 * helpers with the model type names adapt this file's parameter names to the model constructors.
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
 * Intermediate training plan and its daily workouts.
 */
abstract class IntermediatePlan {

    /**
     * Each call to either builder creates new objects and new ArrayLists, so a caller's changes to
     * one result never reach the next call. The plan's own id and every Workout's parent plan are
     * both taken from PlanType.INTERMEDIATE_PLAN.code. That shared value is what ties the workouts
     * to this plan, so both sides must change together. In intermediatePlan, the unnamed 0 sits in
     * the sixth position among named arguments. Kotlin accepts this only because that position is
     * daysCompleted. Moving it elsewhere in the list stops the call from compiling.
     */
    companion object {
        // This file's vocabulary: plan = parent plan, breakTime = rest seconds, repeats = laps.
        private fun Workout(id: Int, plan: Int, fitnessLevel: Int, breakTime: Int, repeats: Int, exercises: ArrayList<Exercise>) =
            app.model.Workout(id = id, fitnessLevel = fitnessLevel, laps = repeats, restSec = breakTime, parentPlanId = plan, exercises = exercises)

        /**
         * This helper forwards by position, so the order of planId, name, description, icon,
         * fitnessLevel, daysCompleted and days must follow the model constructor's parameter
         * order. Its parameter names differ from the model's, but that does not matter because no
         * names are passed on. Since name, description and icon are all Strings, a reordering on
         * either side would still compile. The values would then be assigned to the wrong fields,
         * so check both signatures together when editing either one.
         */
        private fun TrainingPlan(planId: Int, name: String, description: String, icon: String, fitnessLevel: Int, daysCompleted: Int, days: ArrayList<Int>) =
            app.model.TrainingPlan(planId, name, description, icon, fitnessLevel, daysCompleted, days)


        // Days with the value 1 are resting days
        fun intermediatePlan(context: Context) = TrainingPlan (
                planId = PlanType.INTERMEDIATE_PLAN.code,
                name = "workoutPlanIntermediateName",
                description = context.getString(R.string.intermediatePlanName),
                icon = "ic_training_plan_intermediate",
                fitnessLevel = FitnessLevel.INTERMEDIATE.code,
                0,
                days = arrayListOf(
                        PlanDay.INTERMEDIATE_DAY1.id,
                        PlanDay.INTERMEDIATE_DAY2.id,
                        1,
                        PlanDay.INTERMEDIATE_DAY4.id,
                        PlanDay.INTERMEDIATE_DAY5.id,
                        PlanDay.INTERMEDIATE_DAY6.id,
                        PlanDay.INTERMEDIATE_DAY7.id,
                        PlanDay.INTERMEDIATE_DAY8.id,
                        1,
                        PlanDay.INTERMEDIATE_DAY10.id,
                        PlanDay.INTERMEDIATE_DAY11.id,
                        PlanDay.INTERMEDIATE_DAY12.id,
                        PlanDay.INTERMEDIATE_DAY13.id,
                        PlanDay.INTERMEDIATE_DAY14.id,
                        1,
                        PlanDay.INTERMEDIATE_DAY16.id,
                        PlanDay.INTERMEDIATE_DAY17.id,
                        PlanDay.INTERMEDIATE_DAY18.id,
                        PlanDay.INTERMEDIATE_DAY19.id,
                        PlanDay.INTERMEDIATE_DAY20.id,
                        PlanDay.INTERMEDIATE_DAY21.id,
                        1,
                        PlanDay.INTERMEDIATE_DAY23.id,
                        PlanDay.INTERMEDIATE_DAY24.id,
                        PlanDay.INTERMEDIATE_DAY25.id,
                        PlanDay.INTERMEDIATE_DAY26.id,
                        1,
                        PlanDay.INTERMEDIATE_DAY28.id,
                        PlanDay.INTERMEDIATE_DAY29.id,
                        PlanDay.INTERMEDIATE_DAY30.id
                )
        )

        /**
         * The annotation only mutes the IDE spell-check warning and has no effect at runtime. The
         * list's element type is inferred as the model Workout returned by the private helper.
         * Within each day, the second createExercise argument counts 1, 2, 3 and on, gapless in
         * list order. Day 30, for example, runs from 1 to 8. Every Workout uses a breakTime of 25,
         * while repeats varies from 1 to 4. Day 5 has repeats 4 over four exercises, and day 6 has
         * repeats 1 over seven. Adding, removing or moving a day here requires the same change to
         * the ids in intermediatePlan's days list.
         */
        @Suppress("SpellCheckingInspection")
        fun intermediateDays() = listOf(
            Workout (
                    id = PlanDay.INTERMEDIATE_DAY1.id,
                    plan = PlanType.INTERMEDIATE_PLAN.code,
                    fitnessLevel = FitnessLevel.INTERMEDIATE.code,
                    breakTime = 25,
                    repeats = 2,
                    exercises = arrayListOf(
                            ExerciseFactory.createExercise(ExerciseType.E4_SIT_UPS, 1, 30),
                            ExerciseFactory.createExercise(ExerciseType.E18_SITTING_TWISTS, 2, 25),
                            ExerciseFactory.createExercise(ExerciseType.E7_REVERSE_CRUNCHES, 3, 30),
                            ExerciseFactory.createExercise(ExerciseType.E14_FLUTTER_KICKS, 4, 25),
                            ExerciseFactory.createExercise(ExerciseType.E15_LEG_RAISES, 5, 20),
                            ExerciseFactory.createExercise(ExerciseType.E13_SCISSORS, 6, 20)
                    )
            ),

            Workout (
                    id = PlanDay.INTERMEDIATE_DAY2.id,
                    plan = PlanType.INTERMEDIATE_PLAN.code,
                    fitnessLevel = FitnessLevel.INTERMEDIATE.code,
                    breakTime = 25,
                    repeats = 2,
                    exercises = arrayListOf(
                            ExerciseFactory.createExercise(ExerciseType.E35_PLANK_LEG_RAISES, 1, 25),
                            ExerciseFactory.createExercise(ExerciseType.E33_PLANK_SAW, 2, 30),
                            ExerciseFactory.createExercise(ExerciseType.E40_SIDE_PLANK_LEFT, 3, 25),
                            ExerciseFactory.createExercise(ExerciseType.E41_SIDE_PLANK_RIGHT, 4, 25),
                            ExerciseFactory.createExercise(ExerciseType.E38_UP_AND_DOWN_PLANKS, 5, 25)
                    )
            ),

            Workout (
                    id = PlanDay.INTERMEDIATE_DAY4.id,
                    plan = PlanType.INTERMEDIATE_PLAN.code,
                    fitnessLevel = FitnessLevel.INTERMEDIATE.code,
                    breakTime = 25,
                    repeats = 3,
                    exercises = arrayListOf(
                            ExerciseFactory.createExercise(ExerciseType.E26_BACK_EXTENSIONS, 1, 30),
                            ExerciseFactory.createExercise(ExerciseType.E27_SUPERMAN, 2, 30),
                            ExerciseFactory.createExercise(ExerciseType.E28_BRIDGES, 3, 30)
                    )
            ),

            Workout (
                    id = PlanDay.INTERMEDIATE_DAY5.id,
                    plan = PlanType.INTERMEDIATE_PLAN.code,
                    fitnessLevel = FitnessLevel.INTERMEDIATE.code,
                    breakTime = 25,
                    repeats = 4,
                    exercises = arrayListOf(
                            ExerciseFactory.createExercise(ExerciseType.E52_KNEE_TO_ELBOW, 1, 40),
                            ExerciseFactory.createExercise(ExerciseType.E20_MOUNTAIN_CLIMBERS, 2, 30),
                            ExerciseFactory.createExercise(ExerciseType.E53_TORSO_ROTATIONS, 3, 30),
                            ExerciseFactory.createExercise(ExerciseType.E56_HIGH_KNEES, 4, 30)
                    )
            ),

            Workout (
                    id = PlanDay.INTERMEDIATE_DAY6.id,
                    plan = PlanType.INTERMEDIATE_PLAN.code,
                    fitnessLevel = FitnessLevel.INTERMEDIATE.code,
                    breakTime = 25,
                    repeats = 1,
                    exercises = arrayListOf(
                            ExerciseFactory.createExercise(ExerciseType.E30_FULL_PLANK, 1, 25),
                            ExerciseFactory.createExercise(ExerciseType.E33_PLANK_SAW, 2, 25),
                            ExerciseFactory.createExercise(ExerciseType.E35_PLANK_LEG_RAISES, 3, 25),
                            ExerciseFactory.createExercise(ExerciseType.E40_SIDE_PLANK_LEFT, 4, 25),
                            ExerciseFactory.createExercise(ExerciseType.E41_SIDE_PLANK_RIGHT, 5, 25),
                            ExerciseFactory.createExercise(ExerciseType.E31_STAR_PLANK, 6, 25),
                            ExerciseFactory.createExercise(ExerciseType.E29_PLANK, 7, 25)
                    )
            ),

            Workout (
                    id = PlanDay.INTERMEDIATE_DAY7.id,
                    plan = PlanType.INTERMEDIATE_PLAN.code,
                    fitnessLevel = FitnessLevel.INTERMEDIATE.code,
                    breakTime = 25,
                    repeats = 2,
                    exercises = arrayListOf(
                            ExerciseFactory.createExercise(ExerciseType.E8_BICYCLE_CRUNCHES, 1, 30),
                            ExerciseFactory.createExercise(ExerciseType.E3_HIGH_CRUNCHES, 2, 30),
                            ExerciseFactory.createExercise(ExerciseType.E18_SITTING_TWISTS, 3, 30),
                            ExerciseFactory.createExercise(ExerciseType.E16_PULSE_UPS, 4, 30),
                            ExerciseFactory.createExercise(ExerciseType.E17_RAISED_LEG_CIRCLES, 5, 30),
                            ExerciseFactory.createExercise(ExerciseType.E24_WIPERS, 6, 30)
                    )
            ),

            Workout (
                    id = PlanDay.INTERMEDIATE_DAY8.id,
                    plan = PlanType.INTERMEDIATE_PLAN.code,
                    fitnessLevel = FitnessLevel.INTERMEDIATE.code,
                    breakTime = 25,
                    repeats = 4,
                    exercises = arrayListOf(
                            ExerciseFactory.createExercise(ExerciseType.E53_TORSO_ROTATIONS, 1, 45),
                            ExerciseFactory.createExercise(ExerciseType.E52_KNEE_TO_ELBOW, 2, 45),
                            ExerciseFactory.createExercise(ExerciseType.E54_STANDING_SIDE_LEG_RAISES, 3, 45),
                            ExerciseFactory.createExercise(ExerciseType.E27_SUPERMAN, 4, 45)
                    )
            ),

            Workout (
                    id = PlanDay.INTERMEDIATE_DAY10.id,
                    plan = PlanType.INTERMEDIATE_PLAN.code,
                    fitnessLevel = FitnessLevel.INTERMEDIATE.code,
                    breakTime = 25,
                    repeats = 2,
                    exercises = arrayListOf(
                            ExerciseFactory.createExercise(ExerciseType.E30_FULL_PLANK, 1, 30),
                            ExerciseFactory.createExercise(ExerciseType.E37_PLANK_ARM_LEG_RAISES, 2, 30),
                            ExerciseFactory.createExercise(ExerciseType.E33_PLANK_SAW, 3, 30),
                            ExerciseFactory.createExercise(ExerciseType.E21_CLIMBERS_WITH_TOE_TOUCHES, 4, 30)
                    )
            ),

            Workout (
                    id = PlanDay.INTERMEDIATE_DAY11.id,
                    plan = PlanType.INTERMEDIATE_PLAN.code,
                    fitnessLevel = FitnessLevel.INTERMEDIATE.code,
                    breakTime = 25,
                    repeats = 2,
                    exercises = arrayListOf(
                            ExerciseFactory.createExercise(ExerciseType.E4_SIT_UPS, 1, 40),
                            ExerciseFactory.createExercise(ExerciseType.E18_SITTING_TWISTS, 2, 30),
                            ExerciseFactory.createExercise(ExerciseType.E7_REVERSE_CRUNCHES, 3, 40),
                            ExerciseFactory.createExercise(ExerciseType.E5_LONG_ARM_CRUNCHES, 4, 30),
                            ExerciseFactory.createExercise(ExerciseType.E10_CROSS_CRUNCHES, 5, 25),
                            ExerciseFactory.createExercise(ExerciseType.E12_HEEL_TOUCHES, 6, 25)
                    )
            ),

            Workout (
                    id = PlanDay.INTERMEDIATE_DAY12.id,
                    plan = PlanType.INTERMEDIATE_PLAN.code,
                    fitnessLevel = FitnessLevel.INTERMEDIATE.code,
                    breakTime = 25,
                    repeats = 3,
                    exercises = arrayListOf(
                            ExerciseFactory.createExercise(ExerciseType.E26_BACK_EXTENSIONS, 1, 45),
                            ExerciseFactory.createExercise(ExerciseType.E27_SUPERMAN, 2, 45),
                            ExerciseFactory.createExercise(ExerciseType.E28_BRIDGES, 3, 45)
                    )
            ),

            Workout (
                    id = PlanDay.INTERMEDIATE_DAY13.id,
                    plan = PlanType.INTERMEDIATE_PLAN.code,
                    fitnessLevel = FitnessLevel.INTERMEDIATE.code,
                    breakTime = 25,
                    repeats = 3,
                    exercises = arrayListOf(
                            ExerciseFactory.createExercise(ExerciseType.E39_PLANK_JACKS, 1, 20),
                            ExerciseFactory.createExercise(ExerciseType.E33_PLANK_SAW, 2, 20),
                            ExerciseFactory.createExercise(ExerciseType.E34_PLANK_KNEE_TO_ELBOW, 3, 20),
                            ExerciseFactory.createExercise(ExerciseType.E32_PLANK_ROLLS, 4, 20)
                    )
            ),

            Workout (
                    id = PlanDay.INTERMEDIATE_DAY14.id,
                    plan = PlanType.INTERMEDIATE_PLAN.code,
                    fitnessLevel = FitnessLevel.INTERMEDIATE.code,
                    breakTime = 25,
                    repeats = 3,
                    exercises = arrayListOf(
                            ExerciseFactory.createExercise(ExerciseType.E4_SIT_UPS, 1, 35),
                            ExerciseFactory.createExercise(ExerciseType.E11_HUNDREDS, 2, 35),
                            ExerciseFactory.createExercise(ExerciseType.E3_HIGH_CRUNCHES, 3, 35),
                            ExerciseFactory.createExercise(ExerciseType.E12_HEEL_TOUCHES, 4, 35)
                    )
            ),

            Workout (
                    id = PlanDay.INTERMEDIATE_DAY16.id,
                    plan = PlanType.INTERMEDIATE_PLAN.code,
                    fitnessLevel = FitnessLevel.INTERMEDIATE.code,
                    breakTime = 25,
                    repeats = 3,
                    exercises = arrayListOf(
                            ExerciseFactory.createExercise(ExerciseType.E53_TORSO_ROTATIONS, 1, 60),
                            ExerciseFactory.createExercise(ExerciseType.E54_STANDING_SIDE_LEG_RAISES, 2, 60),
                            ExerciseFactory.createExercise(ExerciseType.E52_KNEE_TO_ELBOW, 3, 60),
                            ExerciseFactory.createExercise(ExerciseType.E27_SUPERMAN, 4, 40)
                    )
            ),

            Workout (
                    id = PlanDay.INTERMEDIATE_DAY17.id,
                    plan = PlanType.INTERMEDIATE_PLAN.code,
                    fitnessLevel = FitnessLevel.INTERMEDIATE.code,
                    breakTime = 25,
                    repeats = 2,
                    exercises = arrayListOf(
                            ExerciseFactory.createExercise(ExerciseType.E4_SIT_UPS, 1, 35),
                            ExerciseFactory.createExercise(ExerciseType.E10_CROSS_CRUNCHES, 2, 35),
                            ExerciseFactory.createExercise(ExerciseType.E7_REVERSE_CRUNCHES, 3, 35),
                            ExerciseFactory.createExercise(ExerciseType.E13_SCISSORS, 4, 35),
                            ExerciseFactory.createExercise(ExerciseType.E50_SIDE_JACKKNIVES_LEFT, 5, 20),
                            ExerciseFactory.createExercise(ExerciseType.E51_SIDE_JACKKNIVES_RIGHT, 6, 20),
                            ExerciseFactory.createExercise(ExerciseType.E24_WIPERS, 7, 35)
                    )
            ),

            Workout (
                    id = PlanDay.INTERMEDIATE_DAY18.id,
                    plan = PlanType.INTERMEDIATE_PLAN.code,
                    fitnessLevel = FitnessLevel.INTERMEDIATE.code,
                    breakTime = 25,
                    repeats = 3,
                    exercises = arrayListOf(
                            ExerciseFactory.createExercise(ExerciseType.E36_PLANK_ARM_RAISES, 1, 25),
                            ExerciseFactory.createExercise(ExerciseType.E35_PLANK_LEG_RAISES, 2, 25),
                            ExerciseFactory.createExercise(ExerciseType.E37_PLANK_ARM_LEG_RAISES, 3, 25),
                            ExerciseFactory.createExercise(ExerciseType.E21_CLIMBERS_WITH_TOE_TOUCHES, 4, 25)
                    )
            ),

            Workout (
                    id = PlanDay.INTERMEDIATE_DAY19.id,
                    plan = PlanType.INTERMEDIATE_PLAN.code,
                    fitnessLevel = FitnessLevel.INTERMEDIATE.code,
                    breakTime = 25,
                    repeats = 3,
                    exercises = arrayListOf(
                            ExerciseFactory.createExercise(ExerciseType.E55_JUMPING_JACKS, 1, 40),
                            ExerciseFactory.createExercise(ExerciseType.E53_TORSO_ROTATIONS, 2, 30),
                            ExerciseFactory.createExercise(ExerciseType.E54_STANDING_SIDE_LEG_RAISES, 3, 30),
                            ExerciseFactory.createExercise(ExerciseType.E20_MOUNTAIN_CLIMBERS, 4, 30)
                    )
            ),

            Workout (
                    id = PlanDay.INTERMEDIATE_DAY20.id,
                    plan = PlanType.INTERMEDIATE_PLAN.code,
                    fitnessLevel = FitnessLevel.INTERMEDIATE.code,
                    breakTime = 25,
                    repeats = 3,
                    exercises = arrayListOf(
                            ExerciseFactory.createExercise(ExerciseType.E26_BACK_EXTENSIONS, 1, 40),
                            ExerciseFactory.createExercise(ExerciseType.E27_SUPERMAN, 2, 40),
                            ExerciseFactory.createExercise(ExerciseType.E28_BRIDGES, 3, 40)
                    )
            ),

            Workout (
                    id = PlanDay.INTERMEDIATE_DAY21.id,
                    plan = PlanType.INTERMEDIATE_PLAN.code,
                    fitnessLevel = FitnessLevel.INTERMEDIATE.code,
                    breakTime = 25,
                    repeats = 3,
                    exercises = arrayListOf(
                            ExerciseFactory.createExercise(ExerciseType.E4_SIT_UPS, 1, 30),
                            ExerciseFactory.createExercise(ExerciseType.E18_SITTING_TWISTS, 2, 30),
                            ExerciseFactory.createExercise(ExerciseType.E7_REVERSE_CRUNCHES, 3, 30),
                            ExerciseFactory.createExercise(ExerciseType.E16_PULSE_UPS, 4, 30),
                            ExerciseFactory.createExercise(ExerciseType.E8_BICYCLE_CRUNCHES, 5, 20),
                            ExerciseFactory.createExercise(ExerciseType.E19_SITTING_PUNCHES, 6, 30)
                    )
            ),

            Workout (
                    id = PlanDay.INTERMEDIATE_DAY23.id,
                    plan = PlanType.INTERMEDIATE_PLAN.code,
                    fitnessLevel = FitnessLevel.INTERMEDIATE.code,
                    breakTime = 25,
                    repeats = 1,
                    exercises = arrayListOf(
                            ExerciseFactory.createExercise(ExerciseType.E30_FULL_PLANK, 1, 30),
                            ExerciseFactory.createExercise(ExerciseType.E33_PLANK_SAW, 2, 30),
                            ExerciseFactory.createExercise(ExerciseType.E35_PLANK_LEG_RAISES, 3, 30),
                            ExerciseFactory.createExercise(ExerciseType.E40_SIDE_PLANK_LEFT, 4, 30),
                            ExerciseFactory.createExercise(ExerciseType.E41_SIDE_PLANK_RIGHT, 5, 30),
                            ExerciseFactory.createExercise(ExerciseType.E31_STAR_PLANK, 6, 30),
                            ExerciseFactory.createExercise(ExerciseType.E29_PLANK, 7, 30)
                    )
            ),

            Workout (
                    id = PlanDay.INTERMEDIATE_DAY24.id,
                    plan = PlanType.INTERMEDIATE_PLAN.code,
                    fitnessLevel = FitnessLevel.INTERMEDIATE.code,
                    breakTime = 25,
                    repeats = 4,
                    exercises = arrayListOf(
                            ExerciseFactory.createExercise(ExerciseType.E53_TORSO_ROTATIONS, 1, 60),
                            ExerciseFactory.createExercise(ExerciseType.E52_KNEE_TO_ELBOW, 2, 60),
                            ExerciseFactory.createExercise(ExerciseType.E54_STANDING_SIDE_LEG_RAISES, 3, 60),
                            ExerciseFactory.createExercise(ExerciseType.E56_HIGH_KNEES, 4, 60)
                    )
            ),

            Workout (
                    id = PlanDay.INTERMEDIATE_DAY25.id,
                    plan = PlanType.INTERMEDIATE_PLAN.code,
                    fitnessLevel = FitnessLevel.INTERMEDIATE.code,
                    breakTime = 25,
                    repeats = 3,
                    exercises = arrayListOf(
                            ExerciseFactory.createExercise(ExerciseType.E10_CROSS_CRUNCHES, 1, 30),
                            ExerciseFactory.createExercise(ExerciseType.E14_FLUTTER_KICKS, 2, 30),
                            ExerciseFactory.createExercise(ExerciseType.E15_LEG_RAISES, 3, 30),
                            ExerciseFactory.createExercise(ExerciseType.E13_SCISSORS, 4, 30),
                            ExerciseFactory.createExercise(ExerciseType.E7_REVERSE_CRUNCHES, 5, 30),
                            ExerciseFactory.createExercise(ExerciseType.E18_SITTING_TWISTS, 6, 30),
                            ExerciseFactory.createExercise(ExerciseType.E24_WIPERS, 7, 30)
                    )
            ),

            Workout (
                    id = PlanDay.INTERMEDIATE_DAY26.id,
                    plan = PlanType.INTERMEDIATE_PLAN.code,
                    fitnessLevel = FitnessLevel.INTERMEDIATE.code,
                    breakTime = 25,
                    repeats = 3,
                    exercises = arrayListOf(
                            ExerciseFactory.createExercise(ExerciseType.E36_PLANK_ARM_RAISES, 1, 30),
                            ExerciseFactory.createExercise(ExerciseType.E35_PLANK_LEG_RAISES, 2, 30),
                            ExerciseFactory.createExercise(ExerciseType.E44_SIDE_PLANK_ROTATIONS_LEFT, 3, 30),
                            ExerciseFactory.createExercise(ExerciseType.E45_SIDE_PLANK_ROTATIONS_RIGHT, 4, 30),
                            ExerciseFactory.createExercise(ExerciseType.E38_UP_AND_DOWN_PLANKS, 5, 30)
                    )
            ),

            Workout (
                    id = PlanDay.INTERMEDIATE_DAY28.id,
                    plan = PlanType.INTERMEDIATE_PLAN.code,
                    fitnessLevel = FitnessLevel.INTERMEDIATE.code,
                    breakTime = 25,
                    repeats = 4,
                    exercises = arrayListOf(
                            ExerciseFactory.createExercise(ExerciseType.E26_BACK_EXTENSIONS, 1, 40),
                            ExerciseFactory.createExercise(ExerciseType.E27_SUPERMAN, 2, 40),
                            ExerciseFactory.createExercise(ExerciseType.E28_BRIDGES, 3, 40)
                    )
            ),

            Workout (
                    id = PlanDay.INTERMEDIATE_DAY29.id,
                    plan = PlanType.INTERMEDIATE_PLAN.code,
                    fitnessLevel = FitnessLevel.INTERMEDIATE.code,
                    breakTime = 25,
                    repeats = 3,
                    exercises = arrayListOf(
                            ExerciseFactory.createExercise(ExerciseType.E4_SIT_UPS, 1, 40),
                            ExerciseFactory.createExercise(ExerciseType.E18_SITTING_TWISTS, 2, 40),
                            ExerciseFactory.createExercise(ExerciseType.E7_REVERSE_CRUNCHES, 3, 40),
                            ExerciseFactory.createExercise(ExerciseType.E14_FLUTTER_KICKS, 4, 40),
                            ExerciseFactory.createExercise(ExerciseType.E15_LEG_RAISES, 5, 40),
                            ExerciseFactory.createExercise(ExerciseType.E8_BICYCLE_CRUNCHES, 6, 40)
                    )
            ),

            Workout (
                    id = PlanDay.INTERMEDIATE_DAY30.id,
                    plan = PlanType.INTERMEDIATE_PLAN.code,
                    fitnessLevel = FitnessLevel.INTERMEDIATE.code,
                    breakTime = 25,
                    repeats = 1,
                    exercises = arrayListOf(
                            ExerciseFactory.createExercise(ExerciseType.E30_FULL_PLANK, 1, 40),
                            ExerciseFactory.createExercise(ExerciseType.E33_PLANK_SAW, 2, 40),
                            ExerciseFactory.createExercise(ExerciseType.E35_PLANK_LEG_RAISES, 3, 40),
                            ExerciseFactory.createExercise(ExerciseType.E36_PLANK_ARM_RAISES, 4, 40),
                            ExerciseFactory.createExercise(ExerciseType.E40_SIDE_PLANK_LEFT, 5, 40),
                            ExerciseFactory.createExercise(ExerciseType.E41_SIDE_PLANK_RIGHT, 6, 40),
                            ExerciseFactory.createExercise(ExerciseType.E31_STAR_PLANK, 7, 40),
                            ExerciseFactory.createExercise(ExerciseType.E29_PLANK, 8, 40)
                    )
            )
        )

    }

}
