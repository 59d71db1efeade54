package app.dao;

import androidx.lifecycle.LiveData;

import app.model.Trophy;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;

/**
 * getAllNow and markAchieved return directly, and the other methods take a Continuation.
 */
public interface TrophyDao {
    Object insertAll(List<Trophy> list, Continuation<? super Unit> continuation);

    LiveData<List<Trophy>> getAll();

    List<Trophy> getAllNow();

    Object markDiscovered(int trophyId, Continuation<? super Unit> continuation);

    void markAchieved(int trophyId);
}
