/*
 * Shows one day of a training plan before a workout starts. It reads the plan day and a mode from
 * the launching intent, hands the day to PlanViewModel, and fills a collapsing header and an
 * exercise list from the view model's workout LiveData. extractPlanDay runs first in onCreate
 * because it configures the bottom bar and returns the day that the header and view model use.
 * Starting the workout sets RESULT_CANCELED and closes the screen; any other exit leaves
 * RESULT_OK.
 */
package com.valvovel.losebellyfat.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.AnticipateOvershootInterpolator
import android.view.animation.ScaleAnimation
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import app.adapters.ExercisePreviewAdapter
import app.progress.BaseActivity
import app.ui.binding.ListScreenBinding
import app.dialog2.ExerciseOverviewListSheet
import app.dialog2.WorkoutPlanDaySheet
import app.format.DisplayFormatter
import app.format.ScaleAnimator
import app.model.Workout
import com.valvovel.losebellyfat.R.anim as Anims
import com.valvovel.losebellyfat.R.drawable as Drawables
import app.util.ResourceLookup
import app.util.ViewVisibility

import com.valvovel.losebellyfat.views.TraininPlanView.PlanDayModel

class ActivityPreWorkoutPlanDay : BaseActivity() {

    private val viewModel: PlanViewModel by viewModels()
    /**
     * Defaults to 100 until extractPlanDay overwrites it with the intent extra.
     */
    private var action = 100
    private lateinit var binding: ListScreenBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ListScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val planDay = extractPlanDay()
        viewModel.selectDay(planDay)
        bindHeader(planDay)
        setupExerciseList()
        animateEntry()
        // Set up front so that leaving by back or the navigation icon reports RESULT_OK; only
        // onStartButtonClicked replaces it.
        setResult(Activity.RESULT_OK)
        // Only the bottom padding follows the system bar inset, so the content clears the
        // navigation bar while the layout's top and side padding stay unchanged. The insets are
        // returned so that child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.container) { view, insets ->
            view.setPadding(
                view.paddingLeft,
                view.paddingTop,
                view.paddingRight,
                insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            )
            insets
        }
    }

    private fun extractPlanDay(): PlanDayModel {
        // Throws IllegalStateException when the launcher omits the mode, before the parcelable is
        // read.
        check(intent.hasExtra("keyExtraActivityAction")) { "Action for this activity not provided" }
        val planDay: PlanDayModel =
            intent.extras?.getParcelable("keyExtraTrainingPlanDay")
                ?: error("planDay not passed")

        // The extras cannot be null here because hasExtra already succeeded.
        action = intent.extras!!.getInt("keyExtraActivityAction")
        // 100 shows the bottom bar with the start button, 200 hides it
        when (action) {
            100 -> {
                ViewVisibility.show(binding.group)
                // The listener captures planDay, so the start button knows which parent plan to
                // start.
                binding.actionButton.setOnClickListener { view: View -> onStartButtonClicked(planDay, view) }
            }
            200 -> ViewVisibility.hide(binding.group)
            else -> error("Provided action unknown")
        }
        return planDay
    }

    private fun bindHeader(planDay: PlanDayModel) {
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationIcon(Drawables.navigationIcon)
        binding.toolbar.setNavigationOnClickListener { view: View -> onNavigationClicked(view) }
        // A transparent expanded title leaves titleText as the only visible label while expanded.
        // The collapsed toolbar shows the same day text.
        binding.collapsingToolbar.setExpandedTitleColor(Color.TRANSPARENT)
        binding.badgeImage.setBackgroundResource(
            ResourceLookup.getDrawableId(this, planDay.parentPlanIconResName)
        )
        val dayText = DisplayFormatter.formatCount(this, planDay.dayIndex)
        binding.collapsingToolbar.title = dayText
        binding.titleText.text = dayText
    }

    private fun setupExerciseList() {
        // Two columns are used only on a tablet in landscape. A phone in landscape keeps a single
        // column.
        val twoColumns =
            ResourceLookup.isTablet(this) && ResourceLookup.isLandscape(this)
        binding.recyclerView.layoutManager =
            if (twoColumns) GridLayoutManager(this, 2) else LinearLayoutManager(this)
        // Tapping an exercise opens a sheet that receives both that exercise and the whole list.
        val adapter = ExercisePreviewAdapter { exercise, exercises ->
            val sheet = ExerciseOverviewListSheet.newInstance(exercise, exercises)
            sheet.show(supportFragmentManager, sheet.tag)
        }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutAnimation =
            AnimationUtils.loadLayoutAnimation(this, Anims.layoutAnimation)
        // The observer is tied to this activity's lifecycle. A null workout throws
        // IllegalStateException rather than leaving the list empty.
        viewModel.workout.observe(this) { workout ->
            checkNotNull(workout) { "no such day workout in database" }
            adapter.exercises = workout.exercises
            binding.captionText.text = DisplayFormatter.formatSetCount(this, workout.laps)
            // Workout.totalDuration is divided by 60 before it is formatted. For example, 7500
            // becomes 125.
            binding.subtitleText.text = DisplayFormatter.formatHoursMinutes(
                this, Workout.totalDuration(workout) / 60
            )
            ScaleAnimator.pulse(binding.subtitleText)
        }
        binding.menuButton.setOnClickListener { view: View -> showDayDialog(view) }
    }

    private fun onStartButtonClicked(planDay: PlanDayModel, view: View) {
        // The timer is started for the parent plan id, not the day, before the result is changed
        // and the screen closes.
        viewModel.startTimer(this, planDay.parentPlanId)
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    private fun onNavigationClicked(view: View) {
        finish()
    }

    private fun showDayDialog(view: View) {
        val id = viewModel.workout.value?.id
        // The !! throws if the menu is tapped before the workout has loaded, so its id is null.
        val sheet = WorkoutPlanDaySheet.newInstance(id!!)
        sheet.show(supportFragmentManager, sheet.tag)
    }

    private fun animateEntry() {
        val anim = ScaleAnimation(
            0f, 1f, 0f, 1f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        // The view scales from zero to full size around its centre. It starts after a 120 ms
        // delay, runs for 300 ms and overshoots slightly.
        anim.duration = 300L
        anim.interpolator = AnticipateOvershootInterpolator(1.0f)
        anim.startOffset = 120L
        binding.avatarImage.startAnimation(anim)
    }

    companion object {
        /**
         * The extra keys must match the ones read in extractPlanDay. The context must be an
         * Activity, or the cast throws ClassCastException.
         */
        fun start(context: Context, action: Int, planDay: PlanDayModel) {
            val intent = Intent(context, ActivityPreWorkoutPlanDay::class.java)
            intent.putExtra("keyExtraActivityAction", action)
            intent.putExtra("keyExtraTrainingPlanDay", planDay)
            (context as Activity).startActivityForResult(intent, 100)
        }
    }
}
