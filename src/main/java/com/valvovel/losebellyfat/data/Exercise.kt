/*
 * Holds one exercise in a list (shared ExerciseInfo plus a duration and a position) and passes it
 * through a Parcel. writeToParcel writes info, then duration, then position, and the creator reads
 * them back in that same order, so the two must change together.
 */
package com.valvovel.losebellyfat.data

import android.os.Parcel
import android.os.Parcelable

data class Exercise(
    val info: ExerciseInfo,
    var duration: Int,
    var position: Int
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        info.writeToParcel(out, flags)
        out.writeInt(duration)
        out.writeInt(position)
    }

    class ExerciseParcelCreator : Parcelable.Creator<Exercise> {
        /**
         * Reads fields in the order writeToParcel wrote them; swapping the two readInt calls would
         * silently exchange duration and position.
         */
        override fun createFromParcel(parcel: Parcel): Exercise =
            Exercise(
                info = ExerciseInfo.CREATOR.createFromParcel(parcel),
                duration = parcel.readInt(),
                position = parcel.readInt()
            )

        override fun newArray(size: Int): Array<Exercise?> = arrayOfNulls(size)
    }

    override fun toString(): String {
        return "${com.valvovel.losebellyfat.R.id.exerciseLabel},  info=$info, duration=$duration, position=$position"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Exercise> = ExerciseParcelCreator()

        const val KEY_EXTRA_EXERCISE_PARCEL_LIST = "extraExerciseParcelList"
        const val KEY_EXTRA_EXERCISE_PARCEL = "extraExerciseParcel"

        /**
         * Takes position before duration, unlike the constructor, so create(info, 3) gives
         * position 3 and duration 20.
         */
        fun create(exerciseInfo: ExerciseInfo, position: Int = 0, duration: Int = 20) =
            Exercise(exerciseInfo, duration, position)
    }
}
