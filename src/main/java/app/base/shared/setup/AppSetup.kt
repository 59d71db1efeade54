/*
 * Builds the single AppRepository from every DAO of the Room database and installs a WorkManager
 * instance. Both are stored in process-wide statics that later code reads.
 */
package app.base.shared.setup

import android.app.Application
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.repository.AppRepository
import com.valvovel.losebellyfat.core.MyApplication
import com.valvovel.losebellyfat.database.AppDatabase

/**
 * One-time setup at process start (MyApplication.onCreate), before any screen runs.
 */
object AppSetup {

    /**
     * Must run before anything reads MyApplication.repository or asks for WorkManager, since both
     * are only set here.
     */
    fun init(application: Application) {
        // The one repository over the database's DAOs.
        val db = AppDatabase.getDatabase(application)
        // The nine DAOs are passed by position, so their order must match the parameter order of
        // AppRepository's constructor.
        MyApplication.repository = AppRepository(db.getAlarmDao(), db.getExerciseInfoDao(), db.getHistoryDao(),
            db.getTrainingPlanDao(), db.getTrophyDao(), db.getWaistlineDao(), db.getWeightHistoryDao(), db.getWorkoutDao(), db.getWorkoutIconDao())
        // WorkManager (trophy check, alarm reset): the library's start-up provider is not in the manifest, so
        // each Application sets up its own instance here (a fresh one, also when a test starts a new Application).
        val workConfig = Configuration.Builder().build()
        // setDelegate replaces whatever instance was installed before, and the task executor is
        // built from the same configuration's executor.
        WorkManagerImpl.setDelegate(WorkManagerImpl(application, workConfig, WorkManagerTaskExecutor(workConfig.taskExecutor)))
    }
}
