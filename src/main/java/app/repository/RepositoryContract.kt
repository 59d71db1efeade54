/*
 * Lists everything the screens read and write: exercises, weights, waistlines, trophies, plans,
 * workouts, alarms and history. Members come in three shapes. Suspend functions do a single read
 * or write from a coroutine. LiveData members and functions stay current while they are observed.
 * Plain functions returning lists hand back their result directly, so the caller waits until the
 * read finishes. Some data has more than one of these shapes, for example the latest weight, so
 * the caller picks the one that fits.
 */
package app.repository

import android.content.Context
import androidx.lifecycle.LiveData
import app.level.DataRetention
import app.model.Alarm
import app.model.HistoryRecord
import app.model.TrainingPlan
import app.model.Trophy
import app.model.TrophyType
import app.model.Waistline
import app.model.Weight
import app.model.Workout
import app.model.WorkoutIcon
import com.valvovel.losebellyfat.data.ExerciseInfo
import com.prolificinteractive.materialcalendarview.CalendarDay

/**
 * What the app's repository offers its screens; AppRepository implements it over the DAOs.
 */
interface RepositoryContract {
    suspend fun saveExerciseInfo(exerciseInfo: ExerciseInfo)
    suspend fun saveWaistline(waistline: Waistline)
    suspend fun markTrophyDiscovered(trophy: TrophyType)
    suspend fun updateTrainingPlan(plan: TrainingPlan)
    suspend fun saveWeight(weight: Weight)
    /**
     * The alarm writes take a Context as well as the alarm, which no other write needs.
     */
    suspend fun scheduleAlarm(context: Context, alarm: Alarm)
    suspend fun updateAlarm(context: Context, alarm: Alarm)
    /**
     * The day is the calendar widget's CalendarDay type.
     */
    fun getHistoryRecordsForDay(day: CalendarDay): LiveData<List<HistoryRecord>>
    /**
     * Returns a Long, the same type that getHistoryRecord takes as its id.
     */
    suspend fun saveHistoryRecord(historyRecord: HistoryRecord): Long
    suspend fun deleteWaistline(waistline: Waistline)
    suspend fun deleteAlarm(context: Context, alarm: Alarm)
    /**
     * The chart functions take a DataRetention period that limits which entries they return.
     */
    fun getWeightChart(chartPeriod: DataRetention): LiveData<List<Weight>>
    suspend fun removeWorkout(workout: Workout)
    suspend fun deactivateTrainingPlan(planId: Int)
    suspend fun updateWorkout(workout: Workout)
    /**
     * A one-time suspend read of workouts, unlike the observed getWorkout.
     */
    suspend fun getPersonalWorkouts(): List<Workout>
    suspend fun updateWaistline(waistline: Waistline)
    /**
     * The only trophy write that is not a suspend function.
     */
    fun markTrophyAchieved(trophyType: TrophyType)
    suspend fun insertTrainingPlan(plan: TrainingPlan)
    /**
     * Takes the same IntArray filter that WorkoutSelectionViewModel keeps in selectedFilters.
     */
    fun getWorkoutsByFitnessLevel(fitnessLevelFilters: IntArray): LiveData<List<Workout>>
    suspend fun incrementDaysCompleted(planId: Int)
    val workoutIcons: LiveData<List<WorkoutIcon>>
    fun getWaistlineChart(chartPeriod: DataRetention): LiveData<List<Waistline>>
    suspend fun updateWeight(weight: Weight)
    suspend fun insertWorkout(workout: Workout)
    suspend fun deleteTrainingPlan(plan: TrainingPlan)
    fun getAllWeights(): LiveData<List<Weight>>
    suspend fun updateWorkouts(workouts: List<Workout>)
    val allExerciseInfo: LiveData<List<ExerciseInfo>>
    /**
     * Returns null when nothing has been stored. latestWeight is the observed version.
     */
    suspend fun getLatestWeight(): Weight?
    val allTrophies: LiveData<List<Trophy>>
    /**
     * This and the other plain list getters are synchronous reads.
     */
    fun getWeightList(): List<Weight>
    /**
     * The one-shot load that ExerciseSelectionViewModel runs once.
     */
    suspend fun loadExerciseInfos(): List<ExerciseInfo>
    val historyRecords: LiveData<List<HistoryRecord>>
    fun getTrophyList(): List<Trophy>
    fun getTrainingPlan(planId: Int): LiveData<TrainingPlan>
    fun getAlarms(): List<Alarm>
    fun getWorkout(id: Int): LiveData<Workout>
    val trainingPlans: LiveData<List<TrainingPlan>>
    val latestWeight: LiveData<Weight>
    fun getWaistlines(): List<Waistline>
    val activeAlarms: LiveData<List<Alarm>>
    fun getAlarm(id: Int): LiveData<Alarm>
    suspend fun loadTrainingPlans(): List<TrainingPlan>
    fun getHistoryRecord(id: Long): LiveData<HistoryRecord>
    fun getHistoryRecordList(): List<HistoryRecord>
    val waistlinesLive: LiveData<List<Waistline>>
    suspend fun loadWorkouts(): List<Workout>
    val latestWaistline: LiveData<Waistline>
    /**
     * Removes every waistline, unlike deleteWaistline, which removes one.
     */
    suspend fun deleteAllWaistlines()
    suspend fun deleteWeight(weight: Weight)
}
