/*
 * Implements the weight store on Room: writes go through one helper that opens a transaction on
 * Room's coroutine executor, observed reads hand their query to the invalidation tracker so they
 * re-run whenever the weights table changes, and the blocking and suspending reads run their query
 * once and release it. Every read builds its rows through the same cursor converter.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.Weight;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room access for the weights table; the live history runs newest first, getAll oldest first.
 */
public final class WeightHistoryDaoImpl implements WeightHistoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Weight> __insertionAdapterOfWeight;

  private final EntityDeletionOrUpdateAdapter<Weight> __deletionAdapterOfWeight;

  private final EntityDeletionOrUpdateAdapter<Weight> __updateAdapterOfWeight;

  public WeightHistoryDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWeight = new EntityInsertionAdapter<Weight>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // A zero id is bound as NULL through nullif rather than stored as 0; OR REPLACE makes an
        // insert that clashes on a key overwrite the stored row instead of failing.
        return "INSERT OR REPLACE INTO `weights` (`id`,`weight`,`goal`,`date`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final Weight entity) {
        statement.bindLong(1, entity.getId());
        statement.bindDouble(2, entity.getWeight());
        statement.bindDouble(3, entity.getGoal());
        statement.bindLong(4, entity.getDate());
      }
    };
    this.__deletionAdapterOfWeight = new EntityDeletionOrUpdateAdapter<Weight>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Deletion matches on id alone; weight, goal and date of the passed record play no part.
        return "DELETE FROM `weights` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final Weight entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfWeight = new EntityDeletionOrUpdateAdapter<Weight>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Binding id into both SET and WHERE keeps the key fixed; when no row has that id the
        // update affects nothing and reports no error.
        return "UPDATE OR ABORT `weights` SET `id` = ?,`weight` = ?,`goal` = ?,`date` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final Weight entity) {
        statement.bindLong(1, entity.getId());
        statement.bindDouble(2, entity.getWeight());
        statement.bindDouble(3, entity.getGoal());
        statement.bindLong(4, entity.getDate());
        statement.bindLong(5, entity.getId());
      }
    };
  }

  @Override
  public Object insert(final Weight entity, final Continuation<? super Unit> continuation) {
    return __write(__insertionAdapterOfWeight, null, entity, continuation);
  }

  @Override
  public Object update(final Weight entity, final Continuation<? super Unit> continuation) {
    return __write(null, __updateAdapterOfWeight, entity, continuation);
  }

  @Override
  public Object delete(final Weight entity, final Continuation<? super Unit> continuation) {
    return __write(null, __deletionAdapterOfWeight, entity, continuation);
  }

  /**
   * Called with exactly one adapter: the insertion adapter takes precedence when non-null, else
   * handler runs. The transaction commits only if the write returns normally; an exception skips
   * setTransactionSuccessful and endTransaction rolls back. The Object result follows the suspend
   * convention and is resolved through continuation.
   */
  private Object __write(final EntityInsertionAdapter<Weight> insertion,
      final EntityDeletionOrUpdateAdapter<Weight> handler, final Weight entity,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          if (insertion != null) {
            insertion.insert(entity);
          } else {
            handler.handle(entity);
          }
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public LiveData<List<Weight>> getAllLive() {
    // Newest first; the tracker keeps this query and re-runs it on each change to weights.
    return __observeList(RoomSQLiteQuery.acquire("SELECT * FROM weights ORDER BY date DESC", 0));
  }

  @Override
  public List<Weight> getAll() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM weights ORDER BY date ASC", 0);
    // Fails fast when called inside a suspending transaction on this thread, because this read
    // blocks.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Capacity matches the row count; no rows gives an empty list, otherwise the rows run oldest
      // date first.
      final List<Weight> _result = new ArrayList<Weight>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_appModelWeight(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<Weight>> getBetweenLive(final long start, final long end) {
    // Both bounds are inclusive: start 100 and end 200 keep dates 100 and 200, and a start after
    // end matches nothing.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM weights WHERE date BETWEEN ? AND ? ORDER BY date DESC", 2);
    _statement.bindLong(1, start);
    _statement.bindLong(2, end);
    return __observeList(_statement);
  }

  @Override
  public Object getLatest(final Continuation<? super Weight> continuation) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM weights ORDER BY date DESC LIMIT 1", 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag runs the read outside a transaction; the query executes once, so it is
    // released in the finally below after its single use.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Weight>() {
      @Override
      public Weight call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // No rows means no first row, so the suspended caller receives null.
          return _cursor.moveToFirst() ? __entityCursorConverter_appModelWeight(_cursor) : null;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public LiveData<Weight> getLatestLive() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM weights ORDER BY date DESC LIMIT 1", 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"weights"}, false, new Callable<Weight>() {
      @Override
      public Weight call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // An empty table makes the observed value null.
          return _cursor.moveToFirst() ? __entityCursorConverter_appModelWeight(_cursor) : null;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The bound query is reused on every re-run, so it is only released when the callable
        // itself is collected.
        _statement.release();
      }
    });
  }

  /**
   * Feeds getAllLive and getBetweenLive; each change to weights re-runs the query outside a
   * transaction and emits a fresh list.
   */
  private LiveData<List<Weight>> __observeList(final RoomSQLiteQuery _statement) {
    return __db.getInvalidationTracker().createLiveData(new String[]{"weights"}, false, new Callable<List<Weight>>() {
      @Override
      public List<Weight> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Weight> _result = new ArrayList<Weight>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_appModelWeight(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Column indexes are resolved by name per row, so a missing column throws instead of reading the
   * wrong one; id comes back as an int and weight and goal as floats, while binding uses long and
   * double.
   */
  private Weight __entityCursorConverter_appModelWeight(@NonNull final Cursor cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
    final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(cursor, "weight");
    final int _cursorIndexOfGoal = CursorUtil.getColumnIndexOrThrow(cursor, "goal");
    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(cursor, "date");
    return new Weight(cursor.getInt(_cursorIndexOfId), cursor.getFloat(_cursorIndexOfWeight),
        cursor.getFloat(_cursorIndexOfGoal), cursor.getLong(_cursorIndexOfDate));
  }
}
