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
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.exercise.ProgramCatalog
import app.exercise.WorkoutLibrary
import app.model.Trophy
import app.model.WorkoutIcon

/**
 * Getter names do not match the DAO types they return; callers should go by the return type.
 */
abstract class AppDatabase: RoomDatabase() {

    abstract fun getExerciseDao(): AlarmDao
    abstract fun getExerciseInfoDao(): ExerciseDao
    abstract fun getHistoryDao(): HistoryDao
    abstract fun getSettingsDao(): WorkoutDao
    abstract fun getCategoryDao(): TrophyDao
    abstract fun getReminderDao(): RecordDao
    abstract fun getNoteDao(): WeightHistoryDao
    abstract fun getPresetDao(): RecordDao2
    abstract fun getStatsDao(): WorkoutIconDao

    /** Opens the database file, so a first creation runs the seeding callback. */
    fun initialize() {
        openHelper.writableDatabase
    }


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

            return Room.databaseBuilder(
                context,
                AppDatabase::class.java,
                "valvovel_db"
            ).addCallback(PrepopulateCallback(context))
                .build()
        }

        /**
         * Called from the creation callback; it fetches the singleton rather than using the handle
         * given to the callback.
         */
        private suspend fun prepopulate(context: Context) {
            val db = getDatabase(context)

            // Icons and exercise infos go in before program workouts and trophies.
            db.getStatsDao().insertAll(WorkoutIcon.allIcons())
            db.getExerciseInfoDao().insertAll(ExerciseInfo.getAllExercises())
            db.getSettingsDao().insertAll(ProgramCatalog(context).getTrainingPlans())
            db.getPresetDao().insertAll(ProgramCatalog(context).getAllPrograms())
            db.getPresetDao().insertAll(WorkoutLibrary(context).getAllWorkouts())
            db.getCategoryDao().insertAll(Trophy.createAllTrophies())
        }

        class PrepopulateCallback(private val context: Context): RoomDatabase.Callback() {
            override fun onCreate(db: SupportSQLiteDatabase) {
                super.onCreate(db)
                // Fills the freshly created database off the calling thread
                GlobalScope.launch(Dispatchers.IO) {
                    prepopulate(context)
                }
            }
        }

    }

}
