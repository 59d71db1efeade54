/*
 * Tests trophy unlocking through WorkerTrophyCheck and WorkManager, plus the grid, dialog and
 * snackbar of ActivityTrophies. Each test starts from a freshly seeded database. Work is
 * scheduled, awaitWork polls until every WorkInfo tagged with the worker's class name is finished,
 * and the results are read back from the repository. A Counter registered on the default EventBus
 * counts the TrophyAchievedEvent posts made during a check.
 */
package com.valvovel.losebellyfat.stats

import android.view.View
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkManager
import app.model.TrophyType
import com.valvovel.losebellyfat.R
import com.valvovel.losebellyfat.activities.ActivityTrophies
import com.valvovel.losebellyfat.core.App
import com.valvovel.losebellyfat.workers.WorkerTrophyCheck
import event.TrophyAchievedEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class TrophyTest {
    @Before fun setUp() = freshDatabase()
    @After fun tearDown() = dropDatabase()

    class Counter { var n = 0; @Subscribe fun on(e: TrophyAchievedEvent) { n++ } }

    /**
     * Ids of the achieved trophies, read on the IO dispatcher; the set is empty if none are
     * achieved.
     */
    private fun achieved() = io { App.repository.getTrophyList() }.filter { it.isAchieved }.map { it.id }.toSet()

    private fun awaitWork() {
        val wm = WorkManager.getInstance(RuntimeEnvironment.getApplication())
        // An empty list means the work is not enqueued yet, so the wait goes on rather than
        // passing early.
        waitFor { wm.getWorkInfosByTag(WorkerTrophyCheck::class.java.name).get().let { l -> l.isNotEmpty() && l.all { it.state.isFinished } } }
    }

    @Test
    fun checkUnlocksEarnedTrophiesOnly() {
        // five workouts of level 4: 20 fitness levels in all (bronze 10, silver 20; gold needs 30)
        io { repeat(5) { App.repository.saveHistoryRecord(record(1_700_000_000_000 + it * 3_600_000L, 10, level = 4)) } }
        val counter = Counter().also { EventBus.getDefault().register(it) }
        WorkerTrophyCheck.scheduleCheck()
        awaitWork()
        EventBus.getDefault().unregister(counter)
        val expected = listOf(TrophyType.DAY_ONE, TrophyType.MOVING_FORWARD_BRONZE, TrophyType.MOVING_FORWARD_SILVER)
        assertEquals(expected.map { it.number }.toSet(), achieved())
        // One event per unlocked trophy: three unlocks give three posts, and there is none for
        // gold.
        assertEquals(3, counter.n)
    }

    @Test
    fun unlockActionUnlocksOneTrophy() {
        // Unlocks the named trophy regardless of history; on an empty history, it is the only one
        // achieved.
        WorkerTrophyCheck.enqueueUnlock(TrophyType.VICTORY)
        awaitWork()
        assertEquals(setOf(TrophyType.VICTORY.number), achieved())
    }

    @Test
    fun gridDialogAndSnackbar() {
        io { App.repository.markTrophyAchieved(TrophyType.DAY_ONE) } // stores it as achieved
        Robolectric.buildActivity(ActivityTrophies::class.java).setup().use { c ->
            val a = c.get()
            val recycler = a.findViewById<RecyclerView>(R.id.recyclerView)
            // 38 items include section headers, such as the one at position 6 with view type 100.
            waitFor { (recycler.adapter?.itemCount ?: 0) == 38 }
            // A tall, exact layout gives the first positions view holders;
            // findViewHolderForAdapterPosition returns null for positions not laid out.
            recycler.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            recycler.layout(0, 0, 900, 4000)
            val dayOne = recycler.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.name)
            val scout = recycler.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.name)
            assertEquals("Day one" to View.VISIBLE, dayOne.text.toString() to dayOne.visibility)
            // The second trophy's name is visible too, although only DAY_ONE is achieved.
            assertEquals(View.VISIBLE, scout.visibility)
            assertEquals(100, recycler.adapter!!.getItemViewType(6)) // section header

            recycler.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            val dialog = ShadowDialog.getLatestDialog()
            assertEquals("Day one", dialog.findViewById<TextView>(R.id.trophy_title).text.toString())
            // Opening the dialog marks the trophy discovered in the background, so the flag is
            // polled.
            waitFor { io { App.repository.getTrophyList() }.first { it.id == 1 }.isDiscovered }
            assertTrue(io { App.repository.getTrophyList() }.first { it.id == 1 }.isDiscovered)
            dialog.dismiss()

            // the trophy snackbar on a resumed screen; its action opens the trophy grid
            val coordinator = CoordinatorLayout(a).also { a.findViewById<android.view.ViewGroup>(R.id.contentContainer).addView(it) }
            WorkerTrophyCheck.showSnackbarDelayed(a, coordinator)
            // The snackbar is shown after a delay; 1000 ms of main-looper time lets it appear.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1000))
            assertEquals(a.getString(R.string.trophy_achievement_notification),
                coordinator.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString())
            coordinator.findViewById<View>(com.google.android.material.R.id.snackbar_action).performClick()
            assertEquals(ActivityTrophies::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        }
    }
}
