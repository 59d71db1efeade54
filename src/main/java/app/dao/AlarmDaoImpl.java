/*
 * Implements AlarmDao on a RoomDatabase, with three write adapters prepared in the constructor and
 * plain SELECT queries for the reads. Each write runs its adapter inside an explicit transaction
 * through CoroutinesRoom.execute, which resumes the caller's continuation with the result.
 * getAlarms runs on the calling thread. The two observe methods hand a query callable to the
 * invalidation tracker, which reruns it when the alarms table changes. Every read builds Alarm
 * objects through one cursor converter, which reverses the booleanToInt and listOfIdsToString
 * conversions done on write.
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
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.Alarm;

import com.valvovel.losebellyfat.database.Converters;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room access for the alarms table; days is stored as an id list text through Converters.
 */
public final class AlarmDaoImpl implements AlarmDao {
  /**
   * Every statement and query of this class runs against this one database.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Alarm> __insertionAdapterOfAlarm;

  private final EntityDeletionOrUpdateAdapter<Alarm> __deletionAdapterOfAlarm;

  private final EntityDeletionOrUpdateAdapter<Alarm> __updateAdapterOfAlarm;

  /**
   * One Converters instance serves both directions, so enabled and days are read back with the
   * counterparts of the methods that wrote them.
   */
  private final Converters __converters = new Converters();

  public AlarmDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAlarm = new EntityInsertionAdapter<Alarm>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) stores an alarmId of 0 as NULL so SQLite assigns a new id, and OR REPLACE
        // lets an existing nonzero id overwrite its row. For example, an Alarm with id 0 gets a
        // new row, and one with id 3 replaces row 3.
        return "INSERT OR REPLACE INTO `alarms` (`alarmId`,`enabled`,`hours`,`minutes`,`days`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final Alarm entity) {
        // Positions 1 to 5 follow the column order of the INSERT above.
        statement.bindLong(1, entity.getAlarmId());
        statement.bindLong(2, __converters.booleanToInt(entity.getEnabled()));
        statement.bindLong(3, entity.getHours());
        statement.bindLong(4, entity.getMinutes());
        statement.bindString(5, __converters.listOfIdsToString(entity.getDays()));
      }
    };
    this.__deletionAdapterOfAlarm = new EntityDeletionOrUpdateAdapter<Alarm>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Only alarmId is bound, so the other fields of the passed Alarm play no part in deleting.
        return "DELETE FROM `alarms` WHERE `alarmId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final Alarm entity) {
        statement.bindLong(1, entity.getAlarmId());
      }
    };
    this.__updateAdapterOfAlarm = new EntityDeletionOrUpdateAdapter<Alarm>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The row is matched by alarmId, so an id with no row changes nothing and, unlike insert,
        // adds nothing. OR ABORT undoes this statement on a constraint conflict.
        return "UPDATE OR ABORT `alarms` SET `alarmId` = ?,`enabled` = ?,`hours` = ?,`minutes` = ?,`days` = ? WHERE `alarmId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final Alarm entity) {
        statement.bindLong(1, entity.getAlarmId());
        statement.bindLong(2, __converters.booleanToInt(entity.getEnabled()));
        statement.bindLong(3, entity.getHours());
        statement.bindLong(4, entity.getMinutes());
        statement.bindString(5, __converters.listOfIdsToString(entity.getDays()));
        // Position 6 is the WHERE key and equals position 1, so the row keeps its id.
        statement.bindLong(6, entity.getAlarmId());
      }
    };
  }

  @Override
  public Object insertAlarm(final Alarm alarm, final Continuation<? super Long> continuation) {
    // true makes CoroutinesRoom run the callable on the database's transaction executor and resume
    // the continuation with its result.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // The returned id is that of the row written: a new id for alarmId 0, or the same id
          // when an existing row was replaced.
          final Long _result = __insertionAdapterOfAlarm.insertAndReturnId(alarm);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // Without setTransactionSuccessful, endTransaction rolls back, so an exception from the
          // insert leaves the table unchanged.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object updateAlarm(final Alarm alarm, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The affected-row count from handle is dropped, so updating an alarm that has no row
          // completes without error.
          __updateAdapterOfAlarm.handle(alarm);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAlarm(final Alarm alarm, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // As with update, deleting an alarm that has no row completes normally and removes
          // nothing.
          __deletionAdapterOfAlarm.handle(alarm);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public List<Alarm> getAlarms() {
    // The statement comes from a shared pool and takes no arguments; the finally below returns it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM alarms ORDER BY alarmId", 0);
    // This throws when the calling thread holds a suspending transaction, so the blocking read
    // cannot run inside one.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Rows arrive in alarmId order, and an empty table gives an empty list, not null.
      final List<Alarm> _result = new ArrayList<Alarm>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_appModelAlarm(_cursor));
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released on every path, including a throwing
      // converter.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<Alarm>> observeAlarms() {
    // The query is the same as in getAlarms, but the tracker reruns the callable on each change.
    // The statement therefore has to outlive a single run and is released in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM alarms ORDER BY alarmId", 0);
    // Only the alarms table is watched, and false means the query runs outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"alarms"}, false, new Callable<List<Alarm>>() {
      @Override
      public List<Alarm> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Alarm> _result = new ArrayList<Alarm>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_appModelAlarm(_cursor));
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

  @Override
  public LiveData<Alarm> observeAlarm(final int id) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM alarms WHERE alarmId = ?", 1);
    // The id is bound once, so every rerun looks up that same alarm.
    _statement.bindLong(1, id);
    return __db.getInvalidationTracker().createLiveData(new String[]{"alarms"}, false, new Callable<Alarm>() {
      @Override
      public Alarm call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // When no row matches, for example after the alarm is deleted, the LiveData receives
          // null rather than an error.
          return _cursor.moveToFirst() ? __entityCursorConverter_appModelAlarm(_cursor) : null;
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
   * Indices are found by name on each call, which in getAlarms means once per row. A missing
   * column makes getColumnIndexOrThrow throw.
   */
  private Alarm __entityCursorConverter_appModelAlarm(@NonNull final Cursor cursor) {
    final int _cursorIndexOfAlarmId = CursorUtil.getColumnIndexOrThrow(cursor, "alarmId");
    final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(cursor, "enabled");
    final int _cursorIndexOfHours = CursorUtil.getColumnIndexOrThrow(cursor, "hours");
    final int _cursorIndexOfMinutes = CursorUtil.getColumnIndexOrThrow(cursor, "minutes");
    final int _cursorIndexOfDays = CursorUtil.getColumnIndexOrThrow(cursor, "days");
    // A NULL days column reaches stringToListOfIds as null rather than being read as text.
    return new Alarm(cursor.getInt(_cursorIndexOfAlarmId),
        __converters.intToBoolean(cursor.getInt(_cursorIndexOfEnabled)),
        cursor.getInt(_cursorIndexOfHours), cursor.getInt(_cursorIndexOfMinutes),
        __converters.stringToListOfIds(cursor.isNull(_cursorIndexOfDays) ? null : cursor.getString(_cursorIndexOfDays)));
  }
}
