package com.valvovel.losebellyfat.workers

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.Worker
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.valvovel.losebellyfat.R
import event.TrophyAchievedEvent
import app.model.HistoryRecord
import app.model.TrophyType
import com.valvovel.losebellyfat.activities.ActivityTrophies
import com.valvovel.losebellyfat.core.App
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.greenrobot.eventbus.EventBus
import java.text.ParseException

class WorkerTrophyCheck(private val appContext: Context, private val params: WorkerParameters) : Worker(appContext, params) {
    override fun doWork(): Result {
		try {
			// Input without an action key reads as -1, falls into the else branch and fails the
			// run.
			val action = params.inputData.getInt(KEY_ACTION, -1)

			when (action) {
				ACTION_CHECK_TROPHIES -> {
					checkTrophies()
				}

				ACTION_UNLOCK_TROPHY -> {
					val trophyID = params.inputData.getInt(KEY_TROPHY_TO_UNLOCK, -1)
					// A missing trophy key reads as -1 and is passed to findByNumber as is.
					unlockIfLocked(TrophyType.findByNumber(trophyID))
				}

				else -> {
					throw IllegalArgumentException("Unknown action to perform")
				}
			}

			return Result.success()
		}
		catch (e: Exception) {
			// Every exception, including an unknown action, is reported before the run fails;
			// WorkManager does not retry a failed result.
			FirebaseCrashlytics.getInstance().recordException(e)
			return Result.failure()
		}
    }

	@Throws(ParseException::class)
	private fun checkTrophies() {
		// History and step lists are read once and shared by every trophy test below.
		val trophies = App.repository.getTrophyList()
		val history = App.repository.getHistoryRecordList()
		// Steps towards the goal: the weight and the waistline entries.
		val weights = App.repository.getWeightList()
		val waistlines = App.repository.getWaistlines()

		for (trophy in trophies) {
			// Only trophies stored as unachieved when the list was loaded are tested; the list is
			// not reloaded after an unlock.
			if (!trophy.isAchieved) {
				val trophyType = TrophyType.findByNumber(trophy.id)

				// Day One (first workout)
				if (trophyType == TrophyType.DAY_ONE) {
					if (history.isNotEmpty()) {
						unlockTrophy(trophyType)
					}
				}

				// Self Discipline Bronze (7 days)
				if (trophyType == TrophyType.SELF_DISCIPLINE_BRONZE) {
					if (HistoryRecord.longestStreak(history) >= 7) {
						unlockTrophy(trophyType)
					}
				}

				// Self Discipline Silver (14 days)
				if (trophyType == TrophyType.SELF_DISCIPLINE_SILVER) {
					if (HistoryRecord.longestStreak(history) >= 14) {
						unlockTrophy(trophyType)
					}
				}

				// Self Discipline Gold (30 days)
				if (trophyType == TrophyType.SELF_DISCIPLINE_GOLD) {
					if (HistoryRecord.longestStreak(history) >= 30) {
						unlockTrophy(trophyType)
					}
				}

				// Power of Will Bronze (10 workouts)
				if (trophyType == TrophyType.POWER_OF_WILL_BRONZE) {
					if (history.size >= 10) {
						unlockTrophy(trophyType)
					}
				}

				// Power of Will Silver (50 workouts)
				if (trophyType == TrophyType.POWER_OF_WILL_SILVER) {
					if (history.size >= 50) {
						unlockTrophy(trophyType)
					}
				}

				// Power of Will Gold (100 workouts)
				if (trophyType == TrophyType.POWER_OF_WILL_GOLD) {
					if (history.size >= 100) {
						unlockTrophy(trophyType)
					}
				}

				// Time To Improve Bronze (1 hour of activity)
				if (trophyType == TrophyType.TIME_TO_IMPROVE_BRONZE) {
					if (HistoryRecord.totalHours(history) >= 1) {
						unlockTrophy(trophyType)
					}
				}

				// Time To Improve Silver (12 hours of activity)
				if (trophyType == TrophyType.TIME_TO_IMPROVE_SILVER) {
					if (HistoryRecord.totalHours(history) >= 12) {
						unlockTrophy(trophyType)
					}
				}

				// Time To Improve Gold (24 hours of activity)
				if (trophyType == TrophyType.TIME_TO_IMPROVE_GOLD) {
					if (HistoryRecord.totalHours(history) >= 24) {
						unlockTrophy(trophyType)
					}
				}

				// Step By Step Bronze (10 steps to a goal)
				if (trophyType == TrophyType.STEP_BY_STEP_BRONZE) {
					// Either list reaching the count is enough; e.g. 10 weight entries and no waistline
					// entries unlocks bronze.
					if ((weights.size >= 10) || (waistlines.size >= 10)) {
						unlockTrophy(trophyType)
					}
				}

				// Step By Step Silver (50 steps to a goal)
				if (trophyType == TrophyType.STEP_BY_STEP_SILVER) {
					if ((weights.size >= 50) || (waistlines.size >= 50)) {
						unlockTrophy(trophyType)
					}
				}

				// Step By Step Gold (100 steps to a goal)
				if (trophyType == TrophyType.STEP_BY_STEP_GOLD) {
					if ((weights.size >= 100) || (waistlines.size >= 100)) {
						unlockTrophy(trophyType)
					}
				}

				// Heroic Workout Bronze (15 exercises)
				if (trophyType == TrophyType.HEROIC_WORKOUT_BRONZE) {
					// Only the best single workout counts; with empty history the record is null
					// and nothing unlocks.
					val record = history.maxByOrNull { it.numberOfExercises }
					if (record != null && record.numberOfExercises >= 15) {
						unlockTrophy(trophyType)
					}
				}

				// Heroic Workout Silver (20 exercises)
				if (trophyType == TrophyType.HEROIC_WORKOUT_SILVER) {
					val record = history.maxByOrNull { it.numberOfExercises }
					if (record != null && record.numberOfExercises >= 20) {
						unlockTrophy(trophyType)
					}
				}

				// Heroic Workout Gold (25 exercises)
				if (trophyType == TrophyType.HEROIC_WORKOUT_GOLD) {
					val record = history.maxByOrNull { it.numberOfExercises }
					if (record != null && record.numberOfExercises >= 25) {
						unlockTrophy(trophyType)
					}
				}

				// Moving Forward Bronze (fitness level 10)
				if (trophyType == TrophyType.MOVING_FORWARD_BRONZE) {
					val totalFitnessLevel = HistoryRecord.totalFitnessLevel(history)
					if (totalFitnessLevel >= 10) {
						unlockTrophy(trophyType)
					}
				}

				// Moving Forward Silver (fitness level 20)
				if (trophyType == TrophyType.MOVING_FORWARD_SILVER) {
					val totalFitnessLevel = HistoryRecord.totalFitnessLevel(history)
					if (totalFitnessLevel >= 20) {
						unlockTrophy(trophyType)
					}
				}

				// Moving Forward Gold (fitness level 30)
				if (trophyType == TrophyType.MOVING_FORWARD_GOLD) {
					val totalFitnessLevel = HistoryRecord.totalFitnessLevel(history)
					if (totalFitnessLevel >= 30) {
						unlockTrophy(trophyType)
					}
				}

				// Over and Over Bronze (3 circuits)
				if (trophyType == TrophyType.OVER_AND_OVER_BRONZE) {
					val record = history.maxByOrNull { it.numberOfLaps }
					if (record != null && record.numberOfLaps >= 3) {
						unlockTrophy(trophyType)
					}
				}

				// Over and Over Silver (5 circuits)
				if (trophyType == TrophyType.OVER_AND_OVER_SILVER) {
					val record = history.maxByOrNull { it.numberOfLaps }
					if (record != null && record.numberOfLaps >= 5) {
						unlockTrophy(trophyType)
					}
				}

				// Over and Over Gold (8 circuits)
				if (trophyType == TrophyType.OVER_AND_OVER_GOLD) {
					val record = history.maxByOrNull { it.numberOfLaps }
					if (record != null && record.numberOfLaps >= 8) {
						unlockTrophy(trophyType)
					}
				}

				// Non Stop Bronze (rest time at most 15)
				if (trophyType == TrophyType.NON_STOP_BRONZE) {
					// Uses the shortest rest of any one workout; e.g. rests of 20, 12 and 30 give
					// 12, enough for bronze but not silver.
					val record = history.minByOrNull { it.restTime }
					if (record != null && record.restTime <= 15) {
						unlockTrophy(trophyType)
					}
				}

				// Non Stop Silver (rest time at most 10)
				if (trophyType == TrophyType.NON_STOP_SILVER) {
					val record = history.minByOrNull { it.restTime }
					if (record != null && record.restTime <= 10) {
						unlockTrophy(trophyType)
					}
				}

				// Non Stop Gold (rest time at most 5)
				if (trophyType == TrophyType.NON_STOP_GOLD) {
					val record = history.minByOrNull { it.restTime }
					if (record != null && record.restTime <= 5) {
						unlockTrophy(trophyType)
					}
				}
			}
		}
	}

	private fun unlockIfLocked(trophyType: TrophyType) {
		val trophies = App.repository.getTrophyList()
		// Throws if no stored trophy has this number; doWork then reports it and returns failure.
		val trophy = trophies.find { it.id == trophyType.number }!!
		if (!trophy.isAchieved) {
			unlockTrophy(trophyType)
		}
	}

	private fun unlockTrophy(trophyType: TrophyType) {
		App.repository.markTrophyAchieved(trophyType)
		// The event carries no trophy, so listeners learn only that something was unlocked.
		EventBus.getDefault().post(TrophyAchievedEvent())
	}

	companion object {
		private const val KEY_ACTION = "action_to_perform"
		private const val KEY_TROPHY_TO_UNLOCK = "trophy_to_unlock"

		private const val ACTION_CHECK_TROPHIES = 100
		private const val ACTION_UNLOCK_TROPHY = 200

		/**
		 * One handler for all callers, so removeCallbacksAndMessages can cancel a snackbar queued
		 * by an earlier screen.
		 */
		private val handler = Handler(Looper.getMainLooper())

		// region Scheduling checks

		fun scheduleCheck() {
			val data = workDataOf(KEY_ACTION to ACTION_CHECK_TROPHIES)

			val request = OneTimeWorkRequestBuilder<WorkerTrophyCheck>()
				.setInputData(data)
				.build()

			// The check runs in WorkManager's background execution, so the repository loads do not
			// block the caller.
			WorkManager.getInstance().enqueue(request)
		}

		fun showSnackbarDelayed(context: Context, coordinatorLayout: CoordinatorLayout) {
			// Setup delayed execution of the operation
			val runnable = Runnable { showTrophiesSnackbar(coordinatorLayout, context) }

			// Remove any pending callbacks, we do this because we want to reset the message in case new one wants to be displayed
			// while previous is still waiting.
			handler.removeCallbacksAndMessages(null)
			// A second call within the 600 ms window replaces the pending snackbar instead of
			// showing two.
			handler.postDelayed(runnable, 600)
		}

		private fun showTrophiesSnackbar(coordinatorLayout: CoordinatorLayout, context: Context) {
			// Indefinite length, so the message stays until dismissed or its view button is
			// tapped.
			Snackbar.make(coordinatorLayout, R.string.trophy_achievement_notification, Snackbar.LENGTH_INDEFINITE)
				.setAction(R.string.trophy_achievement_notification_view_button) { view -> openTrophies(context, view) }
				.show()
		}

		private fun openTrophies(context: Context, view: View) {
			ActivityTrophies.start(context)
		}

		// endregion

		// region Unlocking trophies

		fun enqueueUnlock(trophyType: TrophyType) {
			// Checking and unlocking share this worker class; the action key picks the branch in
			// doWork.
			val data = workDataOf(KEY_ACTION to ACTION_UNLOCK_TROPHY, KEY_TROPHY_TO_UNLOCK to trophyType.number)

			val request = OneTimeWorkRequestBuilder<WorkerTrophyCheck>()
				.setInputData(data)
				.build()

			WorkManager.getInstance().enqueue(request)
		}

		// endregion
	}
}
