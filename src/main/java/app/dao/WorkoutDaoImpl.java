/*
 * Stores and reads Workout rows in the workouts table through Room. Three statement adapters built
 * in the constructor serve the writes; insert, insertAll, update, updateAll and delete each run
 * their adapter through CoroutinesRoom inside one write transaction, so a failure anywhere in a
 * batch rolls back all of it. Reads acquire a RoomSQLiteQuery and hand it to __queryList for a
 * one-shot suspend result, or to __observeList or getByIdLive for LiveData that re-runs when the
 * workouts table changes. All reads end in __readList, which decodes the exercises column with the
 * same Converters instance that __bindWorkout encodes with.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.Workout;

import com.valvovel.losebellyfat.database.Converters;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room access for the workouts table; exercises are stored as JSON through Converters.
 */
public final class WorkoutDaoImpl implements WorkoutDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Workout> __insertionAdapterOfWorkout;

  private final EntityDeletionOrUpdateAdapter<Workout> __deletionAdapterOfWorkout;

  private final EntityDeletionOrUpdateAdapter<Workout> __updateAdapterOfWorkout;

  /**
   * __bindWorkout encodes exercises with fromArrayList and __readList decodes them with fromString
   * on this one instance. The two must stay inverse, or stored rows stop reading back as the list
   * that was written.
   */
  private final Converters __converters = new Converters();

  public WorkoutDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWorkout = new EntityInsertionAdapter<Workout>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) binds an id of 0 as NULL so the table generates the key, while any other id
        // is written as given. OR REPLACE then replaces an existing row with that id instead of
        // failing.
        return "INSERT OR REPLACE INTO `workouts` (`id`,`name`,`iconResName`,`fitnessLevel`,`laps`,`restSec`,`parentPlanId`,`exercises`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final Workout entity) {
        __bindWorkout(statement, entity);
      }
    };
    this.__deletionAdapterOfWorkout = new EntityDeletionOrUpdateAdapter<Workout>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `workouts` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final Workout entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfWorkout = new EntityDeletionOrUpdateAdapter<Workout>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Both the SET `id` and the WHERE clause take entity.getId(), so an update rewrites every
        // column but never moves a row to another id. OR ABORT makes a constraint failure throw,
        // which skips setTransactionSuccessful in __handle and rolls the batch back.
        return "UPDATE OR ABORT `workouts` SET `id` = ?,`name` = ?,`iconResName` = ?,`fitnessLevel` = ?,`laps` = ?,`restSec` = ?,`parentPlanId` = ?,`exercises` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final Workout entity) {
        __bindWorkout(statement, entity);
        // Placeholder 9 is the WHERE id; a Workout whose id matches no row changes nothing and
        // raises no error.
        statement.bindLong(9, entity.getId());
      }
    };
  }

  /**
   * Fills placeholders 1 to 8 in the column order shared by the INSERT and UPDATE statements, so a
   * new column has to be added to both SQL strings and here at the same position.
   */
  private void __bindWorkout(final SupportSQLiteStatement statement, final Workout entity) {
    statement.bindLong(1, entity.getId());
    statement.bindString(2, entity.getName());
    statement.bindString(3, entity.getIconResName());
    statement.bindLong(4, entity.getFitnessLevel());
    statement.bindLong(5, entity.getLaps());
    statement.bindLong(6, entity.getRestSec());
    statement.bindLong(7, entity.getParentPlanId());
    statement.bindString(8, __converters.fromArrayList(entity.getExercises()));
  }

  @Override
  public Object insert(final Workout workout, final Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfWorkout.insertAndReturnId(workout);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // endTransaction commits only if setTransactionSuccessful ran. If the insert threw, this
          // finally block rolls back and the exception reaches the caller's coroutine.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertAll(final List<Workout> workouts, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole list shares one transaction, so one failing row undoes the rows written
          // before it; an empty list commits without writing anything.
          __insertionAdapterOfWorkout.insert(workouts);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final Workout workout, final Continuation<? super Unit> continuation) {
    return __handle(__updateAdapterOfWorkout, java.util.Collections.singletonList(workout), continuation);
  }

  @Override
  public Object updateAll(final List<Workout> workouts, final Continuation<? super Unit> continuation) {
    return __handle(__updateAdapterOfWorkout, workouts, continuation);
  }

  @Override
  public Object delete(final Workout workout, final Continuation<? super Unit> continuation) {
    // The delete adapter binds only the id, so the other fields of the passed Workout are ignored.
    return __handle(__deletionAdapterOfWorkout, java.util.Collections.singletonList(workout), continuation);
  }

  /**
   * Runs the adapter's statement once per Workout inside one write transaction; the adapter passed
   * in decides whether that is the UPDATE or the DELETE. The affected-row count from
   * handleMultiple is not returned.
   */
  private Object __handle(final EntityDeletionOrUpdateAdapter<Workout> adapter,
      final List<Workout> workouts, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          adapter.handleMultiple(workouts);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getByFitnessLevel(final int fitnessLevel, final Continuation<? super List<Workout>> continuation) {
    // acquire borrows a pooled query sized for one argument; __queryList releases it after the
    // read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM workouts WHERE fitnessLevel = ? ORDER BY id", 1);
    _statement.bindLong(1, fitnessLevel);
    return __queryList(_statement, continuation);
  }

  @Override
  public Object getAllSnapshot(final Continuation<? super List<Workout>> continuation) {
    return __queryList(RoomSQLiteQuery.acquire("SELECT * FROM workouts ORDER BY id", 0), continuation);
  }

  private Object __queryList(final RoomSQLiteQuery _statement, final Continuation<? super List<Workout>> continuation) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Workout>>() {
      @Override
      @NonNull
      public List<Workout> call() throws Exception {
        try {
          return __readList(_statement);
        } finally {
          // Release runs in finally so the pooled statement goes back even when reading throws,
          // which is why each call acquires its own statement instead of keeping one.
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public LiveData<List<Workout>> getAllLive() {
    // Only rows with parentPlanId 0 are listed; getAllSnapshot has no such filter and returns
    // every row.
    return __observeList(RoomSQLiteQuery.acquire("SELECT * FROM workouts WHERE parentPlanId = 0 ORDER BY id", 0));
  }

  @Override
  public LiveData<List<Workout>> getByFitnessLevelsLive(final int[] fitnessLevels) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM workouts WHERE parentPlanId = 0 AND fitnessLevel IN (");
    // Appends one comma-separated ? per array element, so {1, 3} yields IN (?,?). The argument
    // count passed to acquire below is fitnessLevels.length to match.
    StringUtil.appendPlaceholders(_stringBuilder, fitnessLevels.length);
    _stringBuilder.append(") ORDER BY id");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), fitnessLevels.length);
    int _argIndex = 1;
    for (int _item : fitnessLevels) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    return __observeList(_statement);
  }

  @Override
  public LiveData<Workout> getByIdLive(final int id) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM workouts WHERE id = ?", 1);
    _statement.bindLong(1, id);
    return __db.getInvalidationTracker().createLiveData(new String[]{"workouts"}, false, new Callable<Workout>() {
      @Override
      public Workout call() throws Exception {
        final List<Workout> _rows = __readList(_statement);
        // An id with no row gives a null LiveData value instead of an exception.
        return _rows.isEmpty() ? null : _rows.get(0);
      }

      @Override
      protected void finalize() {
        // The LiveData re-runs this bound statement on every invalidation, so the statement goes
        // back to the pool only when this Callable is finalized.
        _statement.release();
      }
    });
  }

  private LiveData<List<Workout>> __observeList(final RoomSQLiteQuery _statement) {
    return __db.getInvalidationTracker().createLiveData(new String[]{"workouts"}, false, new Callable<List<Workout>>() {
      @Override
      public List<Workout> call() throws Exception {
        return __readList(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  private List<Workout> __readList(final RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are located by name, so the order in which SELECT * returns them does not matter;
      // a missing column throws IllegalArgumentException.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIconResName = CursorUtil.getColumnIndexOrThrow(_cursor, "iconResName");
      final int _cursorIndexOfFitnessLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "fitnessLevel");
      final int _cursorIndexOfLaps = CursorUtil.getColumnIndexOrThrow(_cursor, "laps");
      final int _cursorIndexOfRestSec = CursorUtil.getColumnIndexOrThrow(_cursor, "restSec");
      final int _cursorIndexOfParentPlanId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentPlanId");
      final int _cursorIndexOfExercises = CursorUtil.getColumnIndexOrThrow(_cursor, "exercises");
      final List<Workout> _result = new ArrayList<Workout>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Values are passed by position in the order id, name, iconResName, fitnessLevel, laps,
        // restSec, parentPlanId, exercises. Reordering same-typed constructor parameters in
        // Workout would silently swap fields here.
        _result.add(new Workout(_cursor.getInt(_cursorIndexOfId), _cursor.getString(_cursorIndexOfName),
            _cursor.getString(_cursorIndexOfIconResName), _cursor.getInt(_cursorIndexOfFitnessLevel),
            _cursor.getInt(_cursorIndexOfLaps), _cursor.getInt(_cursorIndexOfRestSec),
            _cursor.getInt(_cursorIndexOfParentPlanId), __converters.fromString(_cursor.getString(_cursorIndexOfExercises))));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }
}
