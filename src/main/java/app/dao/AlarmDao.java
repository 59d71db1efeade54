/*
 * Declares the alarm queries: insertAlarm yields the row id, and the two observe methods give
 * LiveData that reruns its query whenever the alarms table changes.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import app.model.Alarm;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;

/**
 * Room access for the alarms table. getAlarms blocks; the writes complete through the continuation.
 */
public interface AlarmDao {
    Object insertAlarm(Alarm alarm, Continuation<? super Long> continuation);

    Object updateAlarm(Alarm alarm, Continuation<? super Unit> continuation);

    Object deleteAlarm(Alarm alarm, Continuation<? super Unit> continuation);

    List<Alarm> getAlarms();

    LiveData<List<Alarm>> observeAlarms();

    LiveData<Alarm> observeAlarm(int id);
}
