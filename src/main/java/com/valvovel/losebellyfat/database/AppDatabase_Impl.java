/*
 * Implements the app's Room database. The open callback creates nine tables at schema version 1
 * and stamps an identity hash, the invalidation tracker watches those same tables, and each DAO
 * getter builds its implementation once, on first use. RoomOpenHelper drives the callbacks:
 * createAllTables then onCreate for a new file, dropAllTables then createAllTables on a
 * destructive upgrade, and onOpen every time. The table names are written out separately in the
 * CREATE, DROP, DELETE and tracker lists, so all four must stay identical.
 */
package com.valvovel.losebellyfat.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.dao.AlarmDao;
import app.dao.AlarmDaoImpl;
import app.dao.ExerciseDao;
import app.dao.ExerciseDaoImpl;
import app.dao.HistoryDao;
import app.dao.HistoryDaoImpl;
import app.dao.TrainingPlanDao;
import app.dao.TrainingPlanDaoImpl;
import app.dao.TrophyDao;
import app.dao.TrophyDaoImpl;
import app.dao.WaistlineDao;
import app.dao.WaistlineDaoImpl;
import app.dao.WeightHistoryDao;
import app.dao.WeightHistoryDaoImpl;
import app.dao.WorkoutDao;
import app.dao.WorkoutDaoImpl;
import app.dao.WorkoutIconDao;
import app.dao.WorkoutIconDaoImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Hand-written in the form room-compiler 2.6 generates; Room.databaseBuilder finds it by the
 * name AppDatabase_Impl. Schema version 1, nine tables.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Each DAO field starts null and is set once by its getter; volatile makes the getter's unlocked
   * read see a fully built DAO.
   */
  private volatile AlarmDao _alarmDao;

  private volatile ExerciseDao _exerciseDao;

  private volatile HistoryDao _historyDao;

  private volatile TrainingPlanDao _trainingPlanDao;

  private volatile TrophyDao _trophyDao;

  private volatile WaistlineDao _waistlineDao;

  private volatile WeightHistoryDao _weightHistoryDao;

  private volatile WorkoutDao _workoutDao;

  private volatile WorkoutIconDao _workoutIconDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The 1 is the schema version that the open helper compares with the version stored in the
    // file to decide between creating, upgrading or just opening.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Every table uses CREATE TABLE IF NOT EXISTS, so running this on a file that already has
        // a table leaves that table and its rows as they are.
        db.execSQL("CREATE TABLE IF NOT EXISTS `alarms` (`alarmId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `enabled` INTEGER NOT NULL, `hours` INTEGER NOT NULL, `minutes` INTEGER NOT NULL, `days` TEXT NOT NULL)");
        // Like trophies, exercise_info has no AUTOINCREMENT on its INTEGER key, so an insert
        // without an id may reuse the highest key after the newest row is deleted.
        db.execSQL("CREATE TABLE IF NOT EXISTS `exercise_info` (`exercise_info_id` INTEGER PRIMARY KEY NOT NULL, `name_res` TEXT, `description_res` TEXT, `instruction_res_male` TEXT, `instruction_res_female` TEXT, `beats_per_minute` INTEGER NOT NULL, `is_unlocked` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `history_records` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestampStart` INTEGER NOT NULL, `timestampEnd` INTEGER NOT NULL, `fitnessLevel` INTEGER NOT NULL, `workoutName` TEXT, `restTime` INTEGER NOT NULL, `numberOfExercises` INTEGER NOT NULL, `numberOfLaps` INTEGER NOT NULL)");
        // Lists such as a plan's dayWorkoutIds, a workout's exercises and an alarm's days are
        // stored in single TEXT columns, not in join tables.
        db.execSQL("CREATE TABLE IF NOT EXISTS `training_plans` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `description` TEXT, `iconResName` TEXT, `fitnessLevel` INTEGER NOT NULL, `daysCompleted` INTEGER NOT NULL, `dayWorkoutIds` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `trophies` (`id` INTEGER PRIMARY KEY NOT NULL, `is_achieved` INTEGER NOT NULL, `is_discovered` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `waistlines` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `waistline` REAL NOT NULL, `goal` REAL NOT NULL, `date` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `weights` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `weight` REAL NOT NULL, `goal` REAL NOT NULL, `date` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `workouts` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `iconResName` TEXT NOT NULL, `fitnessLevel` INTEGER NOT NULL, `laps` INTEGER NOT NULL, `restSec` INTEGER NOT NULL, `parentPlanId` INTEGER NOT NULL, `exercises` TEXT NOT NULL)");
        // workout_icons is keyed by a TEXT id, so inserting an existing id conflicts instead of
        // adding a new row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `workout_icons` (`id` TEXT NOT NULL, `isCustom` INTEGER NOT NULL, `isUnlocked` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // RoomOpenHelper reads this row back on every open and compares it with the identity and
        // legacy hashes passed after the delegate. A file holding any other hash is refused, so
        // this string and those two must change together.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'valvovel-v1')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Runs when no migration covers a version change and destructive fallback is allowed. The
        // tables are dropped first, then the callbacks are told, and createAllTables rebuilds an
        // empty schema afterwards.
        db.execSQL("DROP TABLE IF EXISTS `alarms`");
        db.execSQL("DROP TABLE IF EXISTS `exercise_info`");
        db.execSQL("DROP TABLE IF EXISTS `history_records`");
        db.execSQL("DROP TABLE IF EXISTS `training_plans`");
        db.execSQL("DROP TABLE IF EXISTS `trophies`");
        db.execSQL("DROP TABLE IF EXISTS `waistlines`");
        db.execSQL("DROP TABLE IF EXISTS `weights`");
        db.execSQL("DROP TABLE IF EXISTS `workouts`");
        db.execSQL("DROP TABLE IF EXISTS `workout_icons`");
        // mCallbacks is read once into a local and is null when the builder was given no
        // callbacks.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase is set before the tracker is initialised and before the callbacks run, so both
        // see an open database.
        mDatabase = db;
        // Prepares the tracker's bookkeeping on this connection so that later writes to the nine
        // tables can be reported to observers.
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Returns valid without reading any table, so opening never compares the file's columns
        // with anything.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "valvovel-v1", "valvovel-v1");
    // config.name is the file name; SupportSQLiteOpenHelper treats a null name as an in-memory
    // database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration
        .builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // The shadow-table and view maps are empty, so an observer of a table is told only about
    // writes to that table.
    return new InvalidationTracker(this, new HashMap<String, String>(0),
        new HashMap<String, Set<String>>(0), "alarms","exercise_info","history_records","training_plans","trophies","waistlines","weights","workouts","workout_icons");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All nine deletes share one transaction, so a failure partway through leaves every table as
      // it was.
      super.beginTransaction();
      // DELETE leaves sqlite_sequence untouched, so AUTOINCREMENT tables keep counting: after
      // clearing a table whose last id was 57, the next insert gets 58.
      _db.execSQL("DELETE FROM `alarms`");
      _db.execSQL("DELETE FROM `exercise_info`");
      _db.execSQL("DELETE FROM `history_records`");
      _db.execSQL("DELETE FROM `training_plans`");
      _db.execSQL("DELETE FROM `trophies`");
      _db.execSQL("DELETE FROM `waistlines`");
      _db.execSQL("DELETE FROM `weights`");
      _db.execSQL("DELETE FROM `workouts`");
      _db.execSQL("DELETE FROM `workout_icons`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The WAL checkpoint and VACUUM run after the transaction ends, even on failure. VACUUM
      // cannot run inside a transaction, so it is skipped while a caller's outer transaction is
      // still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Every DAO maps to an empty list, so none of them needs a type converter supplied to the
    // builder.
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AlarmDao.class, new ArrayList<Class<?>>());
    _typeConvertersMap.put(ExerciseDao.class, new ArrayList<Class<?>>());
    _typeConvertersMap.put(HistoryDao.class, new ArrayList<Class<?>>());
    _typeConvertersMap.put(TrainingPlanDao.class, new ArrayList<Class<?>>());
    _typeConvertersMap.put(TrophyDao.class, new ArrayList<Class<?>>());
    _typeConvertersMap.put(WaistlineDao.class, new ArrayList<Class<?>>());
    _typeConvertersMap.put(WeightHistoryDao.class, new ArrayList<Class<?>>());
    _typeConvertersMap.put(WorkoutDao.class, new ArrayList<Class<?>>());
    _typeConvertersMap.put(WorkoutIconDao.class, new ArrayList<Class<?>>());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // There are no auto-migration specs and no auto-migrations, so a version change relies on
    // whatever migrations or fallback the builder is given.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  /**
   * Uses double-checked creation. The fast path returns the cached DAO without locking; otherwise
   * the check is repeated under the database's monitor, so two threads never build two instances.
   * The other eight getters follow the same pattern.
   */
  @Override
  public AlarmDao getAlarmDao() {
    if (_alarmDao != null) {
      return _alarmDao;
    } else {
      synchronized(this) {
        if (_alarmDao == null) {
          _alarmDao = new AlarmDaoImpl(this);
        }
        return _alarmDao;
      }
    }
  }

  @Override
  public ExerciseDao getExerciseInfoDao() {
    if (_exerciseDao != null) {
      return _exerciseDao;
    } else {
      synchronized(this) {
        if (_exerciseDao == null) {
          _exerciseDao = new ExerciseDaoImpl(this);
        }
        return _exerciseDao;
      }
    }
  }

  @Override
  public HistoryDao getHistoryDao() {
    if (_historyDao != null) {
      return _historyDao;
    } else {
      synchronized(this) {
        if (_historyDao == null) {
          _historyDao = new HistoryDaoImpl(this);
        }
        return _historyDao;
      }
    }
  }

  @Override
  public TrainingPlanDao getTrainingPlanDao() {
    if (_trainingPlanDao != null) {
      return _trainingPlanDao;
    } else {
      synchronized(this) {
        if (_trainingPlanDao == null) {
          _trainingPlanDao = new TrainingPlanDaoImpl(this);
        }
        return _trainingPlanDao;
      }
    }
  }

  @Override
  public TrophyDao getTrophyDao() {
    if (_trophyDao != null) {
      return _trophyDao;
    } else {
      synchronized(this) {
        if (_trophyDao == null) {
          _trophyDao = new TrophyDaoImpl(this);
        }
        return _trophyDao;
      }
    }
  }

  @Override
  public WaistlineDao getWaistlineDao() {
    if (_waistlineDao != null) {
      return _waistlineDao;
    } else {
      synchronized(this) {
        if (_waistlineDao == null) {
          _waistlineDao = new WaistlineDaoImpl(this);
        }
        return _waistlineDao;
      }
    }
  }

  @Override
  public WeightHistoryDao getWeightHistoryDao() {
    if (_weightHistoryDao != null) {
      return _weightHistoryDao;
    } else {
      synchronized(this) {
        if (_weightHistoryDao == null) {
          _weightHistoryDao = new WeightHistoryDaoImpl(this);
        }
        return _weightHistoryDao;
      }
    }
  }

  @Override
  public WorkoutDao getWorkoutDao() {
    if (_workoutDao != null) {
      return _workoutDao;
    } else {
      synchronized(this) {
        if (_workoutDao == null) {
          _workoutDao = new WorkoutDaoImpl(this);
        }
        return _workoutDao;
      }
    }
  }

  @Override
  public WorkoutIconDao getWorkoutIconDao() {
    if (_workoutIconDao != null) {
      return _workoutIconDao;
    } else {
      synchronized(this) {
        if (_workoutIconDao == null) {
          _workoutIconDao = new WorkoutIconDaoImpl(this);
        }
        return _workoutIconDao;
      }
    }
  }
}
