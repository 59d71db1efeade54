package com.valvovel.losebellyfat.database

import android.content.Context
import com.valvovel.losebellyfat.data.ExerciseInfo
import app.dao.AlarmDao
import app.dao.ExerciseDao
import app.dao.HistoryDao
import app.dao.RecordDao
import app.dao.RecordDao2
import app.dao.TrophyDao
import app.dao.WeightHistoryDao
import app.dao.WorkoutDao
import app.dao.WorkoutIconDao
import db.g_2
import db.j1_2
import db.w0_2
import e1.r_2
import e1.s_2
import app.exercise.ProgramCatalog
import app.exercise.WorkoutLibrary
import app.model.Trophy
import app.model.WorkoutIcon

/**
 * Getter names do not match the DAO types they return; callers should go by the return type.
 */
abstract class AppDatabase: s_2() {

    abstract fun getExerciseDao(): AlarmDao
    abstract fun getExerciseInfoDao(): ExerciseDao
    abstract fun getHistoryDao(): HistoryDao
    abstract fun getSettingsDao(): WorkoutDao
    abstract fun getCategoryDao(): TrophyDao
    abstract fun getReminderDao(): RecordDao
    abstract fun getNoteDao(): WeightHistoryDao
    abstract fun getPresetDao(): RecordDao2
    abstract fun getStatsDao(): WorkoutIconDao


    companion object {
        @Volatile private var instance: AppDatabase? = null

        /**
         * Double-checked locking: the volatile read skips the lock once built, and the second
         * check inside it stops two threads from each building an instance.
         */
        fun getDatabase(context: Context): AppDatabase {
            return instance
                ?: synchronized(this) {
                    instance ?: buildDatabase(context).also { instance = it }
                }
        }

        private fun buildDatabase(context: Context): AppDatabase {

            return r_2.a(
                context,
                AppDatabase::class.java,
                "valvovel_db"
            ).a(PrepopulateCallback(context))
                .d()
        }

        /**
         * Called from the creation callback; it fetches the singleton rather than using the handle
         * given to the callback.
         */
        private suspend fun prepopulate(context: Context) {
            val db = getDatabase(context)

            // Icons and exercise infos go in before program workouts and trophies.
            db.getStatsDao().insertAll(WorkoutIcon.getAllIcons())
            db.getExerciseInfoDao().insertAll(ExerciseInfo.getAllExercises())
            db.getSettingsDao().insertAll(ProgramCatalog(context).getAllProgramWorkouts())
            db.getPresetDao().deleteAll(ProgramCatalog(context).getAllPrograms())
            db.getPresetDao().deleteAll(WorkoutLibrary(context).getAllWorkouts())
            db.getCategoryDao().insertAll(Trophy.getAllTrophies())
        }

        class PrepopulateCallback(private val context: Context): s_2.b_2() {
            override fun a(db: i1.g_2) {
                super.a(db)
                // Fills the freshly created database off the calling thread
                g_2.d(j1_2.n, w0_2.a()) {
                    prepopulate(context)
                }
            }
        }

    }

}
