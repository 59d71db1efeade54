/*
 * Defines seventeen fixed workouts as private properties, built while a WorkoutLibrary is
 * constructed, and hands them out through getAllWorkouts. Each property is made by the private
 * Workout helper, which shadows the app.model.Workout constructor and passes imgId on as
 * iconResName and listOfExercises on as exercises. ExerciseFactory.createExercise turns an
 * ExerciseType, a position and a third number into each Exercise. The name, icon and fitness level
 * of every workout follow its property name, so beginner3 gets workoutName_beginner_3,
 * ICON_BEGINNER_3 and FitnessLevel.BEGINNER, and a new workout should keep that pattern across all
 * three fields.
 */
package app.exercise

import android.content.Context
import app.level.FitnessLevel
import app.model.ExerciseType
import app.model.IconId
import app.model.Workout
import com.valvovel.losebellyfat.data.Exercise

/**
 * Builds the fixed set of workouts once per instance. getAllWorkouts returns these same objects on
 * every call, and only the outer list is new. In every workout, the second createExercise argument
 * runs 1, 2, 3… in list order, so inserting or removing an entry means renumbering the ones after
 * it. restSec is set by hand and is never computed from the entries.
 */
class WorkoutLibrary(private val context: Context) {
    // This file's vocabulary: imgId = icon.
    private fun Workout(name: String, imgId: String, fitnessLevel: Int, laps: Int, restSec: Int, listOfExercises: ArrayList<Exercise>) =
        app.model.Workout(name = name, iconResName = imgId, fitnessLevel = fitnessLevel, laps = laps, restSec = restSec, exercises = listOfExercises)

    /**
     * Six entries, all with 20 as the third argument, sum to 120 over one lap. The first call is
     * spread over several lines, but it follows the same argument order as the others: type,
     * position, then the number.
     */
    private val beginner1 = Workout(
        name = "workoutName_beginner_1",
        imgId = IconId.ICON_BEGINNER_1.value,
        fitnessLevel = FitnessLevel.BEGINNER.code,
        laps = 1,
        restSec = 30,
        listOfExercises = arrayListOf(
            ExerciseFactory.createExercise(
                ExerciseType.E10_CROSS_CRUNCHES,
                1,
                20
            ),
            ExerciseFactory.createExercise(ExerciseType.E14_FLUTTER_KICKS, 2, 20),
            ExerciseFactory.createExercise(ExerciseType.E13_SCISSORS, 3, 20),
            ExerciseFactory.createExercise(ExerciseType.E11_HUNDREDS, 4, 20),
            ExerciseFactory.createExercise(ExerciseType.E7_REVERSE_CRUNCHES, 5, 20),
            ExerciseFactory.createExercise(ExerciseType.E18_SITTING_TWISTS, 6, 20),
        )
    )

    /**
     * Four entries at 20 and two at 30 give a third-argument sum of 140 per pass. With laps = 2,
     * the pass runs twice, and restSec stays at 30, the same as beginner1.
     */
    private val beginner2 = Workout(
        name = "workoutName_beginner_2",
        imgId = IconId.ICON_BEGINNER_2.value,
        fitnessLevel = FitnessLevel.BEGINNER.code,
        laps = 2,
        restSec = 30,
        listOfExercises = arrayListOf(
            ExerciseFactory.createExercise(ExerciseType.E2_CRUNCHES, 1, 30),
            ExerciseFactory.createExercise(ExerciseType.E10_CROSS_CRUNCHES,2, 20),
            ExerciseFactory.createExercise(ExerciseType.E4_SIT_UPS, 3, 20),
            ExerciseFactory.createExercise(ExerciseType.E8_BICYCLE_CRUNCHES, 4, 30),
            ExerciseFactory.createExercise(ExerciseType.E6_KNEE_CRUNCHES, 5, 20),
            ExerciseFactory.createExercise(ExerciseType.E7_REVERSE_CRUNCHES, 6, 20),
        )
    )

    /**
     * E55_JUMPING_JACKS appears at positions 1, 3 and 5, alternating with a different move, so a
     * type may repeat inside one workout. Only the position number differs between the repeats.
     * The numbers alternate 30, 20, 30, 20, 30, 20 for a sum of 150.
     */
    private val beginner3 = Workout(
        name = "workoutName_beginner_3",
        imgId = IconId.ICON_BEGINNER_3.value,
        fitnessLevel = FitnessLevel.BEGINNER.code,
        laps = 2,
        restSec = 25,
        listOfExercises = arrayListOf(
            ExerciseFactory.createExercise(ExerciseType.E55_JUMPING_JACKS, 1, 30),
            ExerciseFactory.createExercise(ExerciseType.E14_FLUTTER_KICKS, 2, 20),
            ExerciseFactory.createExercise(ExerciseType.E55_JUMPING_JACKS, 3, 30),
            ExerciseFactory.createExercise(ExerciseType.E2_CRUNCHES, 4, 20),
            ExerciseFactory.createExercise(ExerciseType.E55_JUMPING_JACKS, 5, 30),
            ExerciseFactory.createExercise(ExerciseType.E8_BICYCLE_CRUNCHES, 6, 20),
        )
    )

    /**
     * This has the highest laps value in the set (5), paired with the fewest entries (four). Each
     * entry has 30 as its third argument, so one pass sums to 120, and laps times that sum gives
     * 600.
     */
    private val beginner4 = Workout(
        name = "workoutName_beginner_4",
        imgId = IconId.ICON_BEGINNER_4.value,
        fitnessLevel = FitnessLevel.BEGINNER.code,
        laps = 5,
        restSec = 25,
        listOfExercises = arrayListOf(
            ExerciseFactory.createExercise(ExerciseType.E55_JUMPING_JACKS, 1, 30),
            ExerciseFactory.createExercise(ExerciseType.E52_KNEE_TO_ELBOW, 2, 30),
            ExerciseFactory.createExercise(ExerciseType.E54_STANDING_SIDE_LEG_RAISES, 3, 30),
            ExerciseFactory.createExercise(ExerciseType.E20_MOUNTAIN_CLIMBERS, 4, 30),
        )
    )

    /**
     * Four entries at 25 sum to 100, and laps = 3 gives 300. The trailing blank line inside
     * arrayListOf is harmless because Kotlin allows a trailing comma after the last argument.
     */
    private val beginner5 = Workout(
        name = "workoutName_beginner_5",
        imgId = IconId.ICON_BEGINNER_5.value,
        fitnessLevel = FitnessLevel.BEGINNER.code,
        laps = 3,
        restSec = 25,
        listOfExercises = arrayListOf(
            ExerciseFactory.createExercise(ExerciseType.E8_BICYCLE_CRUNCHES, 1, 25),
            ExerciseFactory.createExercise(ExerciseType.E15_LEG_RAISES, 2, 25),
            ExerciseFactory.createExercise(ExerciseType.E28_BRIDGES, 3, 25),
            ExerciseFactory.createExercise(ExerciseType.E3_HIGH_CRUNCHES, 4, 25),

        )
    )

    /**
     * The last two entries take 40 instead of 30, so the sum is 4 × 30 + 2 × 40 = 200 over a
     * single lap. This workout is the last beginner entry returned by getAllWorkouts, even though
     * its number is the highest.
     */
    private val beginner6 = Workout(
        name = "workoutName_beginner_6",
        imgId = IconId.ICON_BEGINNER_6.value,
        fitnessLevel = FitnessLevel.BEGINNER.code,
        laps = 1,
        restSec = 20,
        listOfExercises = arrayListOf(
            ExerciseFactory.createExercise(ExerciseType.E25_HALF_WIPERS, 1, 30),
            ExerciseFactory.createExercise(ExerciseType.E27_SUPERMAN, 2, 30),
            ExerciseFactory.createExercise(ExerciseType.E28_BRIDGES, 3, 30),
            ExerciseFactory.createExercise(ExerciseType.E59_BACK_ARCHES, 4, 30),
            ExerciseFactory.createExercise(ExerciseType.E58_COBRA_STRETCH, 5, 40),
            ExerciseFactory.createExercise(ExerciseType.E60_CHILD_POSE, 6, 40)
        )
    )

    /**
     * The left and right variants of side plank dips (positions 3 and 4) and side jackknives (7
     * and 8) sit next to each other, and each pair shares the value 20. The third arguments sum to
     * 200 per pass, with laps = 2.
     */
    private val intermediate1 = Workout(
        name = "workoutName_intermediate_1",
        imgId = IconId.ICON_INTERMEDIATE_1.value,
        fitnessLevel = FitnessLevel.INTERMEDIATE.code,
        laps = 2,
        restSec = 20,
        listOfExercises = arrayListOf(
            ExerciseFactory.createExercise(ExerciseType.E34_PLANK_KNEE_TO_ELBOW, 1, 30),
            ExerciseFactory.createExercise(ExerciseType.E33_PLANK_SAW, 2, 30),
            ExerciseFactory.createExercise(ExerciseType.E42_SIDE_PLANK_DIPS_LEFT, 3, 20),
            ExerciseFactory.createExercise(ExerciseType.E43_SIDE_PLANK_DIPS_RIGHT, 4, 20),
            ExerciseFactory.createExercise(ExerciseType.E8_BICYCLE_CRUNCHES, 5, 30),
            ExerciseFactory.createExercise(ExerciseType.E24_WIPERS, 6, 30),
            ExerciseFactory.createExercise(ExerciseType.E50_SIDE_JACKKNIVES_LEFT, 7, 20),
            ExerciseFactory.createExercise(ExerciseType.E51_SIDE_JACKKNIVES_RIGHT, 8, 20)
        )
    )

    /**
     * Eight entries sum to 190 per pass, with laps = 3. The left and right pairs for side leg
     * lifts (5 and 6) and side plank (7 and 8) keep the left entry first, as intermediate1 does.
     */
    private val intermediate2 = Workout(
        name = "workoutName_intermediate_2",
        imgId = IconId.ICON_INTERMEDIATE_2.value,
        fitnessLevel = FitnessLevel.INTERMEDIATE.code,
        laps = 3,
        restSec = 20,
        listOfExercises = arrayListOf(
            ExerciseFactory.createExercise(ExerciseType.E8_BICYCLE_CRUNCHES, 1, 30),
            ExerciseFactory.createExercise(ExerciseType.E17_RAISED_LEG_CIRCLES, 2, 30),
            ExerciseFactory.createExercise(ExerciseType.E31_STAR_PLANK, 3, 20),
            ExerciseFactory.createExercise(ExerciseType.E15_LEG_RAISES, 4, 30),
            ExerciseFactory.createExercise(ExerciseType.E48_SIDE_LEG_LIFTS_LEFT, 5, 20),
            ExerciseFactory.createExercise(ExerciseType.E49_SIDE_LEG_LIFTS_RIGHT, 6, 20),
            ExerciseFactory.createExercise(ExerciseType.E40_SIDE_PLANK_LEFT, 7, 20),
            ExerciseFactory.createExercise(ExerciseType.E41_SIDE_PLANK_RIGHT, 8, 20),
        )
    )

    /**
     * At ten entries, this is the longest intermediate list. The third arguments are 30, 30, 30,
     * 30, 20, 30, 30, 20, 20 and 20, which sum to 260, with laps = 2 and the largest intermediate
     * restSec (25).
     */
    private val intermediate3 = Workout(
        name = "workoutName_intermediate_3",
        imgId = IconId.ICON_INTERMEDIATE_3.value,
        fitnessLevel = FitnessLevel.INTERMEDIATE.code,
        laps = 2,
        restSec = 25,
        listOfExercises = arrayListOf(
            ExerciseFactory.createExercise(ExerciseType.E2_CRUNCHES, 1, 30),
            ExerciseFactory.createExercise(ExerciseType.E15_LEG_RAISES, 2, 30),
            ExerciseFactory.createExercise(ExerciseType.E23_ARM_AND_LEG_RAISES, 3, 30),
            ExerciseFactory.createExercise(ExerciseType.E7_REVERSE_CRUNCHES, 4, 30),
            ExerciseFactory.createExercise(ExerciseType.E29_PLANK, 5, 20),
            ExerciseFactory.createExercise(ExerciseType.E21_CLIMBERS_WITH_TOE_TOUCHES, 6, 30),
            ExerciseFactory.createExercise(ExerciseType.E28_BRIDGES, 7, 30),
            ExerciseFactory.createExercise(ExerciseType.E8_BICYCLE_CRUNCHES, 8, 20),
            ExerciseFactory.createExercise(ExerciseType.E40_SIDE_PLANK_LEFT, 9, 20),
            ExerciseFactory.createExercise(ExerciseType.E41_SIDE_PLANK_RIGHT, 10, 20),
        )
    )

    /**
     * This reuses the opening plank moves of intermediate1 but inserts E35_PLANK_LEG_RAISES at
     * position 2, which shifts the side plank dips to 4 and 5. It then adds a side plank rotations
     * pair at 6 and 7. Three entries at 30 and four at 20 sum to 170.
     */
    private val intermediate4 = Workout(
        name = "workoutName_intermediate_4",
        imgId = IconId.ICON_INTERMEDIATE_4.value,
        fitnessLevel = FitnessLevel.INTERMEDIATE.code,
        laps = 2,
        restSec = 20,
        listOfExercises = arrayListOf(
            ExerciseFactory.createExercise(ExerciseType.E34_PLANK_KNEE_TO_ELBOW, 1, 30),
            ExerciseFactory.createExercise(ExerciseType.E35_PLANK_LEG_RAISES, 2, 30),
            ExerciseFactory.createExercise(ExerciseType.E33_PLANK_SAW, 3, 30),
            ExerciseFactory.createExercise(ExerciseType.E42_SIDE_PLANK_DIPS_LEFT, 4, 20),
            ExerciseFactory.createExercise(ExerciseType.E43_SIDE_PLANK_DIPS_RIGHT, 5, 20),
            ExerciseFactory.createExercise(ExerciseType.E44_SIDE_PLANK_ROTATIONS_LEFT, 6, 20),
            ExerciseFactory.createExercise(ExerciseType.E45_SIDE_PLANK_ROTATIONS_RIGHT, 7, 20),
        )
    )

    /**
     * This has the shortest rest in the set (10), with eight entries at 20 each for a total of
     * 160.
     */
    private val intermediate5 = Workout(
        name = "workoutName_intermediate_5",
        imgId = IconId.ICON_INTERMEDIATE_5.value,
        fitnessLevel = FitnessLevel.INTERMEDIATE.code,
        laps = 1,
        restSec = 10,
        listOfExercises = arrayListOf(
            ExerciseFactory.createExercise(ExerciseType.E55_JUMPING_JACKS, 1, 20),
            ExerciseFactory.createExercise(ExerciseType.E8_BICYCLE_CRUNCHES, 2, 20),
            ExerciseFactory.createExercise(ExerciseType.E12_HEEL_TOUCHES, 3, 20),
            ExerciseFactory.createExercise(ExerciseType.E52_KNEE_TO_ELBOW, 4, 20),
            ExerciseFactory.createExercise(ExerciseType.E19_SITTING_PUNCHES, 5, 20),
            ExerciseFactory.createExercise(ExerciseType.E20_MOUNTAIN_CLIMBERS, 6, 20),
            ExerciseFactory.createExercise(ExerciseType.E9_CRUNCH_KICKS, 7, 20),
            ExerciseFactory.createExercise(ExerciseType.E57_BURPEES, 8, 20),
        )
    )

    /**
     * E33_PLANK_SAW fills every even position (2, 4 and 6) between three different cardio moves.
     * All six entries use 30, so one pass sums to 180, and laps = 3 with restSec = 15 gives three
     * passes.
     */
    private val intermediate6 = Workout(
        name = "workoutName_intermediate_6",
        imgId = IconId.ICON_INTERMEDIATE_6.value,
        fitnessLevel = FitnessLevel.INTERMEDIATE.code,
        laps = 3,
        restSec = 15,
        listOfExercises = arrayListOf(
            ExerciseFactory.createExercise(ExerciseType.E56_HIGH_KNEES, 1, 30),
            ExerciseFactory.createExercise(ExerciseType.E33_PLANK_SAW, 2, 30),
            ExerciseFactory.createExercise(ExerciseType.E55_JUMPING_JACKS, 3, 30),
            ExerciseFactory.createExercise(ExerciseType.E33_PLANK_SAW, 4, 30),
            ExerciseFactory.createExercise(ExerciseType.E20_MOUNTAIN_CLIMBERS, 5, 30),
            ExerciseFactory.createExercise(ExerciseType.E33_PLANK_SAW, 6, 30),
        )
    )

    /**
     * Twelve entries, all at 30, sum to 360 per pass. Unlike the intermediate workouts, the left
     * and right pairs here are split by another move: side plank dips sit at 5 and 7, and side leg
     * lifts at 10 and 12.
     */
    private val advanced1 = Workout(
        name = "workoutName_advanced_1",
        imgId = IconId.ICON_ADVANCED_1.value,
        fitnessLevel = FitnessLevel.ADVANCED.code,
        laps = 2,
        restSec = 20,
        listOfExercises = arrayListOf(
            ExerciseFactory.createExercise(ExerciseType.E2_CRUNCHES, 1, 30),
            ExerciseFactory.createExercise(ExerciseType.E8_BICYCLE_CRUNCHES, 2, 30),
            ExerciseFactory.createExercise(ExerciseType.E12_HEEL_TOUCHES, 3, 30),
            ExerciseFactory.createExercise(ExerciseType.E7_REVERSE_CRUNCHES, 4, 30),
            ExerciseFactory.createExercise(ExerciseType.E42_SIDE_PLANK_DIPS_LEFT, 5, 30),
            ExerciseFactory.createExercise(ExerciseType.E3_HIGH_CRUNCHES, 6, 30),
            ExerciseFactory.createExercise(ExerciseType.E43_SIDE_PLANK_DIPS_RIGHT, 7, 30),
            ExerciseFactory.createExercise(ExerciseType.E18_SITTING_TWISTS, 8, 30),
            ExerciseFactory.createExercise(ExerciseType.E10_CROSS_CRUNCHES, 9, 30),
            ExerciseFactory.createExercise(ExerciseType.E48_SIDE_LEG_LIFTS_LEFT, 10, 30),
            ExerciseFactory.createExercise(ExerciseType.E15_LEG_RAISES, 11, 30),
            ExerciseFactory.createExercise(ExerciseType.E49_SIDE_LEG_LIFTS_RIGHT, 12, 30),
        )
    )

    /**
     * E57_BURPEES takes every odd position (1, 3, 5, 7, 9) at 20, and the even positions hold
     * plank moves at 30. The sum is 5 × 20 + 5 × 30 = 250 per pass, with laps = 2.
     */
    private val advanced2 = Workout(
        name = "workoutName_advanced_2",
        imgId = IconId.ICON_ADVANCED_2.value,
        fitnessLevel = FitnessLevel.ADVANCED.code,
        laps = 2,
        restSec = 15,
        listOfExercises = arrayListOf(
            ExerciseFactory.createExercise(ExerciseType.E57_BURPEES, 1, 20),
            ExerciseFactory.createExercise(ExerciseType.E35_PLANK_LEG_RAISES, 2, 30),
            ExerciseFactory.createExercise(ExerciseType.E57_BURPEES, 3, 20),
            ExerciseFactory.createExercise(ExerciseType.E32_PLANK_ROLLS, 4, 30),
            ExerciseFactory.createExercise(ExerciseType.E57_BURPEES, 5, 20),
            ExerciseFactory.createExercise(ExerciseType.E40_SIDE_PLANK_LEFT, 6, 30),
            ExerciseFactory.createExercise(ExerciseType.E57_BURPEES, 7, 20),
            ExerciseFactory.createExercise(ExerciseType.E41_SIDE_PLANK_RIGHT, 8, 30),
            ExerciseFactory.createExercise(ExerciseType.E57_BURPEES, 9, 20),
            ExerciseFactory.createExercise(ExerciseType.E33_PLANK_SAW, 10, 30),
        )
    )

    /**
     * This is the only workout whose entries all use 40 as the third argument. Six entries give
     * 240 per pass, and three laps give 720.
     */
    private val advanced3 = Workout(
        name = "workoutName_advanced_3",
        imgId = IconId.ICON_ADVANCED_3.value,
        fitnessLevel = FitnessLevel.ADVANCED.code,
        laps = 3,
        restSec = 20,
        listOfExercises = arrayListOf(
            ExerciseFactory.createExercise(ExerciseType.E2_CRUNCHES, 1, 40),
            ExerciseFactory.createExercise(ExerciseType.E8_BICYCLE_CRUNCHES, 2, 40),
            ExerciseFactory.createExercise(ExerciseType.E14_FLUTTER_KICKS, 3, 40),
            ExerciseFactory.createExercise(ExerciseType.E18_SITTING_TWISTS, 4, 40),
            ExerciseFactory.createExercise(ExerciseType.E15_LEG_RAISES, 5, 40),
            ExerciseFactory.createExercise(ExerciseType.E12_HEEL_TOUCHES, 6, 40),
        )
    )

    /**
     * Burpees repeat at positions 1, 3 and 5 at 20, with other moves at 30 between them, for a sum
     * of 150. At 4, laps is the highest among the advanced workouts.
     */
    private val advanced4 = Workout(
        name = "workoutName_advanced_4",
        imgId = IconId.ICON_ADVANCED_4.value,
        fitnessLevel = FitnessLevel.ADVANCED.code,
        laps = 4,
        restSec = 20,
        listOfExercises = arrayListOf(
            ExerciseFactory.createExercise(ExerciseType.E57_BURPEES, 1, 20),
            ExerciseFactory.createExercise(ExerciseType.E20_MOUNTAIN_CLIMBERS, 2, 30),
            ExerciseFactory.createExercise(ExerciseType.E57_BURPEES, 3, 20),
            ExerciseFactory.createExercise(ExerciseType.E8_BICYCLE_CRUNCHES, 4, 30),
            ExerciseFactory.createExercise(ExerciseType.E57_BURPEES, 5, 20),
            ExerciseFactory.createExercise(ExerciseType.E15_LEG_RAISES, 6, 30),
        )
    )

    /**
     * Twelve plank-based entries, all at 20, sum to 240 over a single lap. The side plank
     * rotations pair is split across positions 9 and 11, with E32_PLANK_ROLLS between them.
     */
    private val advanced5 = Workout(
        name = "workoutName_advanced_5",
        imgId = IconId.ICON_ADVANCED_5.value,
        fitnessLevel = FitnessLevel.ADVANCED.code,
        laps = 1,
        restSec = 20,
        listOfExercises = arrayListOf(
            ExerciseFactory.createExercise(ExerciseType.E29_PLANK, 1, 20),
            ExerciseFactory.createExercise(ExerciseType.E36_PLANK_ARM_RAISES, 2, 20),
            ExerciseFactory.createExercise(ExerciseType.E35_PLANK_LEG_RAISES, 3, 20),
            ExerciseFactory.createExercise(ExerciseType.E39_PLANK_JACKS, 4, 20),
            ExerciseFactory.createExercise(ExerciseType.E33_PLANK_SAW, 5, 20),
            ExerciseFactory.createExercise(ExerciseType.E14_FLUTTER_KICKS, 6, 20),
            ExerciseFactory.createExercise(ExerciseType.E38_UP_AND_DOWN_PLANKS, 7, 20),
            ExerciseFactory.createExercise(ExerciseType.E37_PLANK_ARM_LEG_RAISES, 8, 20),
            ExerciseFactory.createExercise(ExerciseType.E44_SIDE_PLANK_ROTATIONS_LEFT, 9, 20),
            ExerciseFactory.createExercise(ExerciseType.E32_PLANK_ROLLS, 10, 20),
            ExerciseFactory.createExercise(ExerciseType.E45_SIDE_PLANK_ROTATIONS_RIGHT, 11, 20),
            ExerciseFactory.createExercise(ExerciseType.E31_STAR_PLANK, 12, 20),
        )
    )

    /**
     * The order is fixed by hand, with advanced first, then intermediate, then beginner. A workout
     * property that is not listed here is built but is never returned by this method.
     */
    fun getAllWorkouts(): List<Workout> {
        // The list holds 17 entries. Index 0 is advanced1, indices 5 to 10 are intermediate1 to
        // intermediate6, and the beginner block starts at index 11 with beginner5, then runs 4, 3,
        // 2, 1, so beginner6 ends up at index 16.
        return listOf(
            // Advanced (сложная сложность)
            advanced1,
            advanced2,
            advanced3,
            advanced4,
            advanced5,

            // Intermediate (средняя сложность)
            intermediate1,
            intermediate2,
            intermediate3,
            intermediate4,
            intermediate5,
            intermediate6,

            // Beginner (начальный уровень)
            beginner5,
            beginner4,
            beginner3,
            beginner2,
            beginner1,
            beginner6
        )
    }
}
