/*
 * Carries one day of a training plan across a Parcel by writing its five fields in a fixed order
 * and rebuilding them in that same order through the CREATOR companion. The day state travels as
 * its enum constant name.
 */
package com.valvovel.losebellyfat.views.TraininPlanView

import android.os.Parcel
import android.os.Parcelable

data class PlanDayModel(
    val workoutId: Int,
    val dayIndex: Int,
    val parentPlanIconResName: String,
    val parentPlanId: Int,
    val state: DayState,
) : Parcelable {
    enum class DayState {
        COMPLETED,
        CURRENT,
        FUTURE,
        REST
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(workoutId)
        dest.writeInt(dayIndex)
        dest.writeString(parentPlanIconResName)
        dest.writeInt(parentPlanId)
        // The state is written by name, so renaming a DayState constant breaks reading of parcels
        // written with the old name.
        dest.writeString(state.name)
    }

    companion object CREATOR : Parcelable.Creator<PlanDayModel> {
        override fun createFromParcel(parcel: Parcel): PlanDayModel {
            // Reads must follow the exact order of writeToParcel, or values land in the wrong
            // fields. A null string or an unknown state name throws here rather than giving a
            // default.
            return PlanDayModel(
                workoutId = parcel.readInt(),
                dayIndex = parcel.readInt(),
                parentPlanIconResName = parcel.readString()!!,
                parentPlanId = parcel.readInt(),
                state = DayState.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<PlanDayModel?> {
            return arrayOfNulls(size)
        }
    }
}
