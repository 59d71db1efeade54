/*
 * Declares a suspend-shaped batch insert of WorkoutIcon rows and a LiveData list of the custom
 * ones.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import app.model.WorkoutIcon;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;

/**
 * Room access for the workout_icons table.
 */
public interface WorkoutIconDao {
    Object insertAll(List<WorkoutIcon> icons, Continuation<? super Unit> continuation);

    LiveData<List<WorkoutIcon>> observeCustomIcons();
}
