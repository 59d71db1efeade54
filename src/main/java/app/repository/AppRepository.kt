/*
 * Implements RepositoryContract by forwarding each call to one of nine injected DAOs, so the
 * repository holds no state of its own beyond those references. Most methods are single
 * delegations. A few add logic: the alarm methods pair each DAO write with Alarm.setAlarm or
 * Alarm.cancelAlarm, the per-day history query builds a midnight-based time window, and the chart
 * queries compute a window from a retention period. Reads come in two forms: LiveData returned by
 * the DAO for observers, and suspend or plain calls that return a one-time list.
 */
package app.repository

import android.content.Context
import androidx.lifecycle.LiveData
import app.dao.AlarmDao
import app.dao.ExerciseDao
import app.dao.HistoryDao
import app.dao.WaistlineDao
import app.dao.WorkoutDao
import app.dao.TrophyDao
import app.dao.WeightHistoryDao
import app.dao.TrainingPlanDao
import app.dao.WorkoutIconDao
import app.level.DataRetention
import app.level.FitnessLevel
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
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * Lớp quản lý tập trung tất cả các tác vụ nghiệp vụ của ứng dụng.
 */
class AppRepository(
    private val alarmDao: AlarmDao,
    private val exerciseInfoDao: ExerciseDao,
    private val historyRecordDao: HistoryDao,
    private val trainingPlanDao: TrainingPlanDao,
    private val trophyDao: TrophyDao,
    private val waistlineDao: WaistlineDao,
    private val weightDao: WeightHistoryDao,
    private val workoutDao: WorkoutDao,
    private val workoutIconDao: WorkoutIconDao
) : RepositoryContract {

    override suspend fun saveExerciseInfo(exerciseInfo: ExerciseInfo) {
        exerciseInfoDao.updateExercise(exerciseInfo)
    }

    override suspend fun saveWaistline(waistline: Waistline) {
        waistlineDao.insert(waistline)
    }

    override suspend fun markTrophyDiscovered(trophy: TrophyType) {
        trophyDao.markDiscovered(trophy.number)
    }

    override suspend fun updateTrainingPlan(plan: TrainingPlan) {
        trainingPlanDao.update(plan)
    }

    override suspend fun saveWeight(weight: Weight) {
        weightDao.insert(weight)
    }

    /**
     * insertAlarm returns the new row id as a Long, which is narrowed to Int and written into
     * alarm.alarmId. Scheduling happens only after that, so setAlarm receives an alarm that
     * carries its stored id.
     */
    override suspend fun scheduleAlarm(context: Context, alarm: Alarm) {
        alarm.alarmId = alarmDao.insertAlarm(alarm).toInt()
        Alarm.setAlarm(context, alarm)
    }

    /**
     * The row is written first, then the alarm is cancelled and set again, so the schedule is
     * rebuilt from the updated values.
     */
    override suspend fun updateAlarm(context: Context, alarm: Alarm) {
        alarmDao.updateAlarm(alarm)
        Alarm.cancelAlarm(context, alarm)
        Alarm.setAlarm(context, alarm)
    }

    override fun getHistoryRecordsForDay(day: CalendarDay): LiveData<List<HistoryRecord>> {
        // Truncates the selected day to 00:00:00.000 in the calendar's own time zone, which makes
        // start the first millisecond of that day.
        val cal = day.calendar.apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        val start = cal.timeInMillis
        // The window is 24 hours minus one millisecond: with start at midnight T, end is
        // T + 86,399,999 ms, which is 23:59:59.999 of that day.
        val end = start + TimeUnit.DAYS.toMillis(1) - 1
        return historyRecordDao.observeBetween(start, end)
    }

    override suspend fun saveHistoryRecord(historyRecord: HistoryRecord): Long {
        return historyRecordDao.insert(historyRecord)
    }

    override suspend fun deleteWaistline(waistline: Waistline) {
        waistlineDao.delete(waistline)
    }

    /**
     * This runs in the reverse order of scheduleAlarm: the alarm is cancelled while its row still
     * exists, and only then is the row deleted.
     */
    override suspend fun deleteAlarm(context: Context, alarm: Alarm) {
        Alarm.cancelAlarm(context, alarm)
        alarmDao.deleteAlarm(alarm)
    }

    /**
     * The window runs from now minus the retention period to eight hours after now. For example,
     * with a 7-day period at time N, the bounds are N − 604,800,000 and N + 28,800,000. The clock
     * is read twice, so the two bounds come from slightly different instants.
     */
    override fun getWeightChart(chartPeriod: DataRetention): LiveData<List<Weight>> {
        val retentionTime = System.currentTimeMillis() - chartPeriod.millis
        val end = System.currentTimeMillis() + TimeUnit.HOURS.toMillis(8)
        return weightDao.getBetweenLive(retentionTime, end)
    }

    override suspend fun removeWorkout(workout: Workout) {
        workoutDao.delete(workout)
    }

    /**
     * The plan is not removed. Its daysCompleted counter is set to 0 and the row stays in place,
     * unlike deleteTrainingPlan.
     */
    override suspend fun deactivateTrainingPlan(planId: Int) {
        trainingPlanDao.setDaysCompleted(planId, 0)
    }

    override suspend fun updateWorkout(workout: Workout) {
        workoutDao.update(workout)
    }

    /**
     * Returns a one-time list filtered to the single fitness-level code
     * FitnessLevel.PERSONAL.code.
     */
    override suspend fun getPersonalWorkouts(): List<Workout> {
        return workoutDao.getByFitnessLevel(FitnessLevel.PERSONAL.code)
    }

    override suspend fun updateWaistline(waistline: Waistline) {
        waistlineDao.update(waistline)
    }

    /**
     * This method is not suspend, unlike markTrophyDiscovered, so the DAO write runs on whichever
     * thread calls it.
     */
    override fun markTrophyAchieved(trophyType: TrophyType) {
        trophyDao.markAchieved(trophyType.number)
    }

    override suspend fun insertTrainingPlan(plan: TrainingPlan) {
        trainingPlanDao.insert(plan)
    }

    /**
     * An empty filter array means no filtering, so every workout is returned rather than none. Any
     * non-empty array is passed through as a set of level codes.
     */
    override fun getWorkoutsByFitnessLevel(fitnessLevelFilters: IntArray): LiveData<List<Workout>> {
        return if (fitnessLevelFilters.isEmpty()) {
            workoutDao.getAllLive()
        } else {
            workoutDao.getByFitnessLevelsLive(fitnessLevelFilters)
        }
    }

    /**
     * The increment is done inside the DAO from the plan id alone; no plan object is read here
     * first.
     */
    override suspend fun incrementDaysCompleted(planId: Int) {
        trainingPlanDao.incrementDaysCompleted(planId)
    }

    /**
     * The getter calls the DAO on every access instead of storing one LiveData, which is also true
     * of the other get() properties in this class.
     */
    override val workoutIcons: LiveData<List<WorkoutIcon>> get() = workoutIconDao.observeCustomIcons()

    /**
     * Uses the same window as getWeightChart, from the retention period before now to eight hours
     * after now, applied to waistline rows.
     */
    override fun getWaistlineChart(chartPeriod: DataRetention): LiveData<List<Waistline>> {
        val init = System.currentTimeMillis() - chartPeriod.millis
        val end = System.currentTimeMillis() + TimeUnit.HOURS.toMillis(8)
        return waistlineDao.getBetween(init, end)
    }

    override suspend fun updateWeight(weight: Weight) {
        weightDao.update(weight)
    }

    override suspend fun insertWorkout(workout: Workout) {
        workoutDao.insert(workout)
    }

    override suspend fun deleteTrainingPlan(plan: TrainingPlan) {
        trainingPlanDao.delete(plan)
    }

    override fun getAllWeights(): LiveData<List<Weight>> {
        return weightDao.getAllLive()
    }

    override suspend fun updateWorkouts(workouts: List<Workout>) {
        workoutDao.updateAll(workouts)
    }

    override val allExerciseInfo: LiveData<List<ExerciseInfo>> get() = exerciseInfoDao.observeExercises()

    override suspend fun getLatestWeight(): Weight? {
        return weightDao.getLatest()
    }

    override val allTrophies: LiveData<List<Trophy>> get() = trophyDao.getAll()

    /**
     * A plain, non-suspend call that returns a one-time list from the DAO on the caller's thread.
     * getTrophyList, getAlarms, getWaistlines and getHistoryRecordList work the same way.
     */
    override fun getWeightList(): List<Weight> {
        return weightDao.getAll()
    }

    override suspend fun loadExerciseInfos(): List<ExerciseInfo> {
        return exerciseInfoDao.getExercises()
    }

    /**
     * Observes every history record with no date bounds. getHistoryRecordsForDay is the bounded
     * alternative.
     */
    override val historyRecords: LiveData<List<HistoryRecord>> get() = historyRecordDao.observeAll()

    override fun getTrophyList(): List<Trophy> {
        return trophyDao.getAllNow()
    }

    override fun getTrainingPlan(planId: Int): LiveData<TrainingPlan> {
        return trainingPlanDao.getById(planId)
    }

    override fun getAlarms(): List<Alarm> {
        return alarmDao.getAlarms()
    }

    override fun getWorkout(id: Int): LiveData<Workout> {
        return workoutDao.getByIdLive(id)
    }

    override val trainingPlans: LiveData<List<TrainingPlan>> get() = trainingPlanDao.getAll()

    override val latestWeight: LiveData<Weight> get() = weightDao.getLatestLive()

    override fun getWaistlines(): List<Waistline> {
        return waistlineDao.getAllNow()
    }

    override val activeAlarms: LiveData<List<Alarm>> get() = alarmDao.observeAlarms()

    override fun getAlarm(id: Int): LiveData<Alarm> {
        return alarmDao.observeAlarm(id)
    }

    override suspend fun loadTrainingPlans(): List<TrainingPlan> {
        return trainingPlanDao.loadAll()
    }

    override fun getHistoryRecord(id: Long): LiveData<HistoryRecord> {
        return historyRecordDao.observeById(id)
    }

    override fun getHistoryRecordList(): List<HistoryRecord> {
        return historyRecordDao.getAll()
    }

    override val waistlinesLive: LiveData<List<Waistline>> get() = waistlineDao.getAll()

    override suspend fun loadWorkouts(): List<Workout> {
        return workoutDao.getAllSnapshot()
    }

    override val latestWaistline: LiveData<Waistline> get() = waistlineDao.getLatest()

    /**
     * Removes every waistline row in one DAO call. Observers of waistlinesLive and latestWaistline
     * are fed from the same table.
     */
    override suspend fun deleteAllWaistlines() {
        waistlineDao.deleteAll()
    }

    override suspend fun deleteWeight(weight: Weight) {
        weightDao.delete(weight)
    }
}
