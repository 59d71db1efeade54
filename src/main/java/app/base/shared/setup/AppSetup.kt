package app.base.shared.setup

import android.app.Application
import app.repository.AppRepository
import com.valvovel.losebellyfat.core.MyApplication
import com.valvovel.losebellyfat.database.AppDatabase

/**
 * One-time setup at process start (MyApplication.onCreate), before any screen runs.
 */
object AppSetup {

    fun init(application: Application) {
        // The one repository over the database's DAOs (getter names differ from their DAO types).
        val db = AppDatabase.getDatabase(application)
        MyApplication.repository = AppRepository(db.getExerciseDao(), db.getExerciseInfoDao(), db.getHistoryDao(),
            db.getSettingsDao(), db.getCategoryDao(), db.getReminderDao(), db.getNoteDao(), db.getPresetDao(), db.getStatsDao())
    }
}
