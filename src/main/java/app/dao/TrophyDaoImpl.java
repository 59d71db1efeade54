/*
 * Maps Trophy objects to rows of the trophies table through Room, offering a replacing insert, two
 * single-column flag updates keyed by id, and two reads ordered by id. Boolean flags pass through
 * converters in both directions, so the stored column form is whatever those converter methods
 * produce. The suspending methods hand their work to CoroutinesRoom with a continuation, while
 * getAllNow and markAchieved block on the calling thread. The insert adapter and the two update
 * statements are built once in the constructor and reused by every call.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.valvovel.losebellyfat.database.Converters;

import app.model.Trophy;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class TrophyDaoImpl implements TrophyDao {
    /**
     * Shared by the insert binding and both readers, so writes and reads convert the flags the
     * same way.
     */
    private final Converters converters = new Converters();
    private final RoomDatabase database;
    private final EntityInsertionAdapter insertionAdapter;
    /**
     * Reusable compiled statements for the flag updates: each caller acquires one, binds the id to
     * its only placeholder, and releases it when done.
     */
    private final SharedSQLiteStatement markAchievedStatement;
    private final SharedSQLiteStatement markDiscoveredStatement;

    public TrophyDaoImpl(final RoomDatabase __db) {
        this.database = __db;
        // Each trophy binds id, achieved and discovered in the insert's column order, and an
        // existing id is replaced rather than rejected: inserting Trophy(3, false, true) over row
        // 3 overwrites both of its flags.
        this.insertionAdapter = new EntityInsertionAdapter(__db) {
            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) {
                bindEntity(statement, (Trophy) entity);
            }

            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `trophies` (`id`,`is_achieved`,`is_discovered`) VALUES (?,?,?)";
            }

            protected void bindEntity(SupportSQLiteStatement statement, Trophy entity) {
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, TrophyDaoImpl.this.converters.booleanToInt(entity.isAchieved()));
                statement.bindLong(3, TrophyDaoImpl.this.converters.booleanToInt(entity.isDiscovered()));
            }
        };
        this.markAchievedStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE trophies SET is_achieved = 1 WHERE id = ?";
            }
        };
        this.markDiscoveredStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE trophies SET is_discovered = 1 WHERE id = ?";
            }
        };
    }

    @Override // app.dao.TrophyDao
    public Object insertAll(final List list, Continuation continuation) {
        // The whole list is inserted inside one transaction, so a failure part way ends the
        // transaction without marking it successful and none of the batch is kept; an empty list
        // commits nothing.
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    TrophyDaoImpl.this.insertionAdapter.insert(list);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override // app.dao.TrophyDao
    public Object markDiscovered(final int trophyId, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Unit call() {
                // The id is bound before the transaction starts, and the outer finally returns the
                // statement even when the update throws. An id with no matching row updates
                // nothing and raises no error.
                SupportSQLiteStatement _stmt = TrophyDaoImpl.this.markDiscoveredStatement.acquire();
                _stmt.bindLong(1, trophyId);
                try {
                    database.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    TrophyDaoImpl.this.markDiscoveredStatement.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override // app.dao.TrophyDao
    public LiveData getAll() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM trophies ORDER BY id ASC", 0);
        // Room reruns the callable each time it reports the trophies table changed, so observers
        // get a fresh list after insertAll, markDiscovered or markAchieved. The query object is
        // shared across reruns and is released only when the callable is finalized.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"trophies"}, false, new Callable() {
            @Override
            public List call() {
                Cursor _cursor = DBUtil.query(TrophyDaoImpl.this.database, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfIsAchieved = CursorUtil.getColumnIndexOrThrow(_cursor, "is_achieved");
                    int _cursorIndexOfIsDiscovered = CursorUtil.getColumnIndexOrThrow(_cursor, "is_discovered");
                    // Sized to the row count up front; an empty table yields an empty list, not
                    // null.
                    List<Trophy> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        int _tmpId = _cursor.getInt(_cursorIndexOfId);
                        int _tmp = _cursor.getInt(_cursorIndexOfIsAchieved);
                        boolean _tmpIs_achieved = TrophyDaoImpl.this.converters.intToBoolean(_tmp);
                        int _tmp2 = _cursor.getInt(_cursorIndexOfIsDiscovered);
                        boolean _tmpIs_discovered = TrophyDaoImpl.this.converters.intToBoolean(_tmp2);
                        Trophy _item = new Trophy(_tmpId, _tmpIs_achieved, _tmpIs_discovered);
                        _result.add(_item);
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

    @Override // app.dao.TrophyDao
    public List getAllNow() {
        List _result;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM trophies ORDER BY id ASC", 0);
        // Blocking read on the calling thread. Unlike getAll, the query is used only once, so it
        // is released in the finally together with the cursor.
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfIsAchieved = CursorUtil.getColumnIndexOrThrow(_cursor, "is_achieved");
            int _cursorIndexOfIsDiscovered = CursorUtil.getColumnIndexOrThrow(_cursor, "is_discovered");
            _result = new ArrayList(_cursor.getCount());
            while (_cursor.moveToNext()) {
                int _tmpId = _cursor.getInt(_cursorIndexOfId);
                int _tmp = _cursor.getInt(_cursorIndexOfIsAchieved);
                boolean _tmpIs_achieved = this.converters.intToBoolean(_tmp);
                int _tmp2 = _cursor.getInt(_cursorIndexOfIsDiscovered);
                boolean _tmpIs_discovered = this.converters.intToBoolean(_tmp2);
                Trophy _item = new Trophy(_tmpId, _tmpIs_achieved, _tmpIs_discovered);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override // app.dao.TrophyDao
    public void markAchieved(int id) {
        // Synchronous counterpart of markDiscovered for the is_achieved column. It runs on the
        // caller's thread after Room asserts that no suspending transaction is active.
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.markAchievedStatement.acquire();
        _stmt.bindLong(1, id);
        try {
            this.database.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.markAchievedStatement.release(_stmt);
        }
    }

    /**
     * Returns the shared immutable empty list from Collections, so adding to it throws
     * UnsupportedOperationException.
     */
    public static List emptyList() {
        return Collections.emptyList();
    }
}
