/*
 * Holds one waistline measurement with its goal and timestamp and sends it through Android
 * Parcels.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class Waistline(
		val id: Int = 0,
		var waistline: Float,
		var goal: Float = 0f,
		var date: Long) : Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun toString(): String {
		// date is read as epoch milliseconds and printed in the default time zone; id and goal are
		// left out.
		return "Waistline = $waistline Date = ${Date(date)}"
	}

	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeInt(id)
		out.writeFloat(waistline)
		out.writeFloat(goal)
		out.writeLong(date)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<Waistline> = WaistlineCreator()
	}

	class WaistlineCreator : Parcelable.Creator<Waistline> {
		override fun createFromParcel(parcel: Parcel): Waistline {
			// Named arguments still evaluate in the order written, so reads follow id, waistline,
			// goal, date, the same order writeToParcel uses; a Parcel carries no field names.
			return Waistline(
					id = parcel.readInt(),
					waistline = parcel.readFloat(),
					goal = parcel.readFloat(),
					date = parcel.readLong()
			)
		}

		override fun newArray(size: Int): Array<Waistline?> {
			@Suppress("UNCHECKED_CAST")
			return arrayOfNulls<Waistline>(size) as Array<Waistline?>
		}
	}
}
