package app.dao;

import androidx.lifecycle.LiveData;

import app.model.Workout;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;

/**
 * Room access for the workouts table.
 * getAllLive and getByFitnessLevelsLive list only the workouts a user picks (parentPlanId 0: the library and
 * the user's own); plan days and the recovery day are reached by id.
 */
public interface WorkoutDao {
    Object insert(Workout workout, Continuation<? super Long> continuation);

    Object insertAll(List<Workout> workouts, Continuation<? super Unit> continuation);

    Object update(Workout workout, Continuation<? super Unit> continuation);

    Object updateAll(List<Workout> workouts, Continuation<? super Unit> continuation);

    Object delete(Workout workout, Continuation<? super Unit> continuation);

    Object getByFitnessLevel(int fitnessLevel, Continuation<? super List<Workout>> continuation);

    Object getAllSnapshot(Continuation<? super List<Workout>> continuation);

    LiveData<List<Workout>> getAllLive();

    LiveData<List<Workout>> getByFitnessLevelsLive(int[] fitnessLevels);

    LiveData<Workout> getByIdLive(int id);
}
