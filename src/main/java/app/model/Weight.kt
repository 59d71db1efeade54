/*
 * Holds one weight reading with its goal and timestamp and sends it through Android Parcels,
 * mirroring Waistline field for field.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class Weight(
		val id: Int = 0,
		var weight: Float,
		var goal: Float = 0f,
		var date: Long) : Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun toString(): String {
		// Prints date as epoch milliseconds in the default time zone; id and goal are omitted.
		return "Weight = $weight Date = ${Date(date)}"
	}

	/**
	 * Writes id, weight, goal, date; WeightCreator must read them in this same order, since a
	 * Parcel has no field names.
	 */
	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeInt(id)
		out.writeFloat(weight)
		out.writeFloat(goal)
		out.writeLong(date)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<Weight> = WeightCreator()
	}

	class WeightCreator : Parcelable.Creator<Weight> {
		override fun createFromParcel(parcel: Parcel): Weight {
			return Weight(
					id = parcel.readInt(),
					weight = parcel.readFloat(),
					goal = parcel.readFloat(),
					date = parcel.readLong()
			)
		}

		override fun newArray(size: Int): Array<Weight?> {
			@Suppress("UNCHECKED_CAST")
			return arrayOfNulls<Weight>(size) as Array<Weight?>
		}
	}
}
