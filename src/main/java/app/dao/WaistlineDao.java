/*
 * Declares the coroutine-based waistline store: writes suspend and resolve through the
 * Continuation, returning an Object per the Kotlin suspend convention.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import app.model.Waistline;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;

/**
 * getAllNow returns its list directly, the other reads return LiveData, and the writes take a Continuation.
 */
public interface WaistlineDao {
    Object delete(Waistline record, Continuation<? super Unit> continuation);

    Object deleteAll(Continuation<? super Unit> continuation);

    LiveData<List<Waistline>> getAll();

    /**
     * Blocks the calling thread until its rows are read.
     */
    List<Waistline> getAllNow();

    /**
     * Both bounds apply to the record date.
     */
    LiveData<List<Waistline>> getBetween(long start, long end);

    LiveData<Waistline> getLatest();

    Object insert(Waistline record, Continuation<? super Unit> continuation);

    Object update(Waistline record, Continuation<? super Unit> continuation);
}
