package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.valvovel.losebellyfat.database.Converters;

import app.model.Trophy;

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
 * Stores Trophy rows in the trophies table, keeping both flags as integers through Converters.
 */
public final class TrophyDaoImpl implements TrophyDao {
    private final Converters converters = new Converters();
    private final s_2 database;
    private final e1.k_2 insertionAdapter;
    private final a0_2 markAchievedStatement;
    private final a0_2 markDiscoveredStatement;

    public TrophyDaoImpl(final s_2 __db) {
        this.database = __db;
        this.insertionAdapter = new e1.k_2(__db) {
            @Override
            protected void i(i1.k_2 statement, Object entity) {
                bindEntity(statement, (Trophy) entity);
            }

            @Override
            protected String e() {
                // Unlike training_plans, the id is bound as given with no nullif, so the caller
                // chooses every id, including 0. An existing id is replaced, flags included.
                return "INSERT OR REPLACE INTO `trophies` (`id`,`is_achieved`,`is_discovered`) VALUES (?,?,?)";
            }

            protected void bindEntity(i1.k_2 statement, Trophy entity) {
                statement.D(1, entity.getId());
                statement.D(2, TrophyDaoImpl.this.converters.booleanToInt(entity.isAchieved()));
                statement.D(3, TrophyDaoImpl.this.converters.booleanToInt(entity.isDiscovered()));
            }
        };
        this.markAchievedStatement = new a0_2(__db) {
            @Override
            public String e() {
                // The literal 1 bypasses converters, so it must equal what booleanToInt stores for
                // true, or reads of is_achieved disagree. This statement only ever sets the flag
                // and never clears it.
                return "UPDATE trophies SET is_achieved = 1 WHERE id = ?";
            }
        };
        this.markDiscoveredStatement = new a0_2(__db) {
            @Override
            public String e() {
                // The same rule as is_achieved applies: 1 must match booleanToInt for true, and
                // this statement never clears the flag.
                return "UPDATE trophies SET is_discovered = 1 WHERE id = ?";
            }
        };
    }

    @Override // app.dao.TrophyDao
    public Object insertAll(final List list, d_2 continuation) {
        return e1.f_2.b(this.database, true, new Callable() {
            @Override
            public f0_2 call() {
                database.e();
                try {
                    TrophyDaoImpl.this.insertionAdapter.j(list);
                    database.B();
                    return f0_2.a;
                } finally {
                    database.i();
                }
            }
        }, continuation);
    }

    @Override // app.dao.TrophyDao
    public Object markDiscovered(final int trophyId, d_2 continuation) {
        return e1.f_2.b(this.database, true, new Callable() {
            @Override
            public f0_2 call() {
                i1.k_2 _stmt = TrophyDaoImpl.this.markDiscoveredStatement.b();
                _stmt.D(1, trophyId);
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
                    TrophyDaoImpl.this.markDiscoveredStatement.h(_stmt);
                }
            }
        }, continuation);
    }

    @Override // app.dao.TrophyDao
    public LiveData getAll() {
        final v_2 _statement = v_2.f("SELECT * FROM trophies ORDER BY id ASC", 0);
        // trophies is the only table read and the only one named for this LiveData.
        return this.database.m().e(new String[]{"trophies"}, false, new Callable() {
            @Override
            public List call() {
                Cursor _cursor = b_2.c(TrophyDaoImpl.this.database, _statement, false, null);
                try {
                    int _cursorIndexOfId = a_2.d(_cursor, "id");
                    int _cursorIndexOfIsAchieved = a_2.d(_cursor, "is_achieved");
                    int _cursorIndexOfIsDiscovered = a_2.d(_cursor, "is_discovered");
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
                _statement.n();
            }
        });
    }

    @Override // app.dao.TrophyDao
    public List getAllNow() {
        List _result;
        v_2 _statement = v_2.f("SELECT * FROM trophies ORDER BY id ASC", 0);
        this.database.d();
        Cursor _cursor = b_2.c(this.database, _statement, false, null);
        try {
            int _cursorIndexOfId = a_2.d(_cursor, "id");
            int _cursorIndexOfIsAchieved = a_2.d(_cursor, "is_achieved");
            int _cursorIndexOfIsDiscovered = a_2.d(_cursor, "is_discovered");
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
            _statement.n();
        }
    }

    @Override // app.dao.TrophyDao
    public void markAchieved(int id) {
        this.database.d();
        i1.k_2 _stmt = this.markAchievedStatement.b();
        _stmt.D(1, id);
        try {
            this.database.e();
            try {
                _stmt.r();
                this.database.B();
            } finally {
                this.database.i();
            }
        } finally {
            this.markAchievedStatement.h(_stmt);
        }
    }

    public static List emptyList() {
        return Collections.emptyList();
    }
}
