/*
 * Implements TrainingPlanDao over a RoomDatabase. The constructor prepares three entity adapters
 * and two shared statements once, and each public method uses one of them or a SELECT. Writes run
 * as callables through CoroutinesRoom.execute inside an explicit transaction and resume the
 * caller's continuation; loadAll does the same for a one-shot read. getAll and getById instead
 * hand a callable to the invalidation tracker, which reruns it whenever training_plans changes and
 * delivers the result as LiveData. Every read maps rows to TrainingPlan the same way: NULL text
 * becomes null, and the dayWorkoutIds text is turned back into a list.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;

import com.valvovel.losebellyfat.database.Converters;

import app.model.TrainingPlan;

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

/**
 * Data access for the training_plans table. Each TrainingPlan maps to one row, and its
 * dayWorkoutIds list is stored in one text column through Converters. Reads and writes must use
 * the matching pair of converter methods.
 */
public final class TrainingPlanDaoImpl implements TrainingPlanDao {
    /**
     * One Converters instance is shared by every adapter and reader, so dayWorkoutIds is written
     * and read with the two halves of the same pair.
     */
    private final Converters converters = new Converters();
    private final RoomDatabase database;
    /**
     * The three adapters are raw types, and each bind casts its entity to TrainingPlan, so passing
     * any other object throws ClassCastException.
     */
    private final EntityInsertionAdapter insertionAdapter;
    private final EntityDeletionOrUpdateAdapter deletionAdapter;
    private final EntityDeletionOrUpdateAdapter updateAdapter;
    /**
     * Each shared statement is prepared from its query once and then reused. acquire hands out the
     * cached statement, or a fresh one when the cached one is already in use, and release returns
     * it.
     */
    private final SharedSQLiteStatement setDaysCompletedStatement;
    private final SharedSQLiteStatement incrementDaysCompletedStatement;

    /**
     * Only builds the adapters and statements; no SQL runs until a public method is called.
     */
    public TrainingPlanDaoImpl(final RoomDatabase __db) {
        this.database = __db;
        insertionAdapter = new EntityInsertionAdapter(__db) {
            // An id of 0 is stored as NULL so SQLite assigns a new one.
            @Override
            protected String createQuery() {
                // OR REPLACE makes a nonzero id that already exists overwrite that row instead of
                // failing, so insert also works as an upsert for known ids.
                return "INSERT OR REPLACE INTO `training_plans` (`id`,`name`,`description`,`iconResName`,`fitnessLevel`,`daysCompleted`,`dayWorkoutIds`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) {
                // The library calls bind with the entity typed as Object, and this only casts it
                // and forwards to bindEntity.
                bindEntity(statement, (TrainingPlan) entity);
            }

            // Bind positions 1 to 7 follow the column order in the INSERT above. Reordering one
            // without the other writes values into the wrong columns.
            protected void bindEntity(SupportSQLiteStatement statement, TrainingPlan value) {
                // Position 1 is bound even when the id is 0, because nullif in the query, not this
                // code, turns 0 into NULL.
                statement.bindLong(1, value.getPlanId());
                // Nullable text fields are bound as NULL explicitly rather than passed through.
                if (value.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getName());
                }
                if (value.getDescription() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getDescription());
                }
                if (value.getIconResName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getIconResName());
                }
                // The two int fields are always bound as numbers, so these columns never receive
                // NULL from this adapter.
                statement.bindLong(5, value.getFitnessLevel());
                statement.bindLong(6, value.getDaysCompleted());
                // A null string from the converter is stored as NULL, and stringToListOfIds
                // receives that null back on read.
                String tmp = TrainingPlanDaoImpl.this.converters.listOfIdsToString(value.getDayWorkoutIds());
                if (tmp == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, tmp);
                }
            }
        };
        // Built like the insert adapter, but its statement takes only the plan id.
        deletionAdapter = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            protected String createQuery() {
                // Only the id is bound. The other fields of the passed plan are ignored, and an id
                // with no row deletes nothing.
                return "DELETE FROM `training_plans` WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) {
                bindEntity(statement, (TrainingPlan) entity);
            }

            protected void bindEntity(SupportSQLiteStatement statement, TrainingPlan value) {
                // Position 1 is the only parameter of the DELETE.
                statement.bindLong(1, value.getPlanId());
            }
        };
        // Binds every field as the insert adapter does, plus the trailing WHERE id.
        updateAdapter = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            protected String createQuery() {
                // id appears both in SET and in WHERE, bound from the same getPlanId, so an update
                // never moves a row to another id. A plan whose id has no row changes nothing and,
                // unlike insert, is not added.
                return "UPDATE OR REPLACE `training_plans` SET `id` = ?,`name` = ?,`description` = ?,`iconResName` = ?,`fitnessLevel` = ?,`daysCompleted` = ?,`dayWorkoutIds` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) {
                bindEntity(statement, (TrainingPlan) entity);
            }

            // Positions 1 to 7 mirror the insert binding, and position 8 is the WHERE id.
            protected void bindEntity(SupportSQLiteStatement statement, TrainingPlan value) {
                statement.bindLong(1, value.getPlanId());
                if (value.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getName());
                }
                if (value.getDescription() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getDescription());
                }
                if (value.getIconResName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getIconResName());
                }
                statement.bindLong(5, value.getFitnessLevel());
                statement.bindLong(6, value.getDaysCompleted());
                // The conversion is the same as on insert, so an update writes dayWorkoutIds in
                // the form the readers parse back.
                String tmp = TrainingPlanDaoImpl.this.converters.listOfIdsToString(value.getDayWorkoutIds());
                if (tmp == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, tmp);
                }
                // This must stay equal to position 1, because a different value here would rewrite
                // the row's id.
                statement.bindLong(8, value.getPlanId());
            }
        };
        // setDaysCompleted acquires this statement, binds fresh values and releases it around each
        // call, so no binding carries over between calls.
        setDaysCompletedStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Parameter 1 is the new count and parameter 2 the plan id, and setDaysCompleted
                // binds them in that order.
                return "UPDATE training_plans SET daysCompleted =? WHERE id = ?";
            }
        };
        // Only the plan id is a parameter; the new value is computed from the stored one.
        incrementDaysCompletedStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The addition happens inside SQLite, so two calls each add one. Reading
                // daysCompleted, adding in Java and writing it back could lose one. For example, 4
                // becomes 6 after two calls.
                return "UPDATE training_plans SET daysCompleted = daysCompleted + 1 WHERE id = ?";
            }
        };
    }

    /**
     * The whole list is inserted in one transaction, so a failure on any plan rolls back every
     * plan of the call. An empty list commits without change.
     */
    @Override // app.dao.TrainingPlanDao
    public Object insertAll(final List list, Continuation continuation) {
        return CoroutinesRoom.execute(database, true, new Callable() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    // Each element runs the same INSERT OR REPLACE in list order, so of two plans
                    // with the same nonzero id, the later one is left in the table.
                    insertionAdapter.insert(list);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * The statement is acquired when getAll is called, not when the LiveData is first observed,
     * and the callable below keeps holding it. false means the callable runs outside a
     * transaction, and any change to training_plans makes the tracker run it again.
     */
    @Override // app.dao.TrainingPlanDao
    public LiveData getAll() {
        // Rows come back in ascending id order.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM training_plans ORDER BY id", 0);
        // training_plans is the only table this query reads and the only one named here.
        return database.getInvalidationTracker().createLiveData(new String[]{"training_plans"}, false, new Callable() {
            @Override
            public List call() {
                // The query gets no cancellation signal, so a run that has started always
                // completes.
                Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Indices are resolved by name once before the loop, so the column order of
                    // SELECT * does not matter.
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    int _cursorIndexOfIconResName = CursorUtil.getColumnIndexOrThrow(_cursor, "iconResName");
                    int _cursorIndexOfFitnessLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "fitnessLevel");
                    int _cursorIndexOfDaysCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "daysCompleted");
                    int _cursorIndexOfDayWorkoutIds = CursorUtil.getColumnIndexOrThrow(_cursor, "dayWorkoutIds");
                    // The capacity is the row count, so the list never grows during the loop.
                    List<TrainingPlan> _result = new ArrayList<>(_cursor.getCount());
                    // Each moveToNext advances one row, so a result with zero rows skips the loop
                    // and the list stays empty.
                    while (_cursor.moveToNext()) {
                        int _tmpId = _cursor.getInt(_cursorIndexOfId);
                        // A NULL text column becomes a null field.
                        String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                        String _tmpDescription = _cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription);
                        String _tmpIconResName = _cursor.isNull(_cursorIndexOfIconResName) ? null : _cursor.getString(_cursorIndexOfIconResName);
                        int _tmpFitnessLevel = _cursor.getInt(_cursorIndexOfFitnessLevel);
                        int _tmpDaysCompleted = _cursor.getInt(_cursorIndexOfDaysCompleted);
                        String _tmp = _cursor.isNull(_cursorIndexOfDayWorkoutIds) ? null : _cursor.getString(_cursorIndexOfDayWorkoutIds);
                        // The converter receives the raw text or null and produces the list kept
                        // on the plan.
                        ArrayList<Integer> _tmpDayWorkoutIds = TrainingPlanDaoImpl.this.converters.stringToListOfIds(_tmp);
                        // Arguments follow TrainingPlan's constructor, not the cursor. Two of the
                        // same type swapped, such as name and description, would still compile and
                        // silently mix fields.
                        TrainingPlan _item = new TrainingPlan(_tmpId, _tmpName, _tmpDescription, _tmpIconResName, _tmpFitnessLevel, _tmpDaysCompleted, _tmpDayWorkoutIds);
                        _result.add(_item);
                    }
                    // An empty table gives an empty list rather than null.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Every run of this callable reuses the same _statement, so n is left to finalize
            // instead of a finally block, unlike loadAll.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Works like getAll for a single plan: it watches the same table and maps a row the same way.
     */
    @Override // app.dao.TrainingPlanDao
    public LiveData getById(final int planId) {
        // The id is bound once here, and every run of the callable below reuses that binding.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM training_plans WHERE id = ?", 1);
        _statement.bindLong(1, planId);
        // Any change to training_plans reruns this lookup, even a change to another plan, so
        // observers can receive an equal plan again.
        return database.getInvalidationTracker().createLiveData(new String[]{"training_plans"}, false, new Callable() {
            @Override
            public TrainingPlan call() {
                Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    int _cursorIndexOfIconResName = CursorUtil.getColumnIndexOrThrow(_cursor, "iconResName");
                    int _cursorIndexOfFitnessLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "fitnessLevel");
                    int _cursorIndexOfDaysCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "daysCompleted");
                    int _cursorIndexOfDayWorkoutIds = CursorUtil.getColumnIndexOrThrow(_cursor, "dayWorkoutIds");
                    // This stays null when no row matches, and only the first row is ever read.
                    TrainingPlan _result = null;
                    if (_cursor.moveToFirst()) {
                        int _tmpId = _cursor.getInt(_cursorIndexOfId);
                        String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                        String _tmpDescription = _cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription);
                        String _tmpIconResName = _cursor.isNull(_cursorIndexOfIconResName) ? null : _cursor.getString(_cursorIndexOfIconResName);
                        int _tmpFitnessLevel = _cursor.getInt(_cursorIndexOfFitnessLevel);
                        int _tmpDaysCompleted = _cursor.getInt(_cursorIndexOfDaysCompleted);
                        String _tmp = _cursor.isNull(_cursorIndexOfDayWorkoutIds) ? null : _cursor.getString(_cursorIndexOfDayWorkoutIds);
                        ArrayList<Integer> _tmpDayWorkoutIds = TrainingPlanDaoImpl.this.converters.stringToListOfIds(_tmp);
                        _result = new TrainingPlan(_tmpId, _tmpName, _tmpDescription, _tmpIconResName, _tmpFitnessLevel, _tmpDaysCompleted, _tmpDayWorkoutIds);
                    }
                    // Observers therefore get null for a plan that does not exist or has just been
                    // deleted.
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
     * A one-shot read that suspends the caller and returns the same id-ordered list as getAll,
     * without watching later changes.
     */
    @Override // app.dao.TrainingPlanDao
    public Object loadAll(Continuation continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM training_plans ORDER BY id", 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false means this read runs without a transaction.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable() {
            @Override
            public List call() {
                Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    int _cursorIndexOfIconResName = CursorUtil.getColumnIndexOrThrow(_cursor, "iconResName");
                    int _cursorIndexOfFitnessLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "fitnessLevel");
                    int _cursorIndexOfDaysCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "daysCompleted");
                    int _cursorIndexOfDayWorkoutIds = CursorUtil.getColumnIndexOrThrow(_cursor, "dayWorkoutIds");
                    List<TrainingPlan> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        int _tmpId = _cursor.getInt(_cursorIndexOfId);
                        String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                        String _tmpDescription = _cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription);
                        String _tmpIconResName = _cursor.isNull(_cursorIndexOfIconResName) ? null : _cursor.getString(_cursorIndexOfIconResName);
                        int _tmpFitnessLevel = _cursor.getInt(_cursorIndexOfFitnessLevel);
                        int _tmpDaysCompleted = _cursor.getInt(_cursorIndexOfDaysCompleted);
                        String _tmp = _cursor.isNull(_cursorIndexOfDayWorkoutIds) ? null : _cursor.getString(_cursorIndexOfDayWorkoutIds);
                        ArrayList<Integer> _tmpDayWorkoutIds = TrainingPlanDaoImpl.this.converters.stringToListOfIds(_tmp);
                        TrainingPlan _item = new TrainingPlan(_tmpId, _tmpName, _tmpDescription, _tmpIconResName, _tmpFitnessLevel, _tmpDaysCompleted, _tmpDayWorkoutIds);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // The statement is released here because this callable runs only once and
                    // nothing reuses it afterwards.
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override // app.dao.TrainingPlanDao
    public Object delete(final TrainingPlan plan, Continuation continuation) {
        // true makes CoroutinesRoom run the callable on the transaction executor and resume the
        // continuation with Unit.
        return CoroutinesRoom.execute(database, true, new Callable() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    // handle also counts the deleted rows, but that count is dropped, so the
                    // caller cannot tell whether a plan was removed.
                    deletionAdapter.handle(plan);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // Reaching endTransaction without setTransactionSuccessful, as after an
                    // exception, rolls the delete back.
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Inserts one plan in its own transaction and resumes the continuation with the row id.
     */
    @Override // app.dao.TrainingPlanDao
    public Object insert(final TrainingPlan plan, Continuation continuation) {
        return CoroutinesRoom.execute(database, true, new Callable() {
            @Override
            public Long call() {
                database.beginTransaction();
                try {
                    // The returned id is that of the row written. A plan with id 0 comes back with
                    // its newly assigned id, and a plan with id 5 returns 5.
                    Long _result = insertionAdapter.insertAndReturnId(plan);
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Writes every field of the plan over the row with the same id, in one transaction.
     */
    @Override // app.dao.TrainingPlanDao
    public Object update(final TrainingPlan plan, Continuation continuation) {
        return CoroutinesRoom.execute(database, true, new Callable() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    // The affected-row count is dropped here as well, so updating a plan that has
                    // no row completes normally.
                    updateAdapter.handle(plan);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Overwrites daysCompleted for one plan. For example, setDaysCompleted(3, 0) sets plan 3's
     * count to 0, and an id with no row changes nothing.
     */
    @Override // app.dao.TrainingPlanDao
    public Object setDaysCompleted(final int planId, final int days, Continuation continuation) {
        return CoroutinesRoom.execute(database, true, new Callable() {
            @Override
            public Unit call() {
                // The statement is obtained and bound before the try blocks. The outer finally
                // passes it to h even when r or B throws.
                SupportSQLiteStatement _stmt = setDaysCompletedStatement.acquire();
                _stmt.bindLong(1, days);
                _stmt.bindLong(2, planId);
                try {
                    database.beginTransaction();
                    try {
                        // executeUpdateDelete returns how many rows changed, and that count is
                        // ignored, so the caller gets Unit either way.
                        _stmt.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    // Releasing hands the statement back, so the next call reuses it instead of
                    // preparing it again.
                    setDaysCompletedStatement.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Adds one to a plan's daysCompleted without the caller supplying a current value; an id with
     * no row changes nothing.
     */
    @Override // app.dao.TrainingPlanDao
    public Object incrementDaysCompleted(final int planId, Continuation continuation) {
        return CoroutinesRoom.execute(database, true, new Callable() {
            @Override
            public Unit call() {
                SupportSQLiteStatement _stmt = incrementDaysCompletedStatement.acquire();
                // The plan id is the only parameter and is bound as position 1.
                _stmt.bindLong(1, planId);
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
                    // Returns this statement for reuse, as setDaysCompleted does with its own.
                    incrementDaysCompletedStatement.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Returns the shared immutable empty list, so adding to it throws
     * UnsupportedOperationException.
     */
    public static List emptyList() {
        return Collections.emptyList();
    }
}
