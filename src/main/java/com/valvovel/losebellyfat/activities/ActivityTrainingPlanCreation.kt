/*
 * Builds a training plan: the user names it, picks an 8, 14 or 30 day length, assigns a workout to
 * each day and saves. The view model holds the plan name, the chosen ReminderInterval and a days
 * LiveData; the list observes that LiveData and shows only the first N days for the chosen length.
 * Tapping a day opens a workout selection screen, whose result replaces that day and republishes
 * the list. Saving needs every shown day to have a workout and a non-empty name, then stores the
 * plan, opens plan selection, queues a trophy check and posts an ExitEvent.
 */
package com.valvovel.losebellyfat.activities

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.TransitionDrawable
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.animation.AnimationUtils

import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager

import app.adapters.TrainingDayAdapter
import org.greenrobot.eventbus.EventBus
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.event.ExitEvent
import app.format.DisplayFormatter
import app.model.TrainingPlanWorkoutDay
import app.model.TrophyType
import app.level.ReminderInterval
import app.progress.BaseActivity
import app.progress.WorkoutScheduleViewModel
import com.valvovel.losebellyfat.R.anim as Anims
import com.valvovel.losebellyfat.R.drawable as Drawables
import com.valvovel.losebellyfat.R.id as Ids
import com.valvovel.losebellyfat.R.string as Strings
import app.ui.binding.SearchScreenBinding

import com.valvovel.losebellyfat.premium.ActivityPremium
import com.valvovel.losebellyfat.workers.WorkerTrophyCheck

import app.util.ResourceLookup

class ActivityTrainingPlanCreation : BaseActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ActivityTrainingPlanCreation::class.java))
        }
    }

    private lateinit var binding: SearchScreenBinding
    private val viewModel by viewModels<WorkoutScheduleViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SearchScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Leaving by back, close or the exit dialog reports RESULT_CANCELED; only a completed save
        // switches this to RESULT_OK.
        setResult(Activity.RESULT_CANCELED)

        setupClickListeners()
        setupRecyclerView()
        setupNameWatcher()
        setupSaveListener()
        setupDurationToggle()

        // When isPremium() is false the callback disables itself before re-dispatching, so the
        // default back behaviour runs instead of this callback being called again.
        onBackPressedDispatcher.addCallback(this, object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (isPremium()) showExitDialog()
                else {
                    isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                }
            }
        })

        ViewCompat.setOnApplyWindowInsetsListener(binding.scrollView, ::applyWindowInsets)
    }

    // ---- Click listeners ----

    private fun setupClickListeners() {
        binding.searchIcon.setOnClickListener { onCloseClicked(it) }

        // When isPremium() is false, saving stays disabled and the banner appears after a 600 ms
        // delay.
        if (!isPremium()) {
            binding.submitButton.isEnabled = false
            Handler().postDelayed({ showPremiumBanner() }, 600)
        }
    }

    private fun onCloseClicked(view: View) {
        if (isPremium()) showExitDialog()
        else finish()
    }

    private fun showPremiumBanner() {
        binding.helpText.visibility = View.VISIBLE
        binding.helpText.setOnClickListener { onBannerClicked(it) }

        // The cast assumes the drawable resource is a transition; startTransition(1200) fades from
        // its first layer to its second over 1200 ms.
        val drawable =
            ContextCompat.getDrawable(this, Drawables.saveButtonTransition) as TransitionDrawable

        binding.submitButton.background = drawable
        drawable.startTransition(1200)
    }

    private fun onBannerClicked(view: View) {
        ActivityPremium.start(this)
    }

    // ---- Window insets ----

    private fun applyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Only the top and bottom system bar insets become padding, and horizontal padding is
        // kept. The insets are returned unconsumed, so child views still receive them.
        val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(
            view.paddingLeft,
            statusBarInsets.top,
            view.paddingRight,
            statusBarInsets.bottom
        )
        return insets
    }

    // ---- Duration toggle ----

    private fun setupDurationToggle() {
        // The initial toggle comes from the view model, so the chosen length is restored when the
        // activity is recreated.
        val toggleId = when (viewModel.repeatOption) {
            ReminderInterval.DAYS_8 -> Ids.toggleDays8
            ReminderInterval.DAYS_14 -> Ids.toggleDays14
            ReminderInterval.DAYS_30 -> Ids.toggleDays30
        }
        binding.toggleLayout.setToggled(toggleId, true)

        binding.toggleLayout.setOnToggledListener { _, toggle, isChecked ->

            // replay the list animation for the new duration
            binding.resultsList.scheduleLayoutAnimation()

            // An id outside the three toggles throws rather than leaving the interval unchanged.
            val duration = when (toggle.id) {
                Ids.toggleDays8 -> ReminderInterval.DAYS_8
                Ids.toggleDays14 -> ReminderInterval.DAYS_14
                Ids.toggleDays30 -> ReminderInterval.DAYS_30
                else -> throw IllegalStateException("ReminderInterval can't be null")
            }
            viewModel.repeatOption  = duration
            // Setting the same list again re-notifies observers, so updateAdapter slices it to the
            // new length. For example, switching from 30 to 8 shows the first 8 days.
            viewModel.daysLiveData.setValue(viewModel.daysLiveData.getValue())
        }
    }

    // ---- Save ----

    private fun setupSaveListener() {
        binding.submitButton.setOnClickListener { onSaveClicked(it) }
    }

    private fun onSaveClicked(view: View) {
        // Only the first N days are saved. For example, DAYS_14 on a 30 item list saves 14 days,
        // and days beyond that are ignored even if they have workouts. A null LiveData value
        // throws.
        val trainingPlan  = when(viewModel.repeatOption) {
            ReminderInterval.DAYS_8 -> viewModel.daysLiveData.getValue()?.take(ReminderInterval.DAYS_8.days)!!
            ReminderInterval.DAYS_14 -> viewModel.daysLiveData.getValue()?.take(ReminderInterval.DAYS_14.days)!!
            ReminderInterval.DAYS_30 -> viewModel.daysLiveData.getValue()?.take(ReminderInterval.DAYS_30.days)!!
        }

        // The workout check runs before name validation, so a missing workout shows its toast even
        // when the name is also empty.
        for(day in trainingPlan ) {
            if(day.workout == null) {
                ResourceLookup.showToast(this, Strings.missingWorkout)
                return
            }
        }

        if (validateInput()) {
            val date = DisplayFormatter
                .formatDateTimeLabel(this, System.currentTimeMillis())
            viewModel.savePlan(trainingPlan, date)

            // The result is set before finish() so the caller receives RESULT_OK.
            setResult(Activity.RESULT_OK)
            finish()
            ActivityTrainingPlanSelection.launchWithRequestCode(this)

            // trophy check
            WorkerTrophyCheck.enqueueUnlock(TrophyType.INSTRUCTOR)

            // notify subscribers that the plan flow has ended
            EventBus.getDefault().post(ExitEvent())
        }
    }

    // ---- Name watcher ----

    private fun setupNameWatcher() {
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The name is copied to the view model on every change. setupRecyclerView runs
                // before this watcher is attached, so restoring the text there does not trigger
                // it.
                viewModel.planName = s.toString()
            }
        })
    }

    // ---- Exit dialog ----

    private fun showExitDialog() {
        val dialog = MaterialAlertDialogBuilder(this)
            .setMessage(getString(Strings.exitConfirmation))
            .setPositiveButton(getString(Strings.dialogPositive)) { dialogInterface, i ->
                onExitConfirmed(dialogInterface, i)
            }
            .setNegativeButton(getString(Strings.dialogNegative)) { dialogInterface, i ->
                onExitCancelled(dialogInterface, i)
            }
            .create()
        dialog.show()
    }

    /**
     * A confirmed exit finishes and posts the same ExitEvent as a save, but the result stays
     * RESULT_CANCELED.
     */
    private fun onExitConfirmed(dialogInterface: DialogInterface, which: Int) {
        dialogInterface.dismiss()
        finish()
        EventBus.getDefault().post(ExitEvent())
    }

    private fun onExitCancelled(dialogInterface: DialogInterface, which: Int) {
        dialogInterface.dismiss()
    }

    // ---- RecyclerView ----

    private fun setupRecyclerView() {
        // This restores the saved name into the field, for example after a configuration change.
        binding.searchInput.setText(viewModel.planName)
        binding.resultsList.layoutManager = LinearLayoutManager(this)
        binding.resultsList.isNestedScrollingEnabled = false
        binding.resultsList.layoutAnimation = AnimationUtils.loadLayoutAnimation(this, Anims.listLayoutAnimation)
        // Each day click passes the tapped item to the workout selection screen, which reports
        // back through onActivityResult.
        val adapter = TrainingDayAdapter(viewModel) { ActivityTrainingPlanCreationWorkoutSelection.launch(this, it) }
        binding.resultsList.adapter = adapter

        // The observer is bound to this activity's lifecycle. It re-slices the list whenever the
        // days or the interval change.
        viewModel.daysLiveData.observe(this) { updateAdapter(adapter, it) }
    }

    /**
     * The adapter only ever receives the slice for the current interval, and a null list throws.
     */
    private fun updateAdapter(adapter: TrainingDayAdapter, days: List<TrainingPlanWorkoutDay>?) {
        when (viewModel.repeatOption) {
            ReminderInterval.DAYS_8 -> adapter.submitItems(days?.take(ReminderInterval.DAYS_8.days)!!)
            ReminderInterval.DAYS_14 -> adapter.submitItems(days?.take(ReminderInterval.DAYS_14.days)!!)
            ReminderInterval.DAYS_30 -> adapter.submitItems(days?.take(ReminderInterval.DAYS_30.days)!!)
        }
    }

    // ---- Validation ----

    private fun validateInput(): Boolean {
        // Only emptiness is checked, so a name made only of spaces is accepted.
        return if (TextUtils.isEmpty(binding.searchInput.text)) {
            ResourceLookup.showToast(this, Strings.emptyPlanName)
            false
        } else true
    }

    // ---- Activity result ----

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request code 11 that carries data is applied. Any other
        // result leaves the list untouched.
        if (requestCode == 11 && resultCode == Activity.RESULT_OK && data != null) {
            val day = data.getParcelableExtra<TrainingPlanWorkoutDay>("trainingPlanWorkoutDayParcel")
            // The LiveData value is cast to a mutable list and edited in place. The returned day's
            // dayIndex must be a valid position in that list, or set throws.
            val list = (viewModel.daysLiveData.getValue() as MutableList<TrainingPlanWorkoutDay>?)
            list?.set(day!!.dayIndex, day!!)
            // Setting the edited list again notifies the observer, so the adapter shows the
            // replaced day.
            viewModel.daysLiveData.setValue(list)
        }
    }
}
