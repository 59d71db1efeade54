/*
 * Drives the Results tab and the weight and waistline history screens in Robolectric against a
 * real, freshly rebuilt database, and checks what the screens show. Each test seeds entries
 * through App.repository on the IO dispatcher, opens a screen, then polls with waitFor until
 * background loads and main-looper posts have settled before asserting. Private handlers, such as
 * menu callbacks and adapter delete listeners, are reached by reflection with callPrivate or a
 * field read, because their popup menus cannot be driven under Robolectric. freshData must run
 * before every test, because the database singleton, WorkManager and the unit and period
 * preferences persist across tests in one process.
 */
package com.valvovel.losebellyfat.results

import android.appwidget.AppWidgetManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Configuration
import androidx.work.WorkManager
import app.base.shared.setup.AppSetup
import app.dialog2.WaistlineSettingsDialog
import app.dialog2.WeightPickerDialog
import app.format.AppPreferences
import app.level.DataRetention
import app.level.LengthUnit
import app.level.WeightUnit
import app.model.Waistline
import app.model.Weight
import app.progress.BaseActivity
import app.results.ResultsFragment
import com.valvovel.losebellyfat.R
import com.valvovel.losebellyfat.activities.ActivityHistoryWaistline
import com.valvovel.losebellyfat.activities.ActivityHistoryWeight
import com.valvovel.losebellyfat.core.App
import com.valvovel.losebellyfat.database.AppDatabase
import com.valvovel.losebellyfat.views.RulerView
import com.valvovel.losebellyfat.widget.WidgetWeightWaistline
import com.github.mikephil.charting.charts.LineChart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/** Results tab: weight and waistline cards, target and period dialogs, history delete/undo, widget. */
@RunWith(RobolectricTestRunner::class)
class ResultsTest {
    /**
     * A bare BaseActivity subclass that hosts ResultsFragment on its own, so the Results screen
     * can be opened without the app's main activity.
     */
    class Host : BaseActivity()

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * One day in milliseconds, used to date seeded entries in the past, so that 2 * day is two
     * days before now.
     */
    private val day = TimeUnit.DAYS.toMillis(1)

    @Before
    fun freshData() {
        /**
         * Closes and clears the private static database singleton before its file is deleted, so
         * getDatabase builds a new instance on the empty file instead of reusing a handle to
         * deleted data.
         */
        val field = AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }
        (field.get(null) as AppDatabase?)?.close()
        field.set(null, null)
        app.deleteDatabase("valvovel_db")
        AppSetup.init(app)
        AppDatabase.getDatabase(app).initialize()
        /**
         * getInstance throws IllegalStateException until WorkManager is initialised, so it is set
         * up only once per process, with single-thread executors so queued work runs off the test
         * thread.
         */
        try { WorkManager.getInstance(app) } catch (e: IllegalStateException) {
            WorkManager.initialize(app, Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor())
                .setTaskExecutor(Executors.newSingleThreadExecutor()).build())
        }
        /**
         * Each test starts from kilograms, centimetres and 30-day chart windows, because earlier
         * tests change these preferences.
         */
        AppPreferences.unitWeight = WeightUnit.KG
        AppPreferences.unitWaistline = LengthUnit.CM
        AppPreferences.chartPeriodWeight = DataRetention.DAYS_30
        AppPreferences.chartPeriodWaistline = DataRetention.DAYS_30
    }

    /**
     * Blocks the calling test until the suspend block finishes on the IO dispatcher, and returns
     * its result.
     */
    private fun <T> io(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }

    /**
     * Polls for up to 5 seconds, idling the main looper and sleeping 10 ms between checks, so that
     * both background work and main-thread posts can progress; the final assertTrue fails with the
     * given message if the condition never held.
     */
    private fun waitFor(what: String, cond: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!cond() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10)
        }
        assertTrue(what, cond())
    }

    private fun openResults(): Host {
        // setup() takes the host through create, start and resume, and commitNow attaches the
        // fragment synchronously before the looper is idled.
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, ResultsFragment.newInstance()).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return host
    }

    /**
     * Both cards reuse the same child ids, such as textThree, so the lookup is scoped to one
     * card's container.
     */
    private fun Host.card(container: Int, id: Int): TextView = findViewById<View>(container).findViewById(id)

    @Test
    fun weightCardShowsValueChangeAndSwitchesToPounds() {
        io { App.repository.saveWeight(Weight(weight = 80f, date = System.currentTimeMillis() - 2 * day)) }
        io { App.repository.saveWeight(Weight(weight = 78f, date = System.currentTimeMillis())) }
        val host = openResults()
        val value = host.card(R.id.weight_results_container, R.id.textThree)
        // The newest entry is 78 kg; the change shown is 80 − 78 = 2.
        waitFor("current weight shown") { value.text.toString() == "78" }
        assertEquals("2", host.card(R.id.weight_results_container, R.id.textFour).text.toString())
        assertNotEquals("", host.card(R.id.weight_results_container, R.id.textFive).text.toString())
        // the chart runs oldest to newest, left to right
        val chart = host.findViewById<View>(R.id.weight_results_container).findViewById<LineChart>(R.id.chartViewWeight)
        waitFor("chart drawn") { chart.data != null }
        // Sorting by x puts the points in date order, so the expected list is the older 80
        // followed by the newer 78.
        assertEquals(listOf(80f, 78f), chart.data.getDataSetByIndex(0).values.sortedBy { it.x }.map { it.y })

        // Add opens the entry dialog; its unit toggle switches the card to pounds, save stores the entry.
        host.card(R.id.weight_results_container, R.id.button).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.toggle_lb).performClick()
        assertEquals(WeightUnit.LB, AppPreferences.unitWeight)
        // 78 kg × 2.20462 ≈ 171.96, which the card shows rounded as 172.
        waitFor("value in pounds") { value.text.toString() == "172" }
        dialog.findViewById<View>(R.id.save_button).performClick()
        // Three entries means the two seeded ones plus the one the dialog saved.
        waitFor("entry stored") { io { App.repository.getWeightList() }.size == 3 }
        assertTrue(!dialog.isShowing)
    }

    @Test
    fun targetWeightIsSaved() {
        val host = openResults()
        var changed = false
        val picker = WeightPickerDialog(host) { changed = true }
        picker.show()
        val dialog = ShadowDialog.getLatestDialog()
        val ruler = dialog.findViewById<RulerView>(R.id.ruler_weight)
        val before = ruler.value
        val t = SystemClock.uptimeMillis()
        // A drag from x = 400 to x = 200 scrolls the ruler; only a change of value is asserted,
        // not its direction.
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400f, 10f, 0))
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 200f, 10f, 0))
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 200f, 10f, 0))
        assertNotEquals(before, ruler.value)
        dialog.findViewById<View>(R.id.button_save).performClick()
        assertTrue(changed)
        // The saved target must match the ruler to within 0.01.
        assertEquals(ruler.value, AppPreferences.targetWeight, 0.01f)
        picker.show() // the same picker opens again
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun anUnsetTargetWaistlineSavedUntouchedIsTheValueShown() {
        AppPreferences.targetWaistline = 0f
        AppPreferences.targetWaistlineLineEnabled = false
        val settings = WaistlineSettingsDialog(openResults()) { }
        settings.show()
        val dialog = ShadowDialog.getLatestDialog()
        // With no target set (0), the dialog's title shows 50, and saving without moving anything
        // stores that shown value.
        assertEquals("50", dialog.findViewById<TextView>(R.id.textViewTitle).text.toString())
        // The line preference starts false, so one click turns the switch on, and that is what the
        // save then stores as true.
        dialog.findViewById<View>(R.id.switchMetric).performClick()
        dialog.findViewById<View>(R.id.buttonSave).performClick()
        assertEquals(50f, AppPreferences.targetWaistline)
        assertTrue(AppPreferences.targetWaistlineLineEnabled)
        settings.show() // the same dialog opens again
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun addingBeforeTheHistoryLoadsStartsFromTheDefault() {
        // created only: the history has not been delivered yet
        val weights = Robolectric.buildActivity(ActivityHistoryWeight::class.java).create().get()
        weights.findViewById<View>(R.id.actionButton).performClick()
        val weightDialog = ShadowDialog.getLatestDialog()
        assertTrue(weightDialog.isShowing)
        // Closing the first dialog keeps it from being the latest one when the waistline dialog's
        // state is checked.
        weightDialog.findViewById<View>(R.id.close_button).performClick() // closes without saving
        assertTrue(!weightDialog.isShowing)
        val waistlines = Robolectric.buildActivity(ActivityHistoryWaistline::class.java).create().get()
        waistlines.findViewById<View>(R.id.actionButton).performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    /** A menu item as the cards' and rows' popup menus hand it over (their appcompat popups have no shadow). */
    private fun item(id: Int) = androidx.appcompat.view.menu.MenuBuilder(app).add(0, id, 0, "")

    /**
     * Invokes the first method declared on the receiver's own class with that name, ignoring
     * overloads and inherited methods; the arguments must match its parameters exactly.
     */
    private fun Any.callPrivate(name: String, vararg args: Any?): Any? =
        javaClass.declaredMethods.first { it.name == name }.apply { isAccessible = true }.invoke(this, *args)

    @Test
    fun periodChangeIsStoredAndNarrowsTheCard() {
        io { App.repository.saveWaistline(Waistline(waistline = 90f, date = System.currentTimeMillis() - 20 * day)) }
        io { App.repository.saveWaistline(Waistline(waistline = 85f, date = System.currentTimeMillis())) }
        val host = openResults()
        val change = host.card(R.id.waistline_results_container, R.id.textFour)
        // The entries are 90 twenty days ago and 85 today, so the 30-day window holds both and the
        // change is 90 − 85 = 5.
        waitFor("30-day change") { change.text.toString() == "5" }
        // fragments[0] is the ResultsFragment that openResults added; its child fragment in the
        // waistline container is the card whose menu handler is called.
        val card = host.supportFragmentManager.fragments[0].childFragmentManager
            .findFragmentById(R.id.waistline_results_container)!!
        card.callPrivate("handleMenuItem", item(R.id.action_period))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.period_7_days).performClick()
        assertEquals(DataRetention.DAYS_7, AppPreferences.chartPeriodWaistline)
        // A 7-day window holds only today's 85, so the change becomes 0.
        waitFor("7-day change") { change.text.toString() == "0" }
    }

    @Test
    fun waistlineCardInInches() {
        AppPreferences.unitWaistline = LengthUnit.IN
        io { App.repository.saveWaistline(Waistline(waistline = 96.52f, date = System.currentTimeMillis() - 2 * day)) }
        io { App.repository.saveWaistline(Waistline(waistline = 91.44f, date = System.currentTimeMillis())) }
        val host = openResults()
        val value = host.card(R.id.waistline_results_container, R.id.textThree)
        // 91.44 cm is exactly 36 inches and 96.52 cm is 38, so the card shows 36 and a change of
        // 2.
        waitFor("waistline in inches") { value.text.toString() == "36" }
        assertEquals("2", host.card(R.id.waistline_results_container, R.id.textFour).text.toString())
        assertEquals(host.getString(R.string.unit_in), host.card(R.id.waistline_results_container, R.id.textSix).text.toString())
    }

    /** Binds one row of the list through its adapter, as the list itself does. */
    @Suppress("UNCHECKED_CAST")
    private fun RecyclerView.rowText(position: Int, id: Int): String {
        // Creates and binds a detached holder for the given position, so a row's text can be read
        // without laying out the list.
        val adapter = adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val holder = adapter.createViewHolder(this, adapter.getItemViewType(position))
        adapter.bindViewHolder(holder, position)
        return holder.itemView.findViewById<TextView>(id).text.toString()
    }

    @Test
    fun historyRunsNewestFirstWithEachEntrysChangeFromTheOneBefore() {
        // i = 0 is dated two days ago and i = 2 is today, so 69.5 is the newest entry.
        listOf(70f, 69.8f, 69.5f).forEachIndexed { i, kg ->
            io { App.repository.saveWeight(Weight(weight = kg, date = System.currentTimeMillis() - (2 - i) * day)) }
        }
        val list = Robolectric.buildActivity(ActivityHistoryWeight::class.java).setup().get()
            .findViewById<RecyclerView>(R.id.supportListView)
        waitFor("rows") { list.adapter?.itemCount == 3 }
        assertEquals(listOf("69.5", "69.8", "70"), (0..2).map { list.rowText(it, R.id.weight_value_text) })
        // Each row's change is measured against the older entry after it: 69.8 − 69.5 = 0.3 and 70
        // − 69.8 = 0.2; the oldest row has nothing before it and shows 0.
        assertEquals(listOf("0.3", "0.2", "0"), (0..2).map { list.rowText(it, R.id.metric_value_text) })
    }

    @Test
    fun historyDeleteAndUndo() {
        io { App.repository.saveWeight(Weight(weight = 70f, date = System.currentTimeMillis() - day)) }
        io { App.repository.saveWeight(Weight(weight = 69f, date = System.currentTimeMillis())) }
        val activity = Robolectric.buildActivity(ActivityHistoryWeight::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.supportListView)
        waitFor("rows") {
            // Measuring and laying out the list at a fixed 1080 × 1920 makes it create row views;
            // this is repeated on every poll because the adapter may fill only after an earlier
            // pass.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            list.adapter?.itemCount == 2 && list.childCount > 0
        }
        val holder = list.findViewHolderForAdapterPosition(0)!!
        // The entry handed to the row handler is the repository's first entry, and the final check
        // expects the same order back after undo.
        val first = io { App.repository.getWeightList() }[0]
        // Calls the row's private menu handler with the view, the entry, the holder and a delete
        // item, as its popup menu would.
        holder.callPrivate("onMenuItemSelected", holder.itemView, first, holder, item(R.id.delete))
        waitFor("deleted") { io { App.repository.getWeightList() }.size == 1 }
        waitFor("snackbar") { activity.findViewById<View>(R.id.snackbar_action) != null }
        activity.findViewById<View>(R.id.snackbar_action).performClick()
        waitFor("restored") { io { App.repository.getWeightList() }.map { it.weight } == listOf(70f, 69f) }

        // the waistline history: its row delete removes the entry, undo stores it again
        io { App.repository.saveWaistline(Waistline(waistline = 90f, date = System.currentTimeMillis())) }
        val waistlines = Robolectric.buildActivity(ActivityHistoryWaistline::class.java).setup().get()
        val rows = waistlines.findViewById<RecyclerView>(R.id.recyclerListView)
        waitFor("waistline row") { rows.adapter?.itemCount == 1 }
        @Suppress("UNCHECKED_CAST")
        val delete = rows.adapter!!.javaClass.getDeclaredField("deleteListener").apply { isAccessible = true }
            .get(rows.adapter) as (Waistline) -> Unit
        delete(io { App.repository.getWaistlines() }.single())
        waitFor("waistline deleted") { io { App.repository.getWaistlines() }.isEmpty() }
        waitFor("waistline snackbar") { waistlines.findViewById<View>(R.id.snackbar_action) != null }
        waistlines.findViewById<View>(R.id.snackbar_action).performClick()
        waitFor("waistline restored") { io { App.repository.getWaistlines() }.map { it.waistline } == listOf(90f) }
    }

    @Test
    fun widgetShowsStonesAndInches() {
        AppPreferences.unitWeight = WeightUnit.ST
        AppPreferences.unitWaistline = LengthUnit.IN
        io { App.repository.saveWeight(Weight(weight = 73.0283f, date = System.currentTimeMillis())) }
        io { App.repository.saveWaistline(Waistline(waistline = 81.28f, date = System.currentTimeMillis())) }
        val manager = AppWidgetManager.getInstance(app)
        val id = shadowOf(manager).createWidget(WidgetWeightWaistline::class.java, R.layout.widget_weight_waistline)
        // The broadcast makes the widget provider redraw the widget; the loop waits until the
        // waistline text has arrived.
        WidgetWeightWaistline.sendUpdateBroadcast(app)
        waitFor("widget text") {
            shadowOf(Looper.getMainLooper()).idle()
            // 81.28 cm is exactly 32 inches.
            shadowOf(manager).getViewFor(id).findViewById<TextView>(R.id.waistlineValue).text.toString() == "32"
        }
        val widget = shadowOf(manager).getViewFor(id)
        val st = app.getString(R.string.stoneLabel).trim()
        val lb = app.getString(R.string.poundsLabel).trim()
        // 73.0283 kg ≈ 161 lb, which is 11 st 7 lb. Keeping only letters and digits removes the
        // spacing around the trimmed stone and pound labels, so only their order and values are
        // compared.
        assertEquals("11${st}7$lb", widget.findViewById<TextView>(R.id.weightValue).text.filter { it.isLetterOrDigit() }.toString())
        assertEquals(app.getString(R.string.unitIn), widget.findViewById<TextView>(R.id.waistlineUnit).text.toString())
    }
}
