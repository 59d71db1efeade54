/*
 * Builds and carries exercise metadata records. Each record pairs an id taken from an ExerciseType
 * with string keys for a name, a description and two gendered instructions, plus a bpm count and
 * an unlocked flag. createFromId is the one lookup table that fills these records, and
 * getAllExercises runs it over every ExerciseType except REST. Records travel as Parcelables, so
 * writeToParcel and ExerciseInfoCreator.createFromParcel must keep the same field order. The
 * instruction key shown is not stored; instructionRes picks it on each read from the shared
 * AppPreferences.instructor setting.
 */
package com.valvovel.losebellyfat.data

import android.os.Parcel
import android.os.Parcelable
import app.format.AppPreferences
import app.level.Gender
import app.model.ExerciseType
import com.valvovel.losebellyfat.R

/**
 * Holds one exercise's metadata. The five String properties are keys, not display text, and only
 * bpm and isUnlocked can change after construction. The explicit equals, hashCode and toString
 * replace the data-class versions, while copy and componentN are still generated from these seven
 * constructor properties. Leaving out isUnlocked gives true, which is also what createFromId uses
 * for all but its locked entries.
 */
data class ExerciseInfo(val id: Int, val nameRes: String,
                        val descriptionRes: String,
                        val instructionResMale: String,
                        val instructionResFemale: String,
                        var bpm: Int,
                        var isUnlocked: Boolean = true) :
    Parcelable {

    /**
     * Compares all seven constructor properties one by one and returns false at the first
     * difference. Two records are equal only when id, every key, bpm and isUnlocked all match; the
     * derived instructionRes plays no part.
     */
    override fun equals(other: Any?): Boolean {

        // The same reference is equal without checking any field.
        if (this === other) return true
        // Rejects null and every other type. ExerciseInfo is a final data class, so no subclass
        // can reach the field checks.
        if (other !is ExerciseInfo) return false

        // id is compared first, so records with different ids are told apart without comparing any
        // strings.
        if (id != other.id) return false
        if (nameRes != other.nameRes) return false
        if (descriptionRes != other.descriptionRes) return false
        if (instructionResMale != other.instructionResMale) return false
        if (instructionResFemale != other.instructionResFemale) return false
        // bpm and isUnlocked are var. Two records built equal stop being equal once either value
        // is changed on one of them, and that change also alters hashCode.
        if (bpm != other.bpm) return false
        if (isUnlocked != other.isUnlocked) return false

        return true
    }

    /**
     * Chooses between the two stored instruction keys at read time: Gender.MALE in
     * AppPreferences.instructor returns instructionResMale, and any other value returns
     * instructionResFemale. It is a getter with no backing field, so a change of instructor takes
     * effect on the next read without rebuilding the record. It is neither written to the parcel
     * nor compared in equals.
     */
    val instructionRes: String get() {
        return if (AppPreferences.instructor == Gender.MALE) instructionResMale else instructionResFemale
    }
    /**
     * Folds the same seven properties as equals, in the same order, multiplying the running value
     * by 31 before adding each one, so equal records always hash equal. Example: id 2 hashes to 2,
     * the next step gives 31 * 2 = 62 plus nameRes.hashCode(), and so on for the other five
     * fields; Int arithmetic wraps on overflow without error. Do not change bpm or isUnlocked on a
     * record held in a HashSet or used as a HashMap key, because its hash moves and lookups then
     * miss it.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + nameRes.hashCode()
        result = 31 * result + descriptionRes.hashCode()
        result = 31 * result + instructionResMale.hashCode()
        result = 31 * result + instructionResFemale.hashCode()
        // Int.hashCode returns the Int itself, so bpm 30 adds exactly 30 at this step.
        result = 31 * result + bpm.hashCode()
        // Boolean.hashCode yields 1231 for true and 1237 for false, so the unlock flag always
        // shifts the final value.
        result = 31 * result + isUnlocked.hashCode()
        return result
    }

    /**
     * Short debug text: the Int R.id.exerciseInfoPrefix turned into digits by toString, then id
     * and nameRes only. Description, instruction keys, bpm and unlock state are left out, so two
     * unequal records can print the same text.
     */
    override fun toString(): String {
        return R.id.exerciseInfoPrefix.toString() + ",  id=" + id + ", nameRes=" + nameRes
    }

    /**
     * 0 declares no special contents such as file descriptors; writeToParcel below writes only
     * ints and strings.
     */
    override fun describeContents(): Int {
        return 0 // default
    }

    /**
     * Writes seven values in a fixed order: id, the four keys in constructor order, bpm, then the
     * unlock flag. createFromParcel reads by position with no tags, so any write added, removed or
     * moved here needs the same change there, or later fields are read from the wrong slots. flags
     * is not used.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(nameRes)
        out.writeString(descriptionRes)
        out.writeString(instructionResMale)
        out.writeString(instructionResFemale)
        out.writeInt(bpm)
        // Stored as an int: true becomes 1 and false becomes 0, and createFromParcel turns any
        // nonzero int back into true.
        out.writeInt(if (isUnlocked) 1 else 0)
    }

    // Parcelable.Creator that instantiates ExerciseInfo objects
    class ExerciseInfoCreator : Parcelable.Creator<ExerciseInfo> {

        // recreate object from parcel
        override fun createFromParcel(source: Parcel): ExerciseInfo {
            // Kotlin evaluates arguments left to right, so the reads follow writeToParcel's order.
            // readInt fills id, four readString calls fill nameRes, descriptionRes,
            // instructionResMale and instructionResFemale, another readInt fills bpm, and a final
            // readInt fills the flag. Each !! throws NullPointerException if a string slot reads
            // back as null; writeToParcel writes only the non-null String properties, so a parcel
            // it produced gets past every !!.
            return ExerciseInfo(source.readInt(), source.readString()!!,
                source.readString()!!, source.readString()!!, source.readString()!!, source.readInt(),
                source.readInt() != 0)
        }

        // create an object array of this class
        override fun newArray(size: Int): Array<ExerciseInfo?> {
            // Per the Parcelable.Creator contract, returns an array of the requested size with
            // every slot null, for the caller to fill; size 0 gives an empty array.
            return arrayOfNulls(size)
        }
    }

    /**
     * Shared entry points: the extra key, the CREATOR that Android's Parcelable mechanism looks
     * up, and the two factories that build records from ExerciseType values.
     */
    companion object {

        /**
         * Compile-time constant key string. Code that stores a record under a key and later reads
         * it back must use this same key, or the lookup finds nothing.
         */
        const val KEY_EXTRA_EXERCISE_INFO_PARCEL = "extraExerciseInfoParcel"

        @JvmField
        val CREATOR: Parcelable.Creator<ExerciseInfo> = ExerciseInfoCreator()


        /**
         * Maps an ExerciseType to a new record through one when branch per type. Each branch
         * overwrites all six local variables, and the record's id comes from
         * exerciseId.exerciseIndex rather than from the branch. Every call builds a new object, so
         * changing bpm or isUnlocked on a returned record does not affect later calls. Example:
         * E2_CRUNCHES gives nameRes "e2_crunches", descriptionRes "e2_crunches_desc", instruction
         * keys "e2_crunches_male" and "e2_crunches_female", bpm 30 and isUnlocked true.
         */
        fun createFromId(exerciseId: ExerciseType): ExerciseInfo {
            // Every branch below reassigns all six variables, so these starting values never reach
            // the constructor on their own. They equal the values the else branch assigns.
            var nameRes = ""
            var descriptionRes = ""
            var instructionResMale = ""
            var instructionResFemale = ""
            var bpm = 0
            var isUnlocked = true

            // Keys mostly follow the exercise number plus a snake_case name, with _desc, _male and
            // _female suffixes, but not always. Some pairs share one description key, and a few
            // keys add words or change letter case. Keep each key exactly as written rather than
            // rebuilding it from the enum name.
            when (exerciseId) {
                // REST is the only listed type with bpm 0. It reuses the crunches description key
                // and uses "e1_test" for both instruction keys, so its male and female
                // instructions are the same. getAllExercises skips REST, but createFromId still
                // answers for it.
                ExerciseType.REST -> {
                    nameRes = "exercise_rest"
                    descriptionRes = "e2_crunches_desc"
                    instructionResMale = "e1_test"
                    instructionResFemale = "e1_test"
                    bpm = 0
                    isUnlocked = true
                }
                ExerciseType.E2_CRUNCHES -> {
                    nameRes = "e2_crunches"
                    descriptionRes = "e2_crunches_desc"
                    instructionResMale = "e2_crunches_male"
                    instructionResFemale = "e2_crunches_female"
                    bpm = 30
                    isUnlocked = true
                }
                ExerciseType.E3_HIGH_CRUNCHES -> {
                    nameRes = "e3_high_crunches"
                    descriptionRes = "e3_high_crunches_desc"
                    instructionResMale = "e3_high_crunches_male"
                    instructionResFemale = "e3_high_crunches_female"
                    bpm = 35
                    isUnlocked = true
                }
                ExerciseType.E4_SIT_UPS -> {
                    nameRes = "e4_sit_ups"
                    descriptionRes = "e4_sit_ups_desc"
                    instructionResMale = "e4_sit_ups_male"
                    instructionResFemale = "e4_sit_ups_female"
                    bpm = 20
                    isUnlocked = true
                }
                ExerciseType.E5_LONG_ARM_CRUNCHES -> {
                    nameRes = "e5_long_arm_crunches"
                    descriptionRes = "e5_long_arm_crunches_desc"
                    instructionResMale = "e5_long_arm_crunches_male"
                    instructionResFemale = "e5_long_arm_crunches_female"
                    bpm = 15
                    isUnlocked = true
                }
                ExerciseType.E6_KNEE_CRUNCHES -> {
                    nameRes = "e6_knee_crunches"
                    descriptionRes = "e6_knee_crunches_desc"
                    instructionResMale = "e6_knee_crunches_male"
                    instructionResFemale = "e6_knee_crunches_female"
                    bpm = 15
                    isUnlocked = true
                }
                ExerciseType.E7_REVERSE_CRUNCHES -> {
                    nameRes = "e7_reverse_crunches"
                    descriptionRes = "e7_reverse_crunches_desc"
                    instructionResMale = "e7_reverse_crunches_male"
                    instructionResFemale = "e7_reverse_crunches_female"
                    bpm = 20
                    isUnlocked = true
                }
                ExerciseType.E8_BICYCLE_CRUNCHES -> {
                    nameRes = "e8_bicycle_crunches"
                    descriptionRes = "e8_bicycle_crunches_desc"
                    instructionResMale = "e8_bicycle_crunches_male"
                    instructionResFemale = "e8_bicycle_crunches_female"
                    bpm = 50
                    isUnlocked = true
                }
                ExerciseType.E9_CRUNCH_KICKS -> {
                    nameRes = "e9_crunch_kicks"
                    descriptionRes = "e9_crunch_kicks_desc"
                    instructionResMale = "e9_crunch_kicks_male"
                    instructionResFemale = "e9_crunch_kicks_female"
                    bpm = 40
                    isUnlocked = true
                }
                ExerciseType.E10_CROSS_CRUNCHES -> {
                    nameRes = "e10_cross_crunches"
                    descriptionRes = "e10_cross_crunches_desc"
                    instructionResMale = "e10_cross_crunches_male"
                    instructionResFemale = "e10_cross_crunches_female"
                    bpm = 30
                    isUnlocked = true
                }
                ExerciseType.E11_HUNDREDS -> {
                    nameRes = "e11_hundreds"
                    descriptionRes = "e11_hundreds_desc"
                    instructionResMale = "e11_hundreds_male"
                    instructionResFemale = "e11_hundreds_female"
                    bpm = 100
                    isUnlocked = true
                }
                ExerciseType.E12_HEEL_TOUCHES -> {
                    nameRes = "e12_heel_touches"
                    descriptionRes = "e12_heel_touches_desc"
                    instructionResMale = "e12_heel_touches_male"
                    instructionResFemale = "e12_heel_touches_female"
                    bpm = 60
                    isUnlocked = true
                }
                ExerciseType.E13_SCISSORS -> {
                    nameRes = "e13_scissors"
                    descriptionRes = "e13_scissors_desc"
                    instructionResMale = "e13_scissors_male"
                    instructionResFemale = "e13_scissors_female"
                    bpm = 80
                    isUnlocked = true
                }
                ExerciseType.E14_FLUTTER_KICKS -> {
                    nameRes = "e14_flutter_kicks"
                    descriptionRes = "e14_flutter_kicks_desc"
                    instructionResMale = "e14_flutter_kicks_male"
                    instructionResFemale = "e14_flutter_kicks_female"
                    bpm = 90
                    isUnlocked = true
                }
                ExerciseType.E15_LEG_RAISES -> {
                    nameRes = "e15_leg_raises"
                    descriptionRes = "e15_leg_raises_desc"
                    instructionResMale = "e15_leg_raises_male"
                    instructionResFemale = "e15_leg_raises_female"
                    bpm = 35
                    isUnlocked = true
                }
                ExerciseType.E16_PULSE_UPS -> {
                    nameRes = "e16_pulse_ups"
                    descriptionRes = "e16_pulse_ups_desc"
                    instructionResMale = "e16_pulse_ups_male"
                    instructionResFemale = "e16_pulse_ups_female"
                    bpm = 30
                    isUnlocked = true
                }
                ExerciseType.E17_RAISED_LEG_CIRCLES -> {
                    nameRes = "e17_raised_leg_circles"
                    descriptionRes = "e17_raised_leg_circles_desc"
                    instructionResMale = "e17_raised_leg_circles_male"
                    instructionResFemale = "e17_raised_leg_circles_female"
                    bpm = 35
                    isUnlocked = true
                }
                ExerciseType.E18_SITTING_TWISTS -> {
                    nameRes = "e18_sitting_twists"
                    descriptionRes = "e18_sitting_twists_desc"
                    instructionResMale = "e18_sitting_twists_male"
                    instructionResFemale = "e18_sitting_twists_female"
                    bpm = 80
                    isUnlocked = true
                }
                ExerciseType.E19_SITTING_PUNCHES -> {
                    nameRes = "e19_sitting_punches"
                    descriptionRes = "e19_sitting_punches_desc"
                    instructionResMale = "e19_sitting_punches_male"
                    instructionResFemale = "e19_sitting_punches_female"
                    bpm = 130
                    isUnlocked = true
                }
                ExerciseType.E20_MOUNTAIN_CLIMBERS -> {
                    nameRes = "e20_mountain_climbers"
                    descriptionRes = "e20_mountain_climbers_desc"
                    instructionResMale = "e20_mountain_climbers_male"
                    instructionResFemale = "e20_mountain_climbers_female"
                    bpm = 85
                    isUnlocked = true
                }
                ExerciseType.E21_CLIMBERS_WITH_TOE_TOUCHES -> {
                    nameRes = "e21_climbers_with_toe_touches"
                    descriptionRes = "e21_climbers_with_toe_touches_desc"
                    instructionResMale = "e21_climbers_with_toe_touches_male"
                    instructionResFemale = "e21_climbers_with_toe_touches_female"
                    bpm = 45
                    isUnlocked = true
                }
                ExerciseType.E22_DEAD_BUG -> {
                    nameRes = "e22_dead_bug"
                    descriptionRes = "e22_dead_bug_desc"
                    instructionResMale = "e22_dead_bug_male"
                    instructionResFemale = "e22_dead_bug_female"
                    bpm = 35
                    isUnlocked = true
                }
                // These keys carry an extra "_birddog" part that the enum name lacks.
                ExerciseType.E23_ARM_AND_LEG_RAISES -> {
                    nameRes = "e23_arm_and_leg_raises_birddog"
                    descriptionRes = "e23_arm_and_leg_raises_birddog_desc"
                    instructionResMale = "e23_arm_and_leg_raises_birddog_male"
                    instructionResFemale = "e23_arm_and_leg_raises_birddog_female"
                    bpm = 35
                    isUnlocked = true
                }
                // E24 and E25 share the description key "e24_e25_wipers_desc" but keep their own
                // name and instruction keys and different bpm values (25 and 30). The later shared
                // keys for the plank and side-exercise pairs follow the same pattern.
                ExerciseType.E24_WIPERS -> {
                    nameRes = "e24_wipers"
                    descriptionRes = "e24_e25_wipers_desc"
                    instructionResMale = "e24_wipers_male"
                    instructionResFemale = "e24_wipers_female"
                    bpm = 25
                    isUnlocked = true
                }
                ExerciseType.E25_HALF_WIPERS -> {
                    nameRes = "e25_half_wipers"
                    descriptionRes = "e24_e25_wipers_desc"
                    instructionResMale = "e25_half_wipers_male"
                    instructionResFemale = "e25_half_wipers_female"
                    bpm = 30
                    isUnlocked = true
                }
                ExerciseType.E26_BACK_EXTENSIONS -> {
                    nameRes = "e26_back_extensions"
                    descriptionRes = "e26_back_extensions_desc"
                    instructionResMale = "e26_back_extensions_male"
                    instructionResFemale = "e26_back_extensions_female"
                    bpm = 25
                    isUnlocked = true
                }
                ExerciseType.E27_SUPERMAN -> {
                    nameRes = "e27_superman"
                    descriptionRes = "e27_superman_desc"
                    instructionResMale = "e27_superman_male"
                    instructionResFemale = "e27_superman_female"
                    bpm = 15
                    isUnlocked = true
                }
                ExerciseType.E28_BRIDGES -> {
                    nameRes = "e28_bridges"
                    descriptionRes = "e28_bridges_desc"
                    instructionResMale = "e28_bridges_male"
                    instructionResFemale = "e28_bridges_female"
                    bpm = 30
                    isUnlocked = true
                }
                // Hold-type entries such as this plank get bpm 1 rather than 0; in this table 0
                // appears only for REST and the else branch.
                ExerciseType.E29_PLANK -> {
                    nameRes = "e29_plank"
                    descriptionRes = "e29_plank_desc"
                    instructionResMale = "e29_plank_male"
                    instructionResFemale = "e29_plank_female"
                    bpm = 1
                    isUnlocked = true
                }
                ExerciseType.E30_FULL_PLANK -> {
                    nameRes = "e30_full_plank"
                    descriptionRes = "e30_e31_full_star_plank_desc"
                    instructionResMale = "e30_full_plank_male"
                    instructionResFemale = "e30_full_plank_female"
                    bpm = 1
                    isUnlocked = true
                }
                ExerciseType.E31_STAR_PLANK -> {
                    nameRes = "e31_star_plank"
                    descriptionRes = "e30_e31_full_star_plank_desc"
                    instructionResMale = "e31_star_plank_male"
                    instructionResFemale = "e31_star_plank_female"
                    bpm = 1
                    isUnlocked = true
                }
                ExerciseType.E32_PLANK_ROLLS -> {
                    nameRes = "e32_plank_rolls"
                    descriptionRes = "e32_plank_rolls_desc"
                    instructionResMale = "e32_plank_rolls_male"
                    instructionResFemale = "e32_plank_rolls_female"
                    bpm = 60
                    isUnlocked = true
                }
                ExerciseType.E33_PLANK_SAW -> {
                    nameRes = "e33_plank_saw"
                    descriptionRes = "e33_plank_saw_desc"
                    instructionResMale = "e33_plank_saw_male"
                    instructionResFemale = "e33_plank_saw_female"
                    bpm = 40
                    isUnlocked = true
                }
                ExerciseType.E34_PLANK_KNEE_TO_ELBOW -> {
                    nameRes = "e34_plank_knee_to_elbow"
                    descriptionRes = "e34_plank_knee_to_elbow_desc"
                    instructionResMale = "e34_plank_knee_to_elbow_male"
                    instructionResFemale = "e34_plank_knee_to_elbow_female"
                    bpm = 35
                    isUnlocked = true
                }
                ExerciseType.E35_PLANK_LEG_RAISES -> {
                    nameRes = "e35_plank_leg_raises"
                    descriptionRes = "e35_plank_leg_raises_desc"
                    instructionResMale = "e35_plank_leg_raises_male"
                    instructionResFemale = "e35_plank_leg_raises_female"
                    bpm = 45
                    isUnlocked = true
                }
                ExerciseType.E36_PLANK_ARM_RAISES -> {
                    nameRes = "e36_plank_arm_raises"
                    descriptionRes = "e36_plank_arm_raises_desc"
                    instructionResMale = "e36_plank_arm_raises_male"
                    instructionResFemale = "e36_plank_arm_raises_female"
                    bpm = 50
                    isUnlocked = true
                }
                ExerciseType.E37_PLANK_ARM_LEG_RAISES -> {
                    nameRes = "e37_plank_arm_leg_raises"
                    descriptionRes = "e37_plank_arm_leg_raises_desc"
                    instructionResMale = "e37_plank_arm_leg_raises_male"
                    instructionResFemale = "e37_plank_arm_leg_raises_female"
                    bpm = 30
                    isUnlocked = true
                }
                ExerciseType.E38_UP_AND_DOWN_PLANKS -> {
                    nameRes = "e38_up_and_down_planks"
                    descriptionRes = "e38_up_and_down_planks_desc"
                    instructionResMale = "e38_up_and_down_planks_male"
                    instructionResFemale = "e38_up_and_down_planks_female"
                    bpm = 80
                    isUnlocked = true
                }
                ExerciseType.E39_PLANK_JACKS -> {
                    nameRes = "e39_plank_jacks"
                    descriptionRes = "e39_plank_jacks_desc"
                    instructionResMale = "e39_plank_jacks_male"
                    instructionResFemale = "e39_plank_jacks_female"
                    bpm = 60
                    isUnlocked = true
                }
                // Left and right variants are separate types with separate ids, names and
                // instruction keys, but they share one description key and have equal bpm. Editing
                // one side's bpm here does not change the other side.
                ExerciseType.E40_SIDE_PLANK_LEFT -> {
                    nameRes = "e40_side_plank_left"
                    descriptionRes = "e40_e41_side_plank_desc"
                    instructionResMale = "e40_side_plank_left_male"
                    instructionResFemale = "e40_side_plank_left_female"
                    bpm = 1
                    isUnlocked = true
                }
                ExerciseType.E41_SIDE_PLANK_RIGHT -> {
                    nameRes = "e41_side_plank_right"
                    descriptionRes = "e40_e41_side_plank_desc"
                    instructionResMale = "e41_side_plank_right_male"
                    instructionResFemale = "e41_side_plank_right_female"
                    bpm = 1
                    isUnlocked = true
                }
                ExerciseType.E42_SIDE_PLANK_DIPS_LEFT -> {
                    nameRes = "e42_side_plank_dips_left"
                    descriptionRes = "e42_e43_side_plank_dips_desc"
                    instructionResMale = "e42_side_plank_dips_left_male"
                    instructionResFemale = "e42_side_plank_dips_left_female"
                    bpm = 30
                    isUnlocked = true
                }
                ExerciseType.E43_SIDE_PLANK_DIPS_RIGHT -> {
                    nameRes = "e43_side_plank_dips_right"
                    descriptionRes = "e42_e43_side_plank_dips_desc"
                    instructionResMale = "e43_side_plank_dips_right_male"
                    instructionResFemale = "e43_side_plank_dips_right_female"
                    bpm = 30
                    isUnlocked = true
                }
                ExerciseType.E44_SIDE_PLANK_ROTATIONS_LEFT -> {
                    nameRes = "e44_side_plank_rotations_left"
                    descriptionRes = "e44_e45_side_plank_rotations_desc"
                    instructionResMale = "e44_side_plank_rotations_left_male"
                    instructionResFemale = "e44_side_plank_rotations_left_female"
                    bpm = 25
                    isUnlocked = true
                }
                ExerciseType.E45_SIDE_PLANK_ROTATIONS_RIGHT -> {
                    nameRes = "e45_side_plank_rotations_right"
                    descriptionRes = "e44_e45_side_plank_rotations_desc"
                    instructionResMale = "e45_side_plank_rotations_right_male"
                    instructionResFemale = "e45_side_plank_rotations_right_female"
                    bpm = 25
                    isUnlocked = true
                }
                ExerciseType.E46_SIDE_PLANK_CRUNCHES_LEFT -> {
                    nameRes = "e46_side_plank_crunches_left"
                    descriptionRes = "e46_e47_side_plank_crunches_desc"
                    instructionResMale = "e46_side_plank_crunches_left_male"
                    instructionResFemale = "e46_side_plank_crunches_left_female"
                    bpm = 30
                    isUnlocked = true
                }
                ExerciseType.E47_SIDE_PLANK_CRUNCHES_RIGHT -> {
                    nameRes = "e47_side_plank_crunches_right"
                    descriptionRes = "e46_e47_side_plank_crunches_desc"
                    instructionResMale = "e47_side_plank_crunches_right_male"
                    instructionResFemale = "e47_side_plank_crunches_right_female"
                    bpm = 30
                    isUnlocked = true
                }
                ExerciseType.E48_SIDE_LEG_LIFTS_LEFT -> {
                    nameRes = "e48_side_leg_lifts_left"
                    descriptionRes = "e48_e49_side_leg_lifts_desc"
                    instructionResMale = "e48_side_leg_lifts_left_male"
                    instructionResFemale = "e48_side_leg_lifts_left_female"
                    bpm = 40
                    isUnlocked = true
                }
                ExerciseType.E49_SIDE_LEG_LIFTS_RIGHT -> {
                    nameRes = "e49_side_leg_lifts_right"
                    descriptionRes = "e48_e49_side_leg_lifts_desc"
                    instructionResMale = "e49_side_leg_lifts_right_male"
                    instructionResFemale = "e49_side_leg_lifts_right_female"
                    bpm = 40
                    isUnlocked = true
                }
                ExerciseType.E50_SIDE_JACKKNIVES_LEFT -> {
                    nameRes = "e50_side_jackknives_left"
                    descriptionRes = "e50_e51_side_jackknives_desc"
                    instructionResMale = "e50_side_jackknives_left_male"
                    instructionResFemale = "e50_side_jackknives_left_female"
                    bpm = 25
                    isUnlocked = true
                }
                ExerciseType.E51_SIDE_JACKKNIVES_RIGHT -> {
                    nameRes = "e51_side_jackknives_right"
                    descriptionRes = "e50_e51_side_jackknives_desc"
                    instructionResMale = "e51_side_jackknives_right_male"
                    instructionResFemale = "e51_side_jackknives_right_female"
                    bpm = 25
                    isUnlocked = true
                }
                ExerciseType.E52_KNEE_TO_ELBOW -> {
                    nameRes = "e52_knee_to_elbow"
                    descriptionRes = "e52_knee_to_elbow_desc"
                    instructionResMale = "e52_knee_to_elbow_male"
                    instructionResFemale = "e52_knee_to_elbow_female"
                    bpm = 45
                    isUnlocked = true
                }
                ExerciseType.E53_TORSO_ROTATIONS -> {
                    nameRes = "e53_torso_rotations"
                    descriptionRes = "e53_torso_rotations_desc"
                    instructionResMale = "e53_torso_rotations_male"
                    instructionResFemale = "e53_torso_rotations_female"
                    bpm = 45
                    isUnlocked = true
                }
                ExerciseType.E54_STANDING_SIDE_LEG_RAISES -> {
                    nameRes = "e54_standing_side_leg_raises"
                    descriptionRes = "e54_standing_side_leg_raises_desc"
                    instructionResMale = "e54_standing_side_leg_raises_male"
                    instructionResFemale = "e54_standing_side_leg_raises_female"
                    bpm = 45
                    isUnlocked = true
                }
                ExerciseType.E55_JUMPING_JACKS -> {
                    nameRes = "e55_jumping_jacks"
                    descriptionRes = "e55_jumping_jacks_desc"
                    instructionResMale = "e55_jumping_jacks_male"
                    instructionResFemale = "e55_jumping_jacks_female"
                    bpm = 60
                    isUnlocked = true
                }
                ExerciseType.E56_HIGH_KNEES -> {
                    nameRes = "e56_high_knees"
                    descriptionRes = "e56_high_knees_desc"
                    instructionResMale = "e56_high_knees_male"
                    instructionResFemale = "e56_high_knees_female"
                    // 140 is the largest bpm in the table; E19_SITTING_PUNCHES is next with 130.
                    bpm = 140
                    isUnlocked = true
                }
                ExerciseType.E57_BURPEES -> {
                    nameRes = "e57_burpees"
                    descriptionRes = "e57_burpees_desc"
                    instructionResMale = "e57_burpees_male"
                    instructionResFemale = "e57_burpees_female"
                    bpm = 15
                    isUnlocked = true
                }
                ExerciseType.E58_COBRA_STRETCH -> {
                    nameRes = "e58_cobra_stretch"
                    descriptionRes = "e58_cobra_stretch_desc"
                    instructionResMale = "e58_cobra_stretch_male"
                    instructionResFemale = "e58_cobra_stretch_female"
                    bpm = 1
                    isUnlocked = true
                }
                ExerciseType.E59_BACK_ARCHES -> {
                    nameRes = "e59_back_arches"
                    descriptionRes = "e59_back_arches_desc"
                    instructionResMale = "e59_back_arches_male"
                    instructionResFemale = "e59_back_arches_female"
                    bpm = 20
                    isUnlocked = true
                }
                ExerciseType.E60_CHILD_POSE -> {
                    nameRes = "e60_child_pose"
                    descriptionRes = "e60_child_pose_desc"
                    instructionResMale = "e60_child_pose_male"
                    instructionResFemale = "e60_child_pose_female"
                    bpm = 1
                    isUnlocked = true
                }
                // First of the entries that start locked: E61_L_SIT through E74_CRAB_KICKS,
                // fourteen in all, set isUnlocked false, and every other branch sets true. The
                // name and description keys here use an uppercase "L", while the instruction keys
                // use a lowercase "l".
                ExerciseType.E61_L_SIT -> {
                    nameRes = "e61_L_sit"
                    descriptionRes = "e61_L_sit_desc"
                    instructionResMale = "e61_l_sit_male"
                    instructionResFemale = "e61_l_sit_female"
                    bpm = 1
                    isUnlocked = false
                }
                ExerciseType.E62_HOLLOW_HOLD -> {
                    nameRes = "e62_hollow_hold"
                    descriptionRes = "e62_hollow_hold_desc"
                    instructionResMale = "e62_hollow_hold_male"
                    instructionResFemale = "e62_hollow_hold_female"
                    bpm = 1
                    isUnlocked = false
                }
                ExerciseType.E63_V_UPS -> {
                    nameRes = "e63_v_ups"
                    descriptionRes = "e63_v_ups_desc"
                    instructionResMale = "e63_v_ups_male"
                    instructionResFemale = "e63_v_ups_female"
                    bpm = 25
                    isUnlocked = false
                }
                ExerciseType.E64_LEG_PULL_INS -> {
                    nameRes = "e64_leg_pull_ins"
                    descriptionRes = "e64_leg_pull_ins_desc"
                    instructionResMale = "e64_leg_pull_ins_male"
                    instructionResFemale = "e64_leg_pull_ins_female"
                    bpm = 40
                    isUnlocked = false
                }
                ExerciseType.E65_TOE_REACHING_CRUNCHES -> {
                    nameRes = "e65_toe_reaching_crunches"
                    descriptionRes = "e65_toe_reaching_crunches_desc"
                    instructionResMale = "e65_toe_reaching_crunches_male"
                    instructionResFemale = "e65_toe_reaching_crunches_female"
                    bpm = 25
                    isUnlocked = false
                }
                ExerciseType.E66_RAISED_LEG_CRUNCHES -> {
                    nameRes = "e66_raised_leg_crunches"
                    descriptionRes = "e66_raised_leg_crunches_desc"
                    instructionResMale = "e66_raised_leg_crunches_male"
                    instructionResFemale = "e66_raised_leg_crunches_female"
                    bpm = 30
                    isUnlocked = false
                }
                ExerciseType.E67_SCISSOR_CRUNCHES -> {
                    nameRes = "e67_scissor_crunches"
                    descriptionRes = "e67_scissor_crunches_desc"
                    instructionResMale = "e67_scissor_crunches_male"
                    instructionResFemale = "e67_scissor_crunches_female"
                    bpm = 30
                    isUnlocked = false
                }
                ExerciseType.E68_TORSO_STRETCH -> {
                    nameRes = "e68_torso_stretch"
                    descriptionRes = "e68_torso_stretch_desc"
                    instructionResMale = "e68_torso_stretch_male"
                    instructionResFemale = "e68_torso_stretch_female"
                    bpm = 1
                    isUnlocked = false
                }
                ExerciseType.E69_SIDE_STRETCH -> {
                    nameRes = "e69_side_stretch"
                    descriptionRes = "e69_side_stretch_desc"
                    instructionResMale = "e69_side_stretch_male"
                    instructionResFemale = "e69_side_stretch_female"
                    bpm = 1
                    isUnlocked = false
                }
                ExerciseType.E70_PLANK_JUMP_IN -> {
                    nameRes = "e70_plank_jump_in"
                    descriptionRes = "e70_plank_jump_in_desc"
                    instructionResMale = "e70_plank_jump_in_male"
                    instructionResFemale = "e70_plank_jump_in_female"
                    bpm = 45
                    isUnlocked = false
                }
                ExerciseType.E71_SINGLE_LEG_PLANK -> {
                    nameRes = "e71_single_leg_plank"
                    descriptionRes = "e71_single_leg_plank_desc"
                    instructionResMale = "e71_single_leg_plank_male"
                    instructionResFemale = "e71_single_leg_plank_female"
                    bpm = 1
                    isUnlocked = false
                }
                ExerciseType.E72_REVERSE_PLANK -> {
                    nameRes = "e72_reverse_plank"
                    descriptionRes = "e72_reverse_plank_desc"
                    instructionResMale = "e72_reverse_plank_male"
                    instructionResFemale = "e72_reverse_plank_female"
                    bpm = 1
                    isUnlocked = false
                }
                ExerciseType.E73_REVERSE_PLANK_DIPS -> {
                    nameRes = "e73_reverse_plank_dips"
                    descriptionRes = "e73_reverse_plank_dips_desc"
                    instructionResMale = "e73_reverse_plank_dips_male"
                    instructionResFemale = "e73_reverse_plank_dips_female"
                    bpm = 25
                    isUnlocked = false
                }
                ExerciseType.E74_CRAB_KICKS -> {
                    nameRes = "e74_crab_kicks"
                    descriptionRes = "e74_crab_kicks_desc"
                    instructionResMale = "e74_crab_kicks_male"
                    instructionResFemale = "e74_crab_kicks_female"
                    bpm = 60
                    isUnlocked = false
                }
                else -> {
                    // Runs for any ExerciseType without its own branch. The record gets empty
                    // strings for all four keys, bpm 0 and isUnlocked true, yet still carries that
                    // type's exerciseIndex as id. getAllExercises would therefore include such a
                    // type as an entry with no keys.
                    nameRes = ""
                    descriptionRes = ""
                    instructionResMale = ""
                    instructionResFemale = ""
                    bpm = 0
                    isUnlocked = true
                }
            }

            // Arguments follow the constructor order: id, name, description, male instruction,
            // female instruction, bpm, unlock flag. Passing isUnlocked explicitly replaces the
            // constructor default.
            return ExerciseInfo(exerciseId.exerciseIndex, nameRes, descriptionRes, instructionResMale, instructionResFemale,bpm, isUnlocked)
        }

        /**
         * Builds a new list on every call by running createFromId over ExerciseType.values() in
         * declaration order, so the list follows enum order, not ids. REST is left out. Every
         * other type, locked or not, is included with the values straight from the table.
         */
        fun getAllExercises(): List<ExerciseInfo> {
            // The runtime type is ArrayList, but callers see only the read-only List returned
            // below.
            val exerciseEnums: MutableList<ExerciseInfo> = arrayListOf()
            for (exercise in ExerciseType.values()) {
                // Only REST is skipped, by comparing enum constants; every other value reaches
                // createFromId.
                if (exercise == ExerciseType.REST)
                    continue
                exerciseEnums.add(createFromId(exercise))
            }
            return exerciseEnums
        }
    }
}
