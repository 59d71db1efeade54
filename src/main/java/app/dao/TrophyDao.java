package app.dao;

import androidx.lifecycle.LiveData;

import ka.d_2;

import java.util.List;

/**
 * getAllNow and markAchieved return directly, and the other methods take a d_2 continuation.
 */
public interface TrophyDao {
    Object insertAll(List list, d_2 continuation);

    LiveData getAll();

    List getAllNow();

    Object markDiscovered(int trophyId, d_2 continuation);

    void markAchieved(int trophyId);
}
