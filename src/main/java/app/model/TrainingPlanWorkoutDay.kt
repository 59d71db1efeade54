/*
 * Pairs an optional Workout with its day index and sends both through Android Parcels;
 * WorkoutDayCreator must read in exactly the order writeToParcel writes.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class TrainingPlanWorkoutDay(var workout: Workout? = null, val dayIndex: Int) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TrainingPlanWorkoutDay> = WorkoutDayCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A leading 0 or 1 flag marks whether workout is null, because the workout's own fields
        // follow in the parcel only when it is present.
        if (workout == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            workout!!.writeToParcel(out, flags)
        }
        out.writeInt(dayIndex)
    }

    class WorkoutDayCreator : Parcelable.Creator<TrainingPlanWorkoutDay> {
        override fun createFromParcel(parcel: Parcel): TrainingPlanWorkoutDay {
            // Arguments are evaluated left to right, so the flag and the workout are read before
            // dayIndex, matching the write order.
            return TrainingPlanWorkoutDay(
                if (parcel.readInt() == 0) null else Workout.CREATOR.createFromParcel(parcel),
                parcel.readInt())
        }

        override fun newArray(size: Int): Array<TrainingPlanWorkoutDay?> {
            return arrayOfNulls(size)
        }
    }
}
