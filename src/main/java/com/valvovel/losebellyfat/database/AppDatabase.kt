/*
 * Provides the app's single Room database and its DAO accessors, built lazily by getDatabase and
 * shared through a volatile instance. When Room first creates the file, PrepopulateCallback
 * launches a background coroutine that fills it with icons, exercises, training plans, programs,
 * workouts and trophies. Room opens the file only on first use, so initialize forces that open to
 * start seeding early. A database that already exists keeps its data, since onCreate does not run
 * again.
 */
package com.valvovel.losebellyfat.database

import android.content.Context
import com.valvovel.losebellyfat.data.ExerciseInfo
import app.dao.AlarmDao
import app.dao.ExerciseDao
import app.dao.HistoryDao
import app.dao.WaistlineDao
import app.dao.WorkoutDao
import app.dao.TrophyDao
import app.dao.WeightHistoryDao
import app.dao.TrainingPlanDao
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

abstract class AppDatabase: RoomDatabase() {

    abstract fun getAlarmDao(): AlarmDao
    abstract fun getExerciseInfoDao(): ExerciseDao
    abstract fun getHistoryDao(): HistoryDao
    abstract fun getTrainingPlanDao(): TrainingPlanDao
    abstract fun getTrophyDao(): TrophyDao
    abstract fun getWaistlineDao(): WaistlineDao
    abstract fun getWeightHistoryDao(): WeightHistoryDao
    abstract fun getWorkoutDao(): WorkoutDao
    abstract fun getWorkoutIconDao(): WorkoutIconDao

    /** Opens the database file, so a first creation runs the seeding callback. */
    fun initialize() {
        openHelper.writableDatabase
    }


    companion object {
        @Volatile private var instance: AppDatabase? = null

        /**
         * Double-checked locking: the unsynchronized read is fast once the instance is set, and
         * the second check inside the lock keeps two threads from each building a database.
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
         * Reaches the database through getDatabase rather than the SupportSQLiteDatabase given to
         * onCreate, so inserts go through the DAOs. The order is icons, exercise info, training
         * plans, program workouts, library workouts, then trophies.
         */
        private suspend fun prepopulate(context: Context) {
            val db = getDatabase(context)

            db.getWorkoutIconDao().insertAll(WorkoutIcon.allIcons())
            db.getExerciseInfoDao().insertAll(ExerciseInfo.getAllExercises())
            db.getTrainingPlanDao().insertAll(ProgramCatalog(context).getTrainingPlans())
            db.getWorkoutDao().insertAll(ProgramCatalog(context).getAllPrograms())
            db.getWorkoutDao().insertAll(WorkoutLibrary(context).getAllWorkouts())
            db.getTrophyDao().insertAll(Trophy.createAllTrophies())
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
