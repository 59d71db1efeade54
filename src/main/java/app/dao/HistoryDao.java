/*
 * Declares history record access: LiveData of all records, of one by id and of a start-time range,
 * plus a blocking full read and a suspending insert returning a Long.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import kotlin.coroutines.Continuation;

import app.model.HistoryRecord;

import java.util.List;

public interface HistoryDao {
    LiveData<List<HistoryRecord>> observeAll();

    LiveData<HistoryRecord> observeById(long id);

    List<HistoryRecord> getAll();

    Object insert(HistoryRecord rec, Continuation<? super Long> continuation);

    LiveData<List<HistoryRecord>> observeBetween(long startTime, long endTime);
}
