/*
 * Stores and reads exercise_info rows as ExerciseInfo objects on a Room database. The constructor
 * builds three reusable statements on the shared __db: an insert-or-replace, an update-or-replace
 * keyed by exercise_info_id, and an unlock statement. The write methods run their adapter inside a
 * Room transaction on a coroutine through CoroutinesRoom. The two read methods share one query
 * sorted by exercise_info_id and map each cursor row to ExerciseInfo the same way. One returns
 * LiveData that re-queries when the table changes; the other is a one-shot suspending read.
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
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valvovel.losebellyfat.data.ExerciseInfo;
import com.valvovel.losebellyfat.database.Converters;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class ExerciseDaoImpl implements ExerciseDao {
   /**
    * The database that every statement, transaction and invalidation tracker in this class is
    * bound to; all queries run through it.
    */
   private final RoomDatabase __db;

   /**
    * Binds the seven columns in the order of its column list; insertAll hands it the whole list in
    * one call.
    */
   private final EntityInsertionAdapter<ExerciseInfo> __insertionAdapterOfExerciseInfo;

   /**
    * Uses the same seven bindings plus the id again at position 8 for the WHERE clause;
    * updateExercise drives it.
    */
   private final EntityDeletionOrUpdateAdapter<ExerciseInfo> __updateAdapterOfExerciseInfo;

   /**
    * Sets is_unlocked for the exercise_info_id bound at its single placeholder; it writes the
    * literal 1 instead of a value produced by __converters.
    */
   private final SharedSQLiteStatement __preparedStmtOfUnlock;

   /**
    * One instance is shared by both binders and both readers, so is_unlocked is written with
    * booleanToInt and read back with intToBoolean from the same object.
    */
   private final Converters __converters = new Converters();

   public ExerciseDaoImpl(@NonNull final RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapterOfExerciseInfo = new EntityInsertionAdapter<ExerciseInfo>(__db) {
         @Override
         @NonNull
         protected String createQuery() {
            // With OR REPLACE, if a row conflicts on a unique or primary key column, SQLite
            // deletes it and inserts this one. Calling insertAll again with rows that collide
            // therefore overwrites them instead of throwing.
            return "INSERT OR REPLACE INTO `exercise_info` (`exercise_info_id`,`name_res`,`description_res`,`instruction_res_male`,`instruction_res_female`,`beats_per_minute`,`is_unlocked`) VALUES (?,?,?,?,?,?,?)";
         }

         @Override
         protected void bind(@NonNull final SupportSQLiteStatement statement,
             @NonNull final ExerciseInfo entity) {
            // Placeholder positions are 1-based and follow the column list above; id and beats per
            // minute are bound as integers and are never NULL.
            statement.bindLong(1, entity.getId());
            // bindString rejects null, so each nullable string is bound as SQL NULL when the
            // getter returns null.
            if (entity.getNameRes() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, entity.getNameRes());
            }
            if (entity.getDescriptionRes() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, entity.getDescriptionRes());
            }
            if (entity.getInstructionResMale() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, entity.getInstructionResMale());
            }
            if (entity.getInstructionResFemale() == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, entity.getInstructionResFemale());
            }
            statement.bindLong(6, entity.getBpm());
            // is_unlocked is stored as whatever int booleanToInt returns; both readers turn it
            // back with intToBoolean.
            final int _tmp = __converters.booleanToInt(entity.isUnlocked());
            statement.bindLong(7, _tmp);
         }
      };
      this.__updateAdapterOfExerciseInfo = new EntityDeletionOrUpdateAdapter<ExerciseInfo>(__db) {
         @Override
         @NonNull
         protected String createQuery() {
            // The WHERE clause matches the entity's own id, so the row is found and rewritten with
            // that same id. If no row has that id, nothing changes and nothing is inserted. OR
            // REPLACE removes any other row that a changed unique column would collide with.
            return "UPDATE OR REPLACE `exercise_info` SET `exercise_info_id` = ?,`name_res` = ?,`description_res` = ?,`instruction_res_male` = ?,`instruction_res_female` = ?,`beats_per_minute` = ?,`is_unlocked` = ? WHERE `exercise_info_id` = ?";
         }

         @Override
         protected void bind(@NonNull final SupportSQLiteStatement statement,
             @NonNull final ExerciseInfo entity) {
            statement.bindLong(1, entity.getId());
            if (entity.getNameRes() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, entity.getNameRes());
            }
            if (entity.getDescriptionRes() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, entity.getDescriptionRes());
            }
            if (entity.getInstructionResMale() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, entity.getInstructionResMale());
            }
            if (entity.getInstructionResFemale() == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, entity.getInstructionResFemale());
            }
            statement.bindLong(6, entity.getBpm());
            final int _tmp = __converters.booleanToInt(entity.isUnlocked());
            statement.bindLong(7, _tmp);
            // Position 8 is the WHERE placeholder and repeats the id bound at position 1, so this
            // statement cannot move an ExerciseInfo to a different id.
            statement.bindLong(8, entity.getId());
         }
      };
      this.__preparedStmtOfUnlock = new SharedSQLiteStatement(__db) {
         @Override
         @NonNull
         public String createQuery() {
            // The only argument is the exercise id; the flag value 1 is written as-is and does not
            // pass through __converters.
            final String _query = "UPDATE exercise_info SET is_unlocked = 1 WHERE exercise_info_id = ?";
            return _query;
         }
      };
   }

   // This DAO needs no type converters from the database.
   public static List<Class<?>> getRequiredConverters() {
      // Returns an immutable empty list, so callers cannot add to it.
      return Collections.emptyList();
   }

   @Override
   public Object insertAll(final List<ExerciseInfo> exercises, final Continuation<? super Unit> continuation) {
      // The true flag runs the callable on Room's transaction executor. The Object returned is
      // either the result or the coroutine-suspended marker, as the Kotlin calling convention
      // requires for a suspending call seen from Java.
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         @NonNull
         public Unit call() throws Exception {
            // All rows go in one transaction. If any insert throws, setTransactionSuccessful is
            // skipped and endTransaction rolls back the whole list, so a failing element leaves
            // the table as it was.
            __db.beginTransaction();
            try {
               __insertionAdapterOfExerciseInfo.insert(exercises);
               __db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               __db.endTransaction();
            }
         }
      }, continuation);
   }

   @Override
   public LiveData<List<ExerciseInfo>> observeExercises() {
      // This is the same query as getExercises, so both readers see rows in ascending id order.
      final String _sql = "SELECT * FROM exercise_info ORDER BY exercise_info_id ASC";
      // The statement is acquired once with no arguments and reused on every re-query of the
      // LiveData. It is therefore released only in finalize, not after each call.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      // The tracker reruns call and posts a new list whenever exercise_info is written while the
      // LiveData has active observers. The false flag means the query does not run inside a
      // transaction.
      return __db.getInvalidationTracker().createLiveData(new String[]{"exercise_info"}, false, new Callable<List<ExerciseInfo>>() {
        @Override
        protected void finalize() {
          _statement.release();
        }

        @Override
        @NonNull
        public List<ExerciseInfo> call() throws Exception {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // Columns are found by name, so the mapping does not depend on the order SELECT *
            // returns them. A missing column throws IllegalArgumentException instead of reading
            // the wrong field.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_info_id");
            final int _cursorIndexOfNameRes = CursorUtil.getColumnIndexOrThrow(_cursor, "name_res");
            final int _cursorIndexOfDescriptionRes = CursorUtil.getColumnIndexOrThrow(_cursor, "description_res");
            final int _cursorIndexOfInstructionResMale = CursorUtil.getColumnIndexOrThrow(_cursor, "instruction_res_male");
            final int _cursorIndexOfInstructionResFemale = CursorUtil.getColumnIndexOrThrow(_cursor, "instruction_res_female");
            final int _cursorIndexOfBpm = CursorUtil.getColumnIndexOrThrow(_cursor, "beats_per_minute");
            final int _cursorIndexOfIsUnlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_unlocked");
            // The list is presized to the row count; an empty table yields an empty list, never
            // null.
            final List<ExerciseInfo> _result = new ArrayList<ExerciseInfo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final ExerciseInfo _item;
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final String _tmpNameRes;
              // Each string column is checked with isNull first, so a SQL NULL reaches
              // ExerciseInfo as Java null.
              if (_cursor.isNull(_cursorIndexOfNameRes)) {
                _tmpNameRes = null;
              } else {
                _tmpNameRes = _cursor.getString(_cursorIndexOfNameRes);
              }
              final String _tmpDescriptionRes;
              if (_cursor.isNull(_cursorIndexOfDescriptionRes)) {
                _tmpDescriptionRes = null;
              } else {
                _tmpDescriptionRes = _cursor.getString(_cursorIndexOfDescriptionRes);
              }
              final String _tmpInstructionResMale;
              if (_cursor.isNull(_cursorIndexOfInstructionResMale)) {
                _tmpInstructionResMale = null;
              } else {
                _tmpInstructionResMale = _cursor.getString(_cursorIndexOfInstructionResMale);
              }
              final String _tmpInstructionResFemale;
              if (_cursor.isNull(_cursorIndexOfInstructionResFemale)) {
                _tmpInstructionResFemale = null;
              } else {
                _tmpInstructionResFemale = _cursor.getString(_cursorIndexOfInstructionResFemale);
              }
              final int _tmpBpm;
              _tmpBpm = _cursor.getInt(_cursorIndexOfBpm);
              final boolean _tmpIsUnlocked;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsUnlocked);
              // This is the inverse of the booleanToInt call used when binding.
              _tmpIsUnlocked = __converters.intToBoolean(_tmp);
              // Arguments follow the order id, name, description, male instruction, female
              // instruction, bpm, unlocked. Changing the ExerciseInfo constructor means changing
              // both readers.
              _item = new ExerciseInfo(_tmpId,_tmpNameRes,_tmpDescriptionRes,_tmpInstructionResMale,_tmpInstructionResFemale,_tmpBpm,_tmpIsUnlocked);
              _result.add(_item);
            }
            return _result;
          } finally {
            // Only the cursor is closed; the statement stays usable for the next invalidation.
            _cursor.close();
          }
        }
      });
  }

  @Override
  public Object getExercises(final Continuation<? super List<ExerciseInfo>> continuation) {
    // A one-shot read of the same ordered query for callers already in a coroutine.
    final String _sql = "SELECT * FROM exercise_info ORDER BY exercise_info_id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag runs the read on Room's query executor, outside a transaction, and suspends
    // the caller until the list is built.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ExerciseInfo>>() {
      @Override
      @NonNull
      public List<ExerciseInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_info_id");
          final int _cursorIndexOfNameRes = CursorUtil.getColumnIndexOrThrow(_cursor, "name_res");
          final int _cursorIndexOfDescriptionRes = CursorUtil.getColumnIndexOrThrow(_cursor, "description_res");
          final int _cursorIndexOfInstructionResMale = CursorUtil.getColumnIndexOrThrow(_cursor, "instruction_res_male");
          final int _cursorIndexOfInstructionResFemale = CursorUtil.getColumnIndexOrThrow(_cursor, "instruction_res_female");
          final int _cursorIndexOfBpm = CursorUtil.getColumnIndexOrThrow(_cursor, "beats_per_minute");
          final int _cursorIndexOfIsUnlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_unlocked");
          final List<ExerciseInfo> _result = new ArrayList<ExerciseInfo>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ExerciseInfo _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpNameRes;
            if (_cursor.isNull(_cursorIndexOfNameRes)) {
              _tmpNameRes = null;
            } else {
              _tmpNameRes = _cursor.getString(_cursorIndexOfNameRes);
            }
            final String _tmpDescriptionRes;
            if (_cursor.isNull(_cursorIndexOfDescriptionRes)) {
              _tmpDescriptionRes = null;
            } else {
              _tmpDescriptionRes = _cursor.getString(_cursorIndexOfDescriptionRes);
            }
            final String _tmpInstructionResMale;
            if (_cursor.isNull(_cursorIndexOfInstructionResMale)) {
              _tmpInstructionResMale = null;
            } else {
              _tmpInstructionResMale = _cursor.getString(_cursorIndexOfInstructionResMale);
            }
            final String _tmpInstructionResFemale;
            if (_cursor.isNull(_cursorIndexOfInstructionResFemale)) {
              _tmpInstructionResFemale = null;
            } else {
              _tmpInstructionResFemale = _cursor.getString(_cursorIndexOfInstructionResFemale);
            }
            final int _tmpBpm;
            _tmpBpm = _cursor.getInt(_cursorIndexOfBpm);
            final boolean _tmpIsUnlocked;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsUnlocked);
            _tmpIsUnlocked = __converters.intToBoolean(_tmp);
            _item = new ExerciseInfo(_tmpId,_tmpNameRes,_tmpDescriptionRes,_tmpInstructionResMale,_tmpInstructionResFemale,_tmpBpm,_tmpIsUnlocked);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Unlike observeExercises, this statement is used once, so it goes back to the pool here
          // with the cursor, whether the mapping finished or threw.
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object updateExercise(final ExerciseInfo exercise, final Continuation<? super Unit> continuation) {
    // Runs on the transaction executor, the same way insertAll does.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds the entity and executes the update. Its affected-row count, which is 0
          // when no row has this id, is discarded, so the caller is not told about a missing
          // exercise.
          __updateAdapterOfExerciseInfo.handle(exercise);
          // Reached only if handle did not throw; otherwise endTransaction in the finally block
          // rolls the change back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }
}
