package app.dao;

import androidx.lifecycle.LiveData;

import app.model.Waistline;

import ka.d_2;

import java.util.List;

/**
 * getAllNow returns its list directly, the other reads return LiveData, and the writes take a d_2.
 */
public interface RecordDao {
    Object delete(Waistline record, d_2 continuation);

    Object deleteAll(d_2 continuation);

    LiveData getAll();

    List getAllNow();

    LiveData getBetween(long start, long end);

    LiveData getLatest();

    Object insert(Waistline record, d_2 continuation);

    Object update(Waistline record, d_2 continuation);
}
