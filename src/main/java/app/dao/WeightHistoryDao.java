/*
 * Declares the weight store, shaped like the waistline store but with a suspending one-shot
 * getLatest beside its observed form.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import app.model.Weight;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;

/**
 * Room access for the weights table. getAll blocks, the other reads return LiveData or suspend.
 */
public interface WeightHistoryDao {
    Object insert(Weight weight, Continuation<? super Unit> continuation);

    Object update(Weight weight, Continuation<? super Unit> continuation);

    Object delete(Weight weight, Continuation<? super Unit> continuation);

    LiveData<List<Weight>> getAllLive();

    List<Weight> getAll();

    LiveData<List<Weight>> getBetweenLive(long start, long end);

    /**
     * Resolves through the Continuation with the newest record, or null when none exist.
     */
    Object getLatest(Continuation<? super Weight> continuation);

    LiveData<Weight> getLatestLive();
}
