/*
 * Persists and reads HistoryRecord rows in the history_records table through a Room database. The
 * single insertion adapter, built in the constructor, writes a record with nullif, so an id of 0
 * leaves the choice of id to the database. insert runs this adapter in a transaction on a
 * coroutine and returns the row id. Every read shares one row-to-HistoryRecord mapping:
 * observeAll, observeById and observeBetween return LiveData that rerun their query whenever
 * history_records changes, while getAll reads once on the calling thread. Lists come newest first,
 * except observeBetween, which is oldest first.
 */
package app.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.coroutines.Continuation;

import app.model.HistoryRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class HistoryDaoImpl implements HistoryDao {
   /**
    * Shared by the insertion adapter, the invalidation tracker and every query.
    */
   private final RoomDatabase __db;

   /**
    * Built once and reused on every insert call.
    */
   private final EntityInsertionAdapter<HistoryRecord> __insertionAdapterOfHistoryRecord;

   public HistoryDaoImpl(@NonNull final RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapterOfHistoryRecord = new EntityInsertionAdapter<HistoryRecord>(__db) {
         @Override
         @NonNull
         protected String createQuery() {
            // nullif(?, 0) turns a record id of 0 into NULL, so a record built with id 0 is
            // written without an explicit id and the database supplies one. Any other id is
            // written as given, and OR REPLACE then overwrites a row that already holds it. For
            // example, a record with id 0 might be stored as 12, while a record with id 7 replaces
            // row 7.
            return "INSERT OR REPLACE INTO `history_records` (`id`,`timestampStart`,`timestampEnd`,`fitnessLevel`,`workoutName`,`restTime`,`numberOfExercises`,`numberOfLaps`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
         }

         @Override
         protected void bind(@NonNull final SupportSQLiteStatement statement,
             @NonNull final HistoryRecord entity) {
            // Positions follow the column list; only workoutName can be NULL, and every other
            // field is bound as an integer.
            statement.bindLong(1, entity.getRecordId());
            statement.bindLong(2, entity.getTimestampStart());
            statement.bindLong(3, entity.getTimestampEnd());
            statement.bindLong(4, entity.getFitnessLevel());
            // bindString rejects null, so a missing workout name is stored as SQL NULL.
            if (entity.getWorkoutName() == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, entity.getWorkoutName());
            }
            statement.bindLong(6, entity.getRestTime());
            statement.bindLong(7, entity.getNumberOfExercises());
            statement.bindLong(8, entity.getNumberOfLaps());
         }
      };
   }

   // This DAO needs no type converters from the database.
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }

   @Override
   public LiveData<List<HistoryRecord>> observeAll() {
      // Sorting descending on start time puts the newest session first.
      final String _sql = "SELECT * FROM history_records ORDER BY timestampStart DESC";
      // The statement lives as long as the returned LiveData and serves every rerun, so it is
      // released only in finalize.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      // Room reruns call and posts a fresh list whenever history_records is written while the
      // LiveData has active observers.
      return __db.getInvalidationTracker().createLiveData(new String[]{"history_records"}, false, new Callable<List<HistoryRecord>>() {
        @Override
        protected void finalize() {
          _statement.release();
        }

        @Override
        @NonNull
        public List<HistoryRecord> call() throws Exception {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // Columns are looked up by name, so the mapping does not depend on SELECT * column
            // order; a missing column throws.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTimestampStart = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampStart");
            final int _cursorIndexOfTimestampEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampEnd");
            final int _cursorIndexOfFitnessLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "fitnessLevel");
            final int _cursorIndexOfWorkoutName = CursorUtil.getColumnIndexOrThrow(_cursor, "workoutName");
            final int _cursorIndexOfRestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "restTime");
            final int _cursorIndexOfNumberOfExercises = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfExercises");
            final int _cursorIndexOfNumberOfLaps = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfLaps");
            final List<HistoryRecord> _result = new ArrayList<HistoryRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final HistoryRecord _item;
              final int _tmpRecordId;
              // The id is read back as an int to match the HistoryRecord constructor, although
              // insert binds it as a long.
              _tmpRecordId = _cursor.getInt(_cursorIndexOfId);
              final long _tmpTimestampStart;
              // Both timestamps are read as longs, the same width they were bound with.
              _tmpTimestampStart = _cursor.getLong(_cursorIndexOfTimestampStart);
              final long _tmpTimestampEnd;
              _tmpTimestampEnd = _cursor.getLong(_cursorIndexOfTimestampEnd);
              final int _tmpFitnessLevel;
              _tmpFitnessLevel = _cursor.getInt(_cursorIndexOfFitnessLevel);
              final String _tmpWorkoutName;
              // A NULL workout name comes back as Java null.
              if (_cursor.isNull(_cursorIndexOfWorkoutName)) {
                _tmpWorkoutName = null;
              } else {
                _tmpWorkoutName = _cursor.getString(_cursorIndexOfWorkoutName);
              }
              final int _tmpRestTime;
              _tmpRestTime = _cursor.getInt(_cursorIndexOfRestTime);
              final int _tmpNumberOfExercises;
              _tmpNumberOfExercises = _cursor.getInt(_cursorIndexOfNumberOfExercises);
              final int _tmpNumberOfLaps;
              _tmpNumberOfLaps = _cursor.getInt(_cursorIndexOfNumberOfLaps);
              // Argument order matches the insert binding order: id, start, end, fitness level,
              // name, rest time, exercise count, lap count.
              _item = new HistoryRecord(_tmpRecordId,_tmpTimestampStart,_tmpTimestampEnd,_tmpFitnessLevel,_tmpWorkoutName,_tmpRestTime,_tmpNumberOfExercises,_tmpNumberOfLaps);
              _result.add(_item);
            }
            return _result;
          } finally {
            // Only the cursor is closed; the statement must survive for the next rerun.
            _cursor.close();
          }
        }
      });
  }

  @Override
  public LiveData<HistoryRecord> observeById(final long id) {
    final String _sql = "SELECT * FROM history_records WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound once here and every rerun reuses this binding, so the LiveData always
    // follows the same record.
    _statement.bindLong(_argIndex, id);
    return __db.getInvalidationTracker().createLiveData(new String[]{"history_records"}, false, new Callable<HistoryRecord>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      @Nullable
      public HistoryRecord call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTimestampStart = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampStart");
          final int _cursorIndexOfTimestampEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampEnd");
          final int _cursorIndexOfFitnessLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "fitnessLevel");
          final int _cursorIndexOfWorkoutName = CursorUtil.getColumnIndexOrThrow(_cursor, "workoutName");
          final int _cursorIndexOfRestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "restTime");
          final int _cursorIndexOfNumberOfExercises = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfExercises");
          final int _cursorIndexOfNumberOfLaps = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfLaps");
          final HistoryRecord _result;
          // At most one row is read. If no record has this id, the LiveData emits null, which is
          // why call is marked Nullable. If a record with that id is inserted later, the rerun
          // emits it.
          if (_cursor.moveToFirst()) {
            final int _tmpRecordId;
            _tmpRecordId = _cursor.getInt(_cursorIndexOfId);
            final long _tmpTimestampStart;
            _tmpTimestampStart = _cursor.getLong(_cursorIndexOfTimestampStart);
            final long _tmpTimestampEnd;
            _tmpTimestampEnd = _cursor.getLong(_cursorIndexOfTimestampEnd);
            final int _tmpFitnessLevel;
            _tmpFitnessLevel = _cursor.getInt(_cursorIndexOfFitnessLevel);
            final String _tmpWorkoutName;
            if (_cursor.isNull(_cursorIndexOfWorkoutName)) {
              _tmpWorkoutName = null;
            } else {
              _tmpWorkoutName = _cursor.getString(_cursorIndexOfWorkoutName);
            }
            final int _tmpRestTime;
            _tmpRestTime = _cursor.getInt(_cursorIndexOfRestTime);
            final int _tmpNumberOfExercises;
            _tmpNumberOfExercises = _cursor.getInt(_cursorIndexOfNumberOfExercises);
            final int _tmpNumberOfLaps;
            _tmpNumberOfLaps = _cursor.getInt(_cursorIndexOfNumberOfLaps);
            _result = new HistoryRecord(_tmpRecordId,_tmpTimestampStart,_tmpTimestampEnd,_tmpFitnessLevel,_tmpWorkoutName,_tmpRestTime,_tmpNumberOfExercises,_tmpNumberOfLaps);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public List<HistoryRecord> getAll() {
    final String _sql = "SELECT * FROM history_records ORDER BY timestampStart DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room throws here if this blocking call comes from a coroutine context inherited from a
    // suspending transaction but off that transaction's thread. The query that follows also
    // refuses the main thread unless main-thread queries are allowed.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTimestampStart = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampStart");
      final int _cursorIndexOfTimestampEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampEnd");
      final int _cursorIndexOfFitnessLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "fitnessLevel");
      final int _cursorIndexOfWorkoutName = CursorUtil.getColumnIndexOrThrow(_cursor, "workoutName");
      final int _cursorIndexOfRestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "restTime");
      final int _cursorIndexOfNumberOfExercises = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfExercises");
      final int _cursorIndexOfNumberOfLaps = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfLaps");
      // An empty table gives an empty list, never null.
      final List<HistoryRecord> _result = new ArrayList<HistoryRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final HistoryRecord _item;
        final int _tmpRecordId;
        _tmpRecordId = _cursor.getInt(_cursorIndexOfId);
        final long _tmpTimestampStart;
        _tmpTimestampStart = _cursor.getLong(_cursorIndexOfTimestampStart);
        final long _tmpTimestampEnd;
        _tmpTimestampEnd = _cursor.getLong(_cursorIndexOfTimestampEnd);
        final int _tmpFitnessLevel;
        _tmpFitnessLevel = _cursor.getInt(_cursorIndexOfFitnessLevel);
        final String _tmpWorkoutName;
        if (_cursor.isNull(_cursorIndexOfWorkoutName)) {
          _tmpWorkoutName = null;
        } else {
          _tmpWorkoutName = _cursor.getString(_cursorIndexOfWorkoutName);
        }
        final int _tmpRestTime;
        _tmpRestTime = _cursor.getInt(_cursorIndexOfRestTime);
        final int _tmpNumberOfExercises;
        _tmpNumberOfExercises = _cursor.getInt(_cursorIndexOfNumberOfExercises);
        final int _tmpNumberOfLaps;
        _tmpNumberOfLaps = _cursor.getInt(_cursorIndexOfNumberOfLaps);
        _item = new HistoryRecord(_tmpRecordId,_tmpTimestampStart,_tmpTimestampEnd,_tmpFitnessLevel,_tmpWorkoutName,_tmpRestTime,_tmpNumberOfExercises,_tmpNumberOfLaps);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // This single-use statement goes back to the pool after the cursor closes, even if the
      // mapping threw.
      _statement.release();
    }
  }

  @Override
  public Object insert(final HistoryRecord rec, final Continuation<? super Long> continuation) {
    // The true flag runs the insert on Room's transaction executor, suspending the caller until it
    // commits or fails.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // insertAndReturnId reports the row id of the inserted row; this is how a caller learns
          // the id chosen for a record built with id 0.
          final Long _result = __insertionAdapterOfHistoryRecord.insertAndReturnId(rec);
          // Skipped if the insert throws, in which case endTransaction rolls back and the
          // exception reaches the caller.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public LiveData<List<HistoryRecord>> observeBetween(final long startTime, final long endTime) {
    // BETWEEN is inclusive at both ends. With start 1000 and end 2000, records starting at exactly
    // 1000 or 2000 are included. If startTime is greater than endTime, no row matches and the list
    // is empty.
    final String _sql = "SELECT * FROM history_records WHERE timestampStart BETWEEN ? AND ? ORDER BY timestampStart ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Positions 1 and 2 take the lower and upper bound. Both stay bound for every rerun, so
    // watching a different range needs a new call.
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    return __db.getInvalidationTracker().createLiveData(new String[]{"history_records"}, false, new Callable<List<HistoryRecord>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      @NonNull
      public List<HistoryRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTimestampStart = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampStart");
          final int _cursorIndexOfTimestampEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampEnd");
          final int _cursorIndexOfFitnessLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "fitnessLevel");
          final int _cursorIndexOfWorkoutName = CursorUtil.getColumnIndexOrThrow(_cursor, "workoutName");
          final int _cursorIndexOfRestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "restTime");
          final int _cursorIndexOfNumberOfExercises = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfExercises");
          final int _cursorIndexOfNumberOfLaps = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfLaps");
          final List<HistoryRecord> _result = new ArrayList<HistoryRecord>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final HistoryRecord _item;
            final int _tmpRecordId;
            _tmpRecordId = _cursor.getInt(_cursorIndexOfId);
            final long _tmpTimestampStart;
            _tmpTimestampStart = _cursor.getLong(_cursorIndexOfTimestampStart);
            final long _tmpTimestampEnd;
            _tmpTimestampEnd = _cursor.getLong(_cursorIndexOfTimestampEnd);
            final int _tmpFitnessLevel;
            _tmpFitnessLevel = _cursor.getInt(_cursorIndexOfFitnessLevel);
            final String _tmpWorkoutName;
            if (_cursor.isNull(_cursorIndexOfWorkoutName)) {
              _tmpWorkoutName = null;
            } else {
              _tmpWorkoutName = _cursor.getString(_cursorIndexOfWorkoutName);
            }
            final int _tmpRestTime;
            _tmpRestTime = _cursor.getInt(_cursorIndexOfRestTime);
            final int _tmpNumberOfExercises;
            _tmpNumberOfExercises = _cursor.getInt(_cursorIndexOfNumberOfExercises);
            final int _tmpNumberOfLaps;
            _tmpNumberOfLaps = _cursor.getInt(_cursorIndexOfNumberOfLaps);
            _item = new HistoryRecord(_tmpRecordId,_tmpTimestampStart,_tmpTimestampEnd,_tmpFitnessLevel,_tmpWorkoutName,_tmpRestTime,_tmpNumberOfExercises,_tmpNumberOfLaps);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The statement is not released here because later reruns reuse its bound range.
          _cursor.close();
        }
      }
    });
  }
}
