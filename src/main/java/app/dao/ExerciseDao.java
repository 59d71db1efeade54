/*
 * Declares the exercise_info operations: a batch insert, a single update and a one-shot read, each
 * completing through a Kotlin continuation, plus a LiveData view of the exercises.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import com.valvovel.losebellyfat.data.ExerciseInfo;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;

/**
 * Room access for the exercise_info table.
 */
public interface ExerciseDao {
    Object insertAll(List<ExerciseInfo> exercises, Continuation<? super Unit> continuation);

    LiveData<List<ExerciseInfo>> observeExercises();

    Object getExercises(Continuation<? super List<ExerciseInfo>> continuation);

    Object updateExercise(ExerciseInfo exercise, Continuation<? super Unit> continuation);
}
