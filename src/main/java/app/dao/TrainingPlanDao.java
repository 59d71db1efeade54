package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;

import com.valvovel.losebellyfat.database.Converters;

import app.model.TrainingPlan;

import e1.a0_2;
import e1.s_2;
import e1.v_2;

import g1.a_2;
import g1.b_2;

import ga.f0_2;

import ka.d_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Data access for the training_plans table. Each TrainingPlan maps to one row, and its
 * dayWorkoutIds list is stored in one text column through Converters. Reads and writes must use
 * the matching pair of converter methods.
 */
public final class TrainingPlanDao implements WorkoutDao {
    private final Converters converters = new Converters();
    private final s_2 database;
    private final e1.k_2 insertionAdapter;
    private final e1.j_2 deletionAdapter;
    private final e1.j_2 updateAdapter;
    private final a0_2 setDaysCompletedStatement;
    private final a0_2 incrementDaysCompletedStatement;

    public TrainingPlanDao(final s_2 __db) {
        this.database = __db;
        insertionAdapter = new e1.k_2(__db) {
            // An id of 0 is stored as NULL so SQLite assigns a new one.
            @Override
            protected String e() {
                // OR REPLACE makes a nonzero id that already exists overwrite that row instead of
                // failing, so insert also works as an upsert for known ids.
                return "INSERT OR REPLACE INTO `training_plans` (`id`,`name`,`description`,`iconResName`,`fitnessLevel`,`daysCompleted`,`dayWorkoutIds`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            protected void i(i1.k_2 statement, Object entity) {
                bindEntity(statement, (TrainingPlan) entity);
            }

            // Bind positions 1 to 7 follow the column order in the INSERT above. Reordering one
            // without the other writes values into the wrong columns.
            protected void bindEntity(i1.k_2 statement, TrainingPlan value) {
                statement.D(1, value.getPlanId());
                // Nullable text fields are bound as NULL explicitly rather than passed through.
                if (value.getName() == null) {
                    statement.R(2);
                } else {
                    statement.p(2, value.getName());
                }
                if (value.getDescription() == null) {
                    statement.R(3);
                } else {
                    statement.p(3, value.getDescription());
                }
                if (value.getIconResName() == null) {
                    statement.R(4);
                } else {
                    statement.p(4, value.getIconResName());
                }
                statement.D(5, value.getFitnessLevel());
                statement.D(6, value.getDaysCompleted());
                // A null string from the converter is stored as NULL, and stringToListOfIds
                // receives that null back on read.
                String tmp = TrainingPlanDao.this.converters.listOfIdsToString(value.getDayWorkoutIds());
                if (tmp == null) {
                    statement.R(7);
                } else {
                    statement.p(7, tmp);
                }
            }
        };
        deletionAdapter = new e1.j_2(__db) {
            @Override
            protected String e() {
                // Only the id is bound. The other fields of the passed plan are ignored, and an id
                // with no row deletes nothing.
                return "DELETE FROM `training_plans` WHERE `id` = ?";
            }

            @Override
            protected void i(i1.k_2 statement, Object entity) {
                bindEntity(statement, (TrainingPlan) entity);
            }

            protected void bindEntity(i1.k_2 statement, TrainingPlan value) {
                statement.D(1, value.getPlanId());
            }
        };
        updateAdapter = new e1.j_2(__db) {
            @Override
            protected String e() {
                // id appears both in SET and in WHERE, bound from the same getPlanId, so an update
                // never moves a row to another id. A plan whose id has no row changes nothing and,
                // unlike insert, is not added.
                return "UPDATE OR REPLACE `training_plans` SET `id` = ?,`name` = ?,`description` = ?,`iconResName` = ?,`fitnessLevel` = ?,`daysCompleted` = ?,`dayWorkoutIds` = ? WHERE `id` = ?";
            }

            @Override
            protected void i(i1.k_2 statement, Object entity) {
                bindEntity(statement, (TrainingPlan) entity);
            }

            // Positions 1 to 7 mirror the insert binding, and position 8 is the WHERE id.
            protected void bindEntity(i1.k_2 statement, TrainingPlan value) {
                statement.D(1, value.getPlanId());
                if (value.getName() == null) {
                    statement.R(2);
                } else {
                    statement.p(2, value.getName());
                }
                if (value.getDescription() == null) {
                    statement.R(3);
                } else {
                    statement.p(3, value.getDescription());
                }
                if (value.getIconResName() == null) {
                    statement.R(4);
                } else {
                    statement.p(4, value.getIconResName());
                }
                statement.D(5, value.getFitnessLevel());
                statement.D(6, value.getDaysCompleted());
                String tmp = TrainingPlanDao.this.converters.listOfIdsToString(value.getDayWorkoutIds());
                if (tmp == null) {
                    statement.R(7);
                } else {
                    statement.p(7, tmp);
                }
                // This must stay equal to position 1, because a different value here would rewrite
                // the row's id.
                statement.D(8, value.getPlanId());
            }
        };
        setDaysCompletedStatement = new a0_2(__db) {
            @Override
            public String e() {
                // Parameter 1 is the new count and parameter 2 the plan id, and setDaysCompleted
                // binds them in that order.
                return "UPDATE training_plans SET daysCompleted =? WHERE id = ?";
            }
        };
        incrementDaysCompletedStatement = new a0_2(__db) {
            @Override
            public String e() {
                // The addition happens inside SQLite, so two calls each add one. Reading
                // daysCompleted, adding in Java and writing it back could lose one. For example, 4
                // becomes 6 after two calls.
                return "UPDATE training_plans SET daysCompleted = daysCompleted + 1 WHERE id = ?";
            }
        };
    }

    @Override // app.dao.WorkoutDao
    public Object insertAll(final List list, d_2 continuation) {
        return e1.f_2.b(database, true, new Callable() {
            @Override
            public f0_2 call() {
                database.e();
                try {
                    insertionAdapter.j(list);
                    database.B();
                    return f0_2.a;
                } finally {
                    database.i();
                }
            }
        }, continuation);
    }

    @Override // app.dao.WorkoutDao
    public LiveData getAll() {
        // Rows come back in ascending id order.
        final v_2 _statement = v_2.f("SELECT * FROM training_plans ORDER BY id", 0);
        // training_plans is the only table this query reads and the only one named here.
        return database.m().e(new String[]{"training_plans"}, false, new Callable() {
            @Override
            public List call() {
                Cursor _cursor = b_2.c(database, _statement, false, null);
                try {
                    // Indices are resolved by name once before the loop, so the column order of
                    // SELECT * does not matter.
                    int _cursorIndexOfId = a_2.d(_cursor, "id");
                    int _cursorIndexOfName = a_2.d(_cursor, "name");
                    int _cursorIndexOfDescription = a_2.d(_cursor, "description");
                    int _cursorIndexOfIconResName = a_2.d(_cursor, "iconResName");
                    int _cursorIndexOfFitnessLevel = a_2.d(_cursor, "fitnessLevel");
                    int _cursorIndexOfDaysCompleted = a_2.d(_cursor, "daysCompleted");
                    int _cursorIndexOfDayWorkoutIds = a_2.d(_cursor, "dayWorkoutIds");
                    // The capacity is the row count, so the list never grows during the loop.
                    List<TrainingPlan> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        int _tmpId = _cursor.getInt(_cursorIndexOfId);
                        // A NULL text column becomes a null field.
                        String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                        String _tmpDescription = _cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription);
                        String _tmpIconResName = _cursor.isNull(_cursorIndexOfIconResName) ? null : _cursor.getString(_cursorIndexOfIconResName);
                        int _tmpFitnessLevel = _cursor.getInt(_cursorIndexOfFitnessLevel);
                        int _tmpDaysCompleted = _cursor.getInt(_cursorIndexOfDaysCompleted);
                        String _tmp = _cursor.isNull(_cursorIndexOfDayWorkoutIds) ? null : _cursor.getString(_cursorIndexOfDayWorkoutIds);
                        ArrayList<Integer> _tmpDayWorkoutIds = TrainingPlanDao.this.converters.stringToListOfIds(_tmp);
                        TrainingPlan _item = new TrainingPlan(_tmpId, _tmpName, _tmpDescription, _tmpIconResName, _tmpFitnessLevel, _tmpDaysCompleted, _tmpDayWorkoutIds);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Every run of this callable reuses the same _statement, so n is left to finalize
            // instead of a finally block, unlike loadAll.
            @Override
            protected void finalize() {
                _statement.n();
            }
        });
    }

    @Override // app.dao.WorkoutDao
    public LiveData getById(final int planId) {
        // The id is bound once here, and every run of the callable below reuses that binding.
        final v_2 _statement = v_2.f("SELECT * FROM training_plans WHERE id = ?", 1);
        _statement.D(1, planId);
        return database.m().e(new String[]{"training_plans"}, false, new Callable() {
            @Override
            public TrainingPlan call() {
                Cursor _cursor = b_2.c(database, _statement, false, null);
                try {
                    int _cursorIndexOfId = a_2.d(_cursor, "id");
                    int _cursorIndexOfName = a_2.d(_cursor, "name");
                    int _cursorIndexOfDescription = a_2.d(_cursor, "description");
                    int _cursorIndexOfIconResName = a_2.d(_cursor, "iconResName");
                    int _cursorIndexOfFitnessLevel = a_2.d(_cursor, "fitnessLevel");
                    int _cursorIndexOfDaysCompleted = a_2.d(_cursor, "daysCompleted");
                    int _cursorIndexOfDayWorkoutIds = a_2.d(_cursor, "dayWorkoutIds");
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
                        ArrayList<Integer> _tmpDayWorkoutIds = TrainingPlanDao.this.converters.stringToListOfIds(_tmp);
                        _result = new TrainingPlan(_tmpId, _tmpName, _tmpDescription, _tmpIconResName, _tmpFitnessLevel, _tmpDaysCompleted, _tmpDayWorkoutIds);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.n();
            }
        });
    }

    @Override // app.dao.WorkoutDao
    public Object loadAll(d_2 continuation) {
        final v_2 _statement = v_2.f("SELECT * FROM training_plans ORDER BY id", 0);
        final CancellationSignal _cancellationSignal = b_2.a();
        return e1.f_2.a(database, false, _cancellationSignal, new Callable() {
            @Override
            public List call() {
                Cursor _cursor = b_2.c(database, _statement, false, null);
                try {
                    int _cursorIndexOfId = a_2.d(_cursor, "id");
                    int _cursorIndexOfName = a_2.d(_cursor, "name");
                    int _cursorIndexOfDescription = a_2.d(_cursor, "description");
                    int _cursorIndexOfIconResName = a_2.d(_cursor, "iconResName");
                    int _cursorIndexOfFitnessLevel = a_2.d(_cursor, "fitnessLevel");
                    int _cursorIndexOfDaysCompleted = a_2.d(_cursor, "daysCompleted");
                    int _cursorIndexOfDayWorkoutIds = a_2.d(_cursor, "dayWorkoutIds");
                    List<TrainingPlan> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        int _tmpId = _cursor.getInt(_cursorIndexOfId);
                        String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                        String _tmpDescription = _cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription);
                        String _tmpIconResName = _cursor.isNull(_cursorIndexOfIconResName) ? null : _cursor.getString(_cursorIndexOfIconResName);
                        int _tmpFitnessLevel = _cursor.getInt(_cursorIndexOfFitnessLevel);
                        int _tmpDaysCompleted = _cursor.getInt(_cursorIndexOfDaysCompleted);
                        String _tmp = _cursor.isNull(_cursorIndexOfDayWorkoutIds) ? null : _cursor.getString(_cursorIndexOfDayWorkoutIds);
                        ArrayList<Integer> _tmpDayWorkoutIds = TrainingPlanDao.this.converters.stringToListOfIds(_tmp);
                        TrainingPlan _item = new TrainingPlan(_tmpId, _tmpName, _tmpDescription, _tmpIconResName, _tmpFitnessLevel, _tmpDaysCompleted, _tmpDayWorkoutIds);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.n();
                }
            }
        }, continuation);
    }

    @Override // app.dao.WorkoutDao
    public Object delete(final TrainingPlan plan, d_2 continuation) {
        return e1.f_2.b(database, true, new Callable() {
            @Override
            public f0_2 call() {
                database.e();
                try {
                    deletionAdapter.j(plan);
                    database.B();
                    return f0_2.a;
                } finally {
                    database.i();
                }
            }
        }, continuation);
    }

    @Override // app.dao.WorkoutDao
    public Object insert(final TrainingPlan plan, d_2 continuation) {
        return e1.f_2.b(database, true, new Callable() {
            @Override
            public Long call() {
                database.e();
                try {
                    Long _result = insertionAdapter.l(plan);
                    database.B();
                    return _result;
                } finally {
                    database.i();
                }
            }
        }, continuation);
    }

    @Override // app.dao.WorkoutDao
    public Object update(final TrainingPlan plan, d_2 continuation) {
        return e1.f_2.b(database, true, new Callable() {
            @Override
            public f0_2 call() {
                database.e();
                try {
                    updateAdapter.j(plan);
                    database.B();
                    return f0_2.a;
                } finally {
                    database.i();
                }
            }
        }, continuation);
    }

    @Override // app.dao.WorkoutDao
    public Object setDaysCompleted(final int planId, final int days, d_2 continuation) {
        return e1.f_2.b(database, true, new Callable() {
            @Override
            public f0_2 call() {
                // The statement is obtained and bound before the try blocks. The outer finally
                // passes it to h even when r or B throws.
                i1.k_2 _stmt = setDaysCompletedStatement.b();
                _stmt.D(1, days);
                _stmt.D(2, planId);
                try {
                    database.e();
                    try {
                        _stmt.r();
                        database.B();
                        return f0_2.a;
                    } finally {
                        database.i();
                    }
                } finally {
                    setDaysCompletedStatement.h(_stmt);
                }
            }
        }, continuation);
    }

    @Override // app.dao.WorkoutDao
    public Object incrementDaysCompleted(final int planId, d_2 continuation) {
        return e1.f_2.b(database, true, new Callable() {
            @Override
            public f0_2 call() {
                i1.k_2 _stmt = incrementDaysCompletedStatement.b();
                _stmt.D(1, planId);
                try {
                    database.e();
                    try {
                        _stmt.r();
                        database.B();
                        return f0_2.a;
                    } finally {
                        database.i();
                    }
                } finally {
                    incrementDaysCompletedStatement.h(_stmt);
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
