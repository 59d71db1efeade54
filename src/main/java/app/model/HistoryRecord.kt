package app.model

import android.os.Parcel
import android.os.Parcelable
import app.format.isSameDay
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Parcel field order must match HistoryRecordCreator exactly.
 */
data class HistoryRecord(
    val recordId: Int = 0,
    val timestampStart: Long,
    val timestampEnd: Long,
    val fitnessLevel: Int,
    val workoutName: String,
    val restTime: Int,
    val numberOfExercises: Int,
    val numberOfLaps: Int
) : Parcelable {
    companion object HistoryRecordCompanion {
        @JvmField
        val CREATOR: Parcelable.Creator<HistoryRecord> = HistoryRecordCreator()

        private class TimestampComparator : Comparator<Date> {
            override fun compare(a: Date, b: Date): Int = compareValues(a.time, b.time)
        }

        /**
         * Returns the total hours of all the records.
         */
        fun totalHours(records: List<HistoryRecord>): Long {
            // Calculate the duration in milliseconds
            val durations = records.map { record ->
                record.timestampEnd - record.timestampStart
            }

            // Sum the durations and convert them to whole hours
            val totalMilliseconds = durations.sum()
            // Truncates to whole hours, so 90 minutes in total gives 1. An empty list gives 0.
            return TimeUnit.MILLISECONDS.toHours(totalMilliseconds)
        }

        /**
         * Returns the duration in minutes of the last record.
         */
        fun lastRecordMinutes(records: List<HistoryRecord>): Long {
            // Calculate the duration in milliseconds
            val durations = records.map { record ->
                record.timestampEnd - record.timestampStart
            }

            // Get the total minutes of the last record; no records give 0
            return TimeUnit.MILLISECONDS.toMinutes(durations.lastOrNull() ?: 0L)
        }

        /**
         * Returns the sum of the fitness levels of all the records.
         */
        fun totalFitnessLevel(records: List<HistoryRecord>): Int = records.sumOf { it.fitnessLevel }

        /**
         * Returns the longest streak of days working out in a row.
         */
        fun longestStreak(records: List<HistoryRecord>): Int {
            /* Technically, the user can have more than one workout in a day,
               so that is rounded down to day instead of listing every workout. */
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

            // Days come from the start time in the default time zone, so a workout running past
            // midnight counts for the day it began.
            val timestamps = records.map { record -> Date(record.timestampStart) }
            val timestampsFormatted =
                timestamps.map { timestamp -> simpleDateFormat.format(timestamp) }

            // Filter out dates so only one record shows for each day
            val datesFiltered = timestampsFormatted.distinct()

            // Put the dates in order so they are accurate
            val dates = datesFiltered
                .map { day -> simpleDateFormat.parse(day) }
                .sortedWith(TimestampComparator())

            // Reused across iterations because time is reset at the top of each pass.
            val calendar = Calendar.getInstance()

            // No history, no streak.
            if (dates.isEmpty()) return 0
            var previousDay = dates.first()
            var currentStreak = 1
            var longestStreak = 1

            // Add one to the current streak whenever the previous day is one day before the current day
            for (day in dates.indices) {
                // On the first pass previousDay is the same day, so the check fails and the streak
                // stays 1. For distinct days 1, 2, 3 and 5 the result is 3.
                calendar.time = dates[day]
                calendar.add(Calendar.DATE, -1)

                // Check if the day before the current day and the previous day are the same day
                val previous = Calendar.getInstance()
                previous.time = previousDay

                if (calendar.isSameDay(previous)) {
                    currentStreak++
                    if (longestStreak < currentStreak) {
                        longestStreak = currentStreak
                    }
                } else {
                    currentStreak = 1
                }
                previousDay = dates[day]
            }
            return longestStreak
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Write order must match createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(recordId)
        dest.writeLong(timestampStart)
        dest.writeLong(timestampEnd)
        dest.writeInt(fitnessLevel)
        dest.writeString(workoutName)
        dest.writeInt(restTime)
        dest.writeInt(numberOfExercises)
        dest.writeInt(numberOfLaps)
    }

    override fun toString(): String =
        "HistoryRecord(id=$recordId, timestampStart=$timestampStart, timestampEnd=$timestampEnd, " +
            "fitnessLevel=$fitnessLevel, workoutName=$workoutName, restTime=$restTime, " +
            "numberOfExercises=$numberOfExercises, numberOfLaps=$numberOfLaps)"

    class HistoryRecordCreator : Parcelable.Creator<HistoryRecord> {
        /**
         * The !! throws if the parcel holds a null workoutName.
         */
        override fun createFromParcel(parcel: Parcel): HistoryRecord = HistoryRecord(
            recordId = parcel.readInt(),
            timestampStart = parcel.readLong(),
            timestampEnd = parcel.readLong(),
            fitnessLevel = parcel.readInt(),
            workoutName = parcel.readString()!!,
            restTime = parcel.readInt(),
            numberOfExercises = parcel.readInt(),
            numberOfLaps = parcel.readInt()
        )

        override fun newArray(size: Int): Array<HistoryRecord?> = arrayOfNulls(size)
    }
}
