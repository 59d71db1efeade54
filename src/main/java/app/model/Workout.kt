/*
 * Describes one workout and its list of exercises, and passes it between Android components as a
 * Parcelable. writeToParcel writes the scalar fields, then the exercise count, then each exercise.
 * WorkoutCreator reads them back in exactly that order, so any added or reordered field must
 * change on both sides together. Companion helpers derive a display title and a total duration.
 */
package app.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import app.level.FitnessLevel
import app.util.ResourceLookup
import com.valvovel.losebellyfat.data.Exercise

/**
 * Model class of one workout
 */
data class Workout(val id: Int = 0,
                   val name: String = "default_workout_name_res",
                   val iconResName: String = "ic_workout_icon_personal",
                   val fitnessLevel: Int,
                   val laps: Int = 1,
                   val restSec: Int = 30,
                   val parentPlanId: Int = 0,
                   val exercises: ArrayList<Exercise>) : Parcelable {

    companion object {
        /**
         * Android looks for a static field named CREATOR to rebuild parcels, and JvmField exposes
         * this property as that field rather than behind a getter.
         */
        @kotlin.jvm.JvmField
        val CREATOR: Parcelable.Creator<Workout> =
            WorkoutCreator()

        fun getDisplayName(context: Context, workout: Workout?): String {
            workout ?: return ""
            // Personal workouts keep the user's own title in name. Other levels keep a string
            // resource name, which ResourceLookup turns into an id for getString.
            return if (workout.fitnessLevel == FitnessLevel.PERSONAL.code) {
                workout.name
            } else context.getString(
                ResourceLookup.getStringId(context, workout.name)
            )
        }

        fun totalDuration(workout: Workout): Int {
            var duration = 0
            if (workout.exercises.size != 0) {
                for (exercise in workout.exercises) {
                    duration += exercise.duration
                }
                // Rest counts only between exercises, not after the last one, and the whole lap
                // repeats laps times. For example, durations 30, 40 and 50 with restSec 30 and
                // laps 2 give (120 + 2*30) * 2 = 360. An empty list returns 0.
                duration += (workout.exercises.size - 1) * workout.restSec
                duration *= workout.laps
            }

            return duration
        }
    }

    class WorkoutCreator : Parcelable.Creator<Workout> {
        override fun createFromParcel(parcel: Parcel): Workout {
            var id = parcel.readInt()
            var name = parcel.readString()!!
            val iconResName = parcel.readString()!!
            var fitnessLevel = parcel.readInt()
            var laps = parcel.readInt()
            var restSec = parcel.readInt()
            var parentId = parcel.readInt()
            // This count comes before the exercise records, so the loop knows how many records to
            // read.
            val exercisesSize = parcel.readInt()
            var exercises = ArrayList<Exercise>(exercisesSize)
            for (i in 0 until exercisesSize) {
                exercises.add(Exercise.CREATOR.createFromParcel(parcel))
            }
            return Workout(
                id,
                name,
                iconResName,
                fitnessLevel,
                laps,
                restSec,
                parentId,
                exercises
            )
        }

        override fun newArray(size: Int): Array<Workout?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(iconResName)
        dest.writeInt(fitnessLevel)
        dest.writeInt(laps)
        dest.writeInt(restSec)
        dest.writeInt(parentPlanId)

        dest.writeInt(exercises.size)
        for (item in exercises) {
            item.writeToParcel(dest, flags)
        }
    }
}
