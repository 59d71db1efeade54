/*
 * Shows a summary screen after a workout: the record's elapsed time, the latest weight and
 * waistline in the user's chosen units, and buttons to log new measurements, open reminders or
 * fitness settings, and share. onCreate inflates the binding, gives the intent to RecordViewModel,
 * and then subscribes the observers that write the view model's values into the views. Dialogs
 * opened here report back through the listener interfaces, which hand new values to the view
 * model. Unit changes run the observers again. Launcher.start builds the intent and schedules a
 * trophy check.
 */
package com.valvovel.losebellyfat.activities

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.animation.AnticipateOvershootInterpolator
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.app.ShareCompat
import androidx.lifecycle.Lifecycle
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import app.ui.binding.ActivityCollapsingBinding
import com.valvovel.losebellyfat.workers.WorkerTrophyCheck
import app.dialog2.WaistlineDialog
import app.dialog2.WeightDialog
import app.event.ExitEvent
import event.TrophyAchievedEvent
import app.format.AppPreferences
import app.format.BodyMetrics
import app.format.DisplayFormatter
import app.level.LengthUnit
import app.level.WeightUnit
import app.listeners.WaistlineChangeListener
import app.listeners.UnitsChangeListener
import app.listener.WeightChangeListener
import app.model.Waistline
import app.model.Weight
import org.greenrobot.eventbus.ThreadMode
import app.progress.BaseActivity
import app.progress.RecordViewModel
import com.valvovel.losebellyfat.R.drawable as DrawableIds
import com.valvovel.losebellyfat.R.layout as LayoutIds
import com.valvovel.losebellyfat.R.string as StringIds
import app.util.UnitConverter
import app.ui.hide
import app.ui.show
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class ActivityPostWorkout :
    BaseActivity(),
    UnitsChangeListener,
    WaistlineChangeListener,
    WeightChangeListener {

    /**
     * Scoped to this activity by the viewModels delegate, so it survives configuration changes and
     * is shared by all the observers below.
     */
    private val viewModel: RecordViewModel by viewModels()
    /**
     * Assigned in onCreate before any observer, listener or event handler can read it.
     */
    private lateinit var binding: ActivityCollapsingBinding

    // === Initialization ===

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityCollapsingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Runs before any observer is subscribed, so the view model already holds the intent's
        // record id when the screen first reads from it.
        viewModel.loadRecordFromIntent(intent)

        startAnimation()
        observeElapsedTime()
        setupToolbar()
        observeWeight()
        observeWaistline()
        setupClickListeners()

        // The reminders and fitness image buttons are shown only while the Google Fit preference
        // is enabled.
        if (AppPreferences.isGoogleFitEnabled)
            binding.itemImageCard.imageGroup.show()
        else
            binding.itemImageCard.imageGroup.hide()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTrophyAchieved(event: TrophyAchievedEvent) {
        // Only a resumed activity shows the snackbar, so an instance in the background ignores the
        // event.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED))
            WorkerTrophyCheck.showSnackbarDelayed(this, binding.mainLayout)
    }

    private fun startAnimation() {
        val layoutContainer = binding.itemFooter.container

        val setOn = ConstraintSet().apply {

            clone(layoutContainer)
        }

        // Loaded from a second layout resource, this constraint set is the footer's target
        // position. Applying it animates from the inflated layout to that target.
        val setOff = ConstraintSet().apply {

            clone(this@ActivityPostWorkout, LayoutIds.footerConstraintTarget)
        }

        // The 100 ms delay lets the footer be laid out first, so ChangeBounds has real start
        // bounds to animate from.
        Handler().postDelayed({
            TransitionManager.beginDelayedTransition(layoutContainer,
                ChangeBounds().apply {

                    // A tension of 1.0 makes the footer pull back a little, then overshoot and
                    // settle over 300 ms.
                    setInterpolator(AnticipateOvershootInterpolator(1.0f))
                    setDuration(300)
                }
            )

            setOff.applyTo(layoutContainer)
        }, 100)


        // create() can return null, hence the null-safe start.
        AnimatedVectorDrawableCompat.create(this, DrawableIds.footerAnimation).apply {

            // If create returned null, this clears the icon and nothing is started.
            binding.itemFooter.icon.setImageDrawable(this)

            this?.start()
        }
    }

    private fun observeElapsedTime() {
        viewModel.getLatestRecord().observe(this) {

            // Timestamps are in milliseconds, and integer division truncates. For example,
            // 5,459,999 ms becomes 5459 s, then 90 whole minutes are passed to the formatter.
            val elapsedTimeSeconds = ((it.timestampEnd - it.timestampStart)/1000).toInt()

            binding.itemFooter.textView.text = DisplayFormatter.formatHoursMinutes(this, elapsedTimeSeconds / 60)
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)

        binding.toolbar.setNavigationIcon(DrawableIds.navigationIcon)

        binding.toolbar.setNavigationOnClickListener {
            onNavigationClick(it)
        }

        binding.toolbarCollapsing.run {

            setExpandedTitleColor(Color.TRANSPARENT)
            title = getString(StringIds.postWorkoutTitle)
        }
    }

    private fun observeWeight() {
        viewModel.getLatestWeight().observe(this) {

            // When no weight exists yet, 0 is shown instead.
            val weightKg = it?.weight ?: 0F

            // Weight is kept in kilograms and converted only for display. In LB mode, 80 kg is
            // passed through kgToPounds and printed with one decimal.
            when (AppPreferences.unitWeight) {
                WeightUnit.KG -> {

                    binding.itemActionCard.textView.text = DisplayFormatter.formatDecimal(weightKg, 1)
                    binding.itemActionCard.textView2.text = getString(StringIds.unitKg)
                }

                WeightUnit.LB -> {

                    binding.itemActionCard.textView.text = DisplayFormatter.formatDecimal(UnitConverter.kgToPounds(weightKg), 1)
                    binding.itemActionCard.textView2.text = getString(StringIds.unitLb)
                }

                WeightUnit.ST -> {

                    binding.itemActionCard.textView.text = BodyMetrics.formatWeightStonePounds(this, UnitConverter.kgToStones(weightKg), 24)
                    // The stone formatter produces its own unit text, so the separate unit label
                    // is blanked.
                    binding.itemActionCard.textView2.text = ""
                }
            }
        }
    }

    private fun observeWaistline() {
        viewModel.getLatestWaistline().observe(this) {

            // When no waistline exists yet, 0 is shown instead.
            val waistlineCm = it?.waistline ?: 0F

            // Centimetres are printed with no decimals. Inches are converted from the stored
            // centimetres and printed with one decimal.
            when (AppPreferences.unitWaistline) {
                LengthUnit.CM -> {

                    binding.itemButtonCard.textView.text = DisplayFormatter.formatDecimal(waistlineCm, 0)
                    binding.itemButtonCard.textView2.text = getString(StringIds.unitCm)
                }

                LengthUnit.IN -> {

                    binding.itemButtonCard.textView.text = DisplayFormatter.formatDecimal(UnitConverter.cmToInches(waistlineCm), 1)
                    binding.itemButtonCard.textView2.text = getString(StringIds.unitInch)
                }
            }
        }
    }

    private fun setupClickListeners() {
        // Each card opens the same dialog from both its action button and its whole root view.
        binding.run {

            itemActionCard.buttonAction.setOnClickListener {

                onWeightCardClick(it)
            }

            itemButtonCard.buttonAction.setOnClickListener {

                onWaistCardClick(it)
            }

            itemActionCard.root.setOnClickListener {

                onWeightTextClick(it)
            }

            itemButtonCard.root.setOnClickListener {

                onWaistTextClick(it)
            }

            itemImageCard.image1.setOnClickListener {

                onRemindersClick(it)
            }

            itemImageCard.image2.setOnClickListener {

                onFitClick(it)
            }

            itemFooter.buttonFooter.setOnClickListener {

                onShareClick(it)
            }
        }
    }

    // === Action handlers ===

    private fun onWeightCardClick(v: View) {

        showWeightDialog()
    }

    private fun onWaistCardClick(v: View) {

        showWaistDialog()
    }

    private fun onWeightTextClick(v: View) {

        showWeightDialog()
    }

    private fun onWaistTextClick(v: View) {

        showWaistDialog()
    }

    private fun onRemindersClick(v: View) {

        ActivityReminders.start(this)
    }

    private fun onFitClick(v: View) {

        ActivityGoogleFit.start(this)
    }

    private fun onShareClick(v: View) {

        val shareMessage = viewModel.buildShareMessage()

        // The share intent carries the view model's message as HTML-typed text.
        val shareIntent = ShareCompat
            .IntentBuilder
            .from(this)
            .setType("text/html")
            .setText(shareMessage)
            .intent

        // The chooser opens only if some installed activity can handle the share intent. Otherwise
        // the click does nothing.
        if (shareIntent.resolveActivity(applicationContext.packageManager) != null)
            startActivity(Intent.createChooser(shareIntent, getString(StringIds.shareChooserTitle)))
    }

    private fun onNavigationClick(v: View) {

        finish()

        // Posted after finish() so that any subscriber on the default EventBus can react to
        // leaving this screen.
        EventBus.getDefault().post(ExitEvent())
    }

    // === Dialog display ===

    private fun showWaistDialog() {

        // The dialog is prefilled with the latest waistline, or 60 cm when none is loaded. The
        // date is stamped with the current time.
        val waistlineCm = viewModel.getLatestWaistline().value?.waistline ?: 60F

        val waistline = Waistline(waistline = waistlineCm, date = System.currentTimeMillis())

        // This activity serves as both the context and the listener, so saves arrive in
        // onWaistlineSaved and unit changes in onUnitsChanged.
        WaistlineDialog(this, waistline, this, this, 3).show()
    }

    private fun showWeightDialog() {

        // The dialog is prefilled with the latest weight, or 50 kg when none is loaded, and
        // stamped with the current time.
        val weightKg = viewModel.getLatestWeight().value?.weight ?: 50F

        val weight = Weight(weight = weightKg, date = System.currentTimeMillis())

        // Saves from this dialog return through saveWeight below, and unit switches return through
        // onUnitsChanged.
        WeightDialog(this, weight, this, this, 1).show()
    }

    // === Listener callbacks ===

    override fun onUnitsChanged() {
        // Observing again makes both cards render in the newly chosen units.
        observeWeight()
        observeWaistline()
    }

    override fun onWaistlineSaved(action: Int, waistline: Waistline) {
        // action 4 is rejected with IllegalArgumentException; any other value stores the
        // waistline.
        if (action == 4)
            throw IllegalArgumentException("This activity should only insert items")

        // The waistline is handed to the view model as a new entry.
        viewModel.addWaistline(waistline)
    }

    override fun saveWeight(action: Int, weight: Weight) {
        // action 2 is rejected with IllegalArgumentException; any other value stores the
        // weight.
        if (action == 2)
            throw IllegalArgumentException("This activity should only insert items")

        // The weight is handed to the view model as a new entry.
        viewModel.addWeight(weight)
    }

    // === Static creator ===

    companion object Launcher {
        /**
         * Takes any Context. FLAG_ACTIVITY_NEW_TASK allows a caller that is not an activity to
         * start the screen.
         */
        fun start(context: Context, historyRecordId: Long) {
            val intent = Intent(context, ActivityPostWorkout::class.java).apply {
                // The record id travels as a Long extra, which loadRecordFromIntent receives with
                // the intent.
                putExtra("keyExtraHistoryRecordId", historyRecordId)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
            // Every launch through this method schedules a trophy check right after starting the
            // activity.
            WorkerTrophyCheck.scheduleCheck()
        }
    }
}
