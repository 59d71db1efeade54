/*
 * Shows a workout's details before it begins. onCreate reads the Workout parcel from the launching
 * intent, passes only its id to WorkoutViewModel, and then rebinds the header and exercise list
 * each time the view model's workout LiveData emits. Button clicks go through private companion
 * functions that take the activity explicitly and open sheets, open the editor, or start the timer
 * and finish. The screen reports RESULT_OK by default, and only the start button replaces that
 * with RESULT_CANCELED.
 */
package com.valvovel.losebellyfat.activities

import app.adapters.ExercisePreviewAdapter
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
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.progress.BaseActivity
import app.ui.binding.FragmentDetailBinding
import app.dialog2.ExerciseOverviewListSheet
import app.dialog2.WorkoutRoutineSheet
import app.format.DisplayFormatter
import app.format.ScaleAnimator
import app.model.Workout
import com.valvovel.losebellyfat.R.anim as Anims
import com.valvovel.losebellyfat.R.drawable as Drawables
import app.util.ResourceLookup

class ActivityPreWorkoutRoutine : BaseActivity() {

    private lateinit var binding: FragmentDetailBinding
    private val viewModel: WorkoutViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = FragmentDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationIcon(Drawables.ic_back)
        binding.toolbar.setNavigationOnClickListener { v: View -> onBackClicked(this, v) }

        binding.collapsingToolbar.setExpandedTitleColor(Color.TRANSPARENT)

        // Both checks throw, so a missing extra, or one that does not unparcel as a Workout,
        // crashes onCreate instead of showing an empty screen.
        if (!intent.hasExtra("extraWorkoutParcel")) {
            throw IllegalStateException("Workout for this activity not provided")
        }
        val workout = intent.extras?.getParcelable<Workout>("extraWorkoutParcel")
            ?: throw IllegalStateException("Workout not passed")

        // Only the id is kept here. What the screen shows comes from viewModel.workout, so changes
        // that reach the view model also reach this screen through the observer.
        viewModel.setWorkoutId(workout.id)

        setClickListeners()
        setupExerciseList()
        animateViews()
        // This is the result for back navigation; onStartClicked overwrites it before finishing.
        setResult(RESULT_OK)

        // Pad the content above the system bars at the bottom
        ViewCompat.setOnApplyWindowInsetsListener(binding.constraintLayoutContent) { v, insets ->
            val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Only the bottom padding changes, and the insets are returned unconsumed so child
            // views still receive them.
            v.updatePadding(bottom = systemBarsInsets.bottom)
            insets
        }
    }

    private fun setClickListeners() {
        binding.buttonAction.setOnClickListener { v: View -> onStartClicked(this, v) }
        // Each listener is named for the action it runs, not for its view: buttonShare opens the
        // routine sheet and btnBack opens the editor.
        binding.buttonShare.setOnClickListener { v: View -> onSettingsClicked(this, v) }
        binding.btnBack.setOnClickListener { v: View -> onEditWorkoutClicked(this, v) }
    }

    private fun setupExerciseList() {
        // Two columns are used only when the device is both a tablet and in landscape; a phone in
        // landscape still gets a single list.
        binding.recyclerView.layoutManager = if (ResourceLookup.isTablet(this) && ResourceLookup.isLandscape(this)) {
            GridLayoutManager(this, 2)
        } else {
            LinearLayoutManager(this)
        }
        // The callback receives the tapped exercise together with the full list, and both are
        // handed to the overview sheet.
        val adapter = ExercisePreviewAdapter { exercise, exercises ->
            val sheet = ExerciseOverviewListSheet.newInstance(exercise, exercises)
            sheet.show(supportFragmentManager, sheet.tag)
        }
        binding.recyclerView.layoutAnimation = AnimationUtils.loadLayoutAnimation(
            this, Anims.fragment_lis_ani_1
        )
        binding.recyclerView.adapter = adapter
        // The layout animation is scheduled once here, so it plays on the adapter's first layout
        // after the data arrives.
        binding.recyclerView.scheduleLayoutAnimation()

        // The observer is tied to the activity lifecycle, and a null workout is treated as fatal.
        viewModel.workout.observe(this) { workout: Workout? ->
            workout ?: throw IllegalStateException("workout can't be null")
            adapter.exercises = workout.exercises

            onWorkoutChanged(this, workout)
        }
    }

    private fun animateViews() {
        // Each view scales from 0 to 1 around its own centre over 300 ms, and the interpolator
        // overshoots at the end. The thumbnail starts after 120 ms and the cover after 250 ms, so
        // the two pop in one after the other.
        val iconAnimation: Animation = ScaleAnimation(0f, 1f, 0f, 1f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        iconAnimation.duration = 300
        iconAnimation.interpolator = AnticipateOvershootInterpolator(1f)
        iconAnimation.startOffset = 120
        binding.thumbnailImage.startAnimation(iconAnimation)

        val coverAnimation: Animation = ScaleAnimation(0f, 1f, 0f, 1f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        coverAnimation.duration = 300
        coverAnimation.interpolator = AnticipateOvershootInterpolator(1f)
        coverAnimation.startOffset = 250
        binding.coverImage.startAnimation(coverAnimation)
    }

    private fun bindWorkout(workout: Workout) {
        binding.coverImage.setBackgroundResource(
            ResourceLookup.getDrawableId(this, workout.iconResName))
        binding.collapsingToolbar.title = Workout.getDisplayName(this, workout)
        binding.txtDescription.text = Workout.getDisplayName(this, workout)
        binding.txtSubtitle.text = DisplayFormatter.formatSetCount(this, workout.laps)
        // The total is divided by 60 before formatting; for example, a total of 3600 passes 60.
        binding.txtTitle.text = DisplayFormatter.formatHoursMinutes(this, Workout.totalDuration(workout) / 60)
        ScaleAnimator.pulse(binding.txtTitle)
    }

    companion object {
        /**
         * context is cast to Activity, so calling this from any other kind of Context throws. The
         * screen is launched with request code 100.
         */
        fun start(context: Context, workout: Workout) {
            val intent = Intent(context, ActivityPreWorkoutRoutine::class.java).apply {
                putExtra("extraWorkoutParcel", workout)
            }
            (context as Activity).startActivityForResult(intent, 100)
        }

        /**
         * The timer is started through the view model, and then the result is set to
         * RESULT_CANCELED before the screen finishes.
         */
        private fun onStartClicked(activity: ActivityPreWorkoutRoutine, view: View) {
            activity.viewModel.startTimer(activity)
            activity.setResult(Activity.RESULT_CANCELED)
            activity.finish()
        }

        private fun onSettingsClicked(activity: ActivityPreWorkoutRoutine, view: View) {
            val sheet = WorkoutRoutineSheet.newInstance(activity.viewModel.getWorkoutId())
            sheet.show(activity.supportFragmentManager, sheet.tag)
        }

        private fun onEditWorkoutClicked(activity: ActivityPreWorkoutRoutine, view: View) {
            ActivityWorkoutCreateEdit.start(
                activity, activity.viewModel.getWorkoutId())
        }

        private fun onWorkoutChanged(activity: ActivityPreWorkoutRoutine, workout: Workout) {
            activity.bindWorkout(workout)
        }

        private fun onBackClicked(activity: ActivityPreWorkoutRoutine, view: View) {
            // This plays the shared-element return transition if one is set, and otherwise simply
            // finishes.
            activity.supportFinishAfterTransition()
        }
    }
}
