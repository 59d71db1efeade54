/*
 * Writes and observes rows of workout_icons through Room. insertAll runs the insertion adapter
 * over the whole list in one write transaction dispatched by CoroutinesRoom, so one failing icon
 * rolls back the others. observeCustomIcons returns LiveData whose query re-runs whenever
 * workout_icons changes. Both boolean columns are written through booleanToInt and read back
 * through intToBoolean on the same Converters instance.
 */
package app.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.WorkoutIcon;

import com.valvovel.losebellyfat.database.Converters;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room access for the workout_icons table, keyed by the icon's resource name.
 */
public final class WorkoutIconDaoImpl implements WorkoutIconDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<WorkoutIcon> __insertionAdapterOfWorkoutIcon;

  private final Converters __converters = new Converters();

  public WorkoutIconDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWorkoutIcon = new EntityInsertionAdapter<WorkoutIcon>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The string id is bound as given, with no nullif, so the caller always supplies the key.
        // OR REPLACE makes a second insert with the same id replace isCustom and isUnlocked; for
        // example, re-inserting an icon with isUnlocked true replaces a locked row.
        return "INSERT OR REPLACE INTO `workout_icons` (`id`,`isCustom`,`isUnlocked`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final WorkoutIcon entity) {
        statement.bindString(1, entity.getId());
        statement.bindLong(2, __converters.booleanToInt(entity.isCustom()));
        statement.bindLong(3, __converters.booleanToInt(entity.isUnlocked()));
      }
    };
  }

  @Override
  public Object insertAll(final List<WorkoutIcon> icons, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfWorkoutIcon.insert(icons);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public LiveData<List<WorkoutIcon>> observeCustomIcons() {
    // The literal 1 matches only while booleanToInt maps true to 1, so a change to that converter
    // must change this filter too.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM workout_icons WHERE isCustom = 1", 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"workout_icons"}, false, new Callable<List<WorkoutIcon>>() {
      @Override
      public List<WorkoutIcon> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIsCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "isCustom");
          final int _cursorIndexOfIsUnlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnlocked");
          final List<WorkoutIcon> _result = new ArrayList<WorkoutIcon>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(new WorkoutIcon(_cursor.getString(_cursorIndexOfId),
                __converters.intToBoolean(_cursor.getInt(_cursorIndexOfIsCustom)),
                __converters.intToBoolean(_cursor.getInt(_cursorIndexOfIsUnlocked))));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released only at finalization, because the LiveData re-runs this bound statement each
        // time workout_icons is invalidated.
        _statement.release();
      }
    });
  }
}
