/*
 * Declares data access for training plans: LiveData queries that observe all plans or one plan by
 * id, plus methods taking a Continuation that load, insert, update or delete plans and increment
 * or set a plan's completed-day count.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import app.model.TrainingPlan;

import java.util.List;

public interface TrainingPlanDao {
  LiveData<List<TrainingPlan>> getAll();

  LiveData<TrainingPlan> getById(int id);

  Object loadAll(Continuation<? super List<TrainingPlan>> continuation);

  Object insert(TrainingPlan trainingPlan, Continuation<? super Long> continuation);

  Object insertAll(List<TrainingPlan> plans, Continuation<? super Unit> continuation);

  Object update(TrainingPlan trainingPlan, Continuation<? super Unit> continuation);

  Object delete(TrainingPlan trainingPlan, Continuation<? super Unit> continuation);

  Object incrementDaysCompleted(int planId, Continuation<? super Unit> continuation);

  Object setDaysCompleted(int planId, int days, Continuation<? super Unit> continuation);
}
