/*
 * Implements the waistline store on Room by pairing each write with a prepared adapter and each
 * observed read with a query that the invalidation tracker re-runs whenever the waistlines table
 * changes. Writes funnel through one helper that opens a transaction on Room's coroutine executor,
 * while every read shares a single cursor-to-entity converter. The adapters built in the
 * constructor are reused for every call and take all their values from bind.
 */
package app.dao;

import android.database.Cursor;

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

import app.model.Waistline;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room access for the waistlines table; the live history runs newest first, getAllNow oldest first.
 */
public final class WaistlineDaoImpl implements WaistlineDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Waistline> __insertionAdapterOfWaistline;

  private final EntityDeletionOrUpdateAdapter<Waistline> __deletionAdapterOfWaistline;

  private final EntityDeletionOrUpdateAdapter<Waistline> __updateAdapterOfWaistline;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public WaistlineDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWaistline = new EntityInsertionAdapter<Waistline>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif turns a zero id into NULL, so a record not yet stored does not go in with id 0;
        // under OR REPLACE an insert clashing on a key replaces the stored row instead of failing.
        return "INSERT OR REPLACE INTO `waistlines` (`id`,`waistline`,`goal`,`date`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final Waistline entity) {
        statement.bindLong(1, entity.getId());
        statement.bindDouble(2, entity.getWaistline());
        statement.bindDouble(3, entity.getGoal());
        statement.bindLong(4, entity.getDate());
      }
    };
    this.__deletionAdapterOfWaistline = new EntityDeletionOrUpdateAdapter<Waistline>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Only the id is bound, so the other fields of the record passed to delete are ignored.
        return "DELETE FROM `waistlines` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final Waistline entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfWaistline = new EntityDeletionOrUpdateAdapter<Waistline>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The id is bound both as the new value and in the WHERE clause, so the row keeps its key;
        // a record whose id matches no row changes nothing and raises no error.
        return "UPDATE OR ABORT `waistlines` SET `id` = ?,`waistline` = ?,`goal` = ?,`date` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final Waistline entity) {
        statement.bindLong(1, entity.getId());
        statement.bindDouble(2, entity.getWaistline());
        statement.bindDouble(3, entity.getGoal());
        statement.bindLong(4, entity.getDate());
        statement.bindLong(5, entity.getId());
      }
    };
    // acquire hands out the compiled statement, which must be released after each use so the next
    // caller can take it again.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM waistlines";
      }
    };
  }

  @Override
  public Object insert(final Waistline entity, final Continuation<? super Unit> continuation) {
    return __write(__insertionAdapterOfWaistline, null, entity, continuation);
  }

  @Override
  public Object update(final Waistline entity, final Continuation<? super Unit> continuation) {
    return __write(null, __updateAdapterOfWaistline, entity, continuation);
  }

  @Override
  public Object delete(final Waistline entity, final Continuation<? super Unit> continuation) {
    return __write(null, __deletionAdapterOfWaistline, entity, continuation);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    // Runs on Room's transaction executor; the outer finally releases the shared statement even
    // when the delete throws.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            // Marking success before endTransaction commits the delete; an exception skips this
            // line and endTransaction rolls the table back unchanged.
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Exactly one adapter is expected: a non-null insertion adapter wins, otherwise handler runs, so
   * passing two nulls fails when handler is called. The returned Object is the suspend result,
   * either Unit or the suspension marker, resolved later through continuation.
   */
  private Object __write(final EntityInsertionAdapter<Waistline> insertion,
      final EntityDeletionOrUpdateAdapter<Waistline> handler, final Waistline entity,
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
  public LiveData<List<Waistline>> getAll() {
    // The query stays held by the observed data and is re-run on every change, newest date first.
    return __observeList(RoomSQLiteQuery.acquire("SELECT * FROM waistlines ORDER BY date DESC", 0));
  }

  @Override
  public List<Waistline> getAllNow() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM waistlines ORDER BY date ASC", 0);
    // Throws if this thread is inside a suspending transaction, since this read blocks rather than
    // suspending.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Sizing the list from the row count avoids regrowth; an empty table yields an empty list.
      final List<Waistline> _result = new ArrayList<Waistline>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_appModelWaistline(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      // The one-shot query is released as soon as the rows are copied, unlike the observed reads
      // that keep theirs.
      _statement.release();
    }
  }

  @Override
  public LiveData<List<Waistline>> getBetween(final long start, final long end) {
    // BETWEEN includes both ends: with start 100 and end 200, dates 100 and 200 are returned,
    // while a start greater than end returns an empty list.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM waistlines WHERE date BETWEEN ? AND ? ORDER BY date DESC", 2);
    _statement.bindLong(1, start);
    _statement.bindLong(2, end);
    return __observeList(_statement);
  }

  @Override
  public LiveData<Waistline> getLatest() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM waistlines ORDER BY date DESC LIMIT 1", 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"waistlines"}, false, new Callable<Waistline>() {
      @Override
      public Waistline call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // An empty table gives no first row, so the observed value becomes null rather than
          // throwing.
          return _cursor.moveToFirst() ? __entityCursorConverter_appModelWaistline(_cursor) : null;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released only when the callable is collected, because each table change re-runs the same
        // bound query.
        _statement.release();
      }
    });
  }

  /**
   * Shared by getAll and getBetween; the false flag means the query runs outside a transaction
   * each time the tracker fires.
   */
  private LiveData<List<Waistline>> __observeList(final RoomSQLiteQuery _statement) {
    return __db.getInvalidationTracker().createLiveData(new String[]{"waistlines"}, false, new Callable<List<Waistline>>() {
      @Override
      public List<Waistline> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Waistline> _result = new ArrayList<Waistline>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_appModelWaistline(_cursor));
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
   * Looks up column indexes by name for each row, so column order does not matter and a missing
   * column throws; id is read as an int and the measurements as floats.
   */
  private Waistline __entityCursorConverter_appModelWaistline(@NonNull final Cursor cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
    final int _cursorIndexOfWaistline = CursorUtil.getColumnIndexOrThrow(cursor, "waistline");
    final int _cursorIndexOfGoal = CursorUtil.getColumnIndexOrThrow(cursor, "goal");
    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(cursor, "date");
    return new Waistline(cursor.getInt(_cursorIndexOfId), cursor.getFloat(_cursorIndexOfWaistline),
        cursor.getFloat(_cursorIndexOfGoal), cursor.getLong(_cursorIndexOfDate));
  }
}
