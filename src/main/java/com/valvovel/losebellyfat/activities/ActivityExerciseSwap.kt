/*
 * Shows the exercise being replaced, with its name and image, above a list of exercises that can
 * take its place, and hands the choice back to the caller. The companion's launch starts the
 * screen for a result with a shared-element animation on the exercise icon. The view model
 * supplies exercise infos, which are filtered by premium status and turned into adapter items.
 * Tapping an item returns the old and new exercise together, while the navigation button cancels.
 */
package com.valvovel.losebellyfat.activities

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.transition.TransitionInflater
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import androidx.recyclerview.widget.LinearLayoutManager
import app.format.AppPreferences
import app.level.Gender
import app.util.ResourceLookup
import app.progress.BaseActivity
import app.progress.ExerciseAdapter
import app.progress.ExerciseSwapViewModel
import com.valvovel.losebellyfat.R.drawable as Drawables
import com.valvovel.losebellyfat.R.transition as Transitions
import app.ui.binding.AppBarRecyclerBinding
import com.valvovel.losebellyfat.core.App
import com.valvovel.losebellyfat.data.Exercise
import com.valvovel.losebellyfat.data.ExerciseInfo
import com.bumptech.glide.Glide

class ActivityExerciseSwap : BaseActivity() {

    private val viewModel by viewModels<ExerciseSwapViewModel>()

    private lateinit var adapter: ExerciseAdapter
    private lateinit var binding: AppBarRecyclerBinding

    /**
     * Read from the intent in onCreate before any other setup, because the adapter callback and
     * the delayed image load both read it.
     */
    private lateinit var oldExercise: Exercise

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AppBarRecyclerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar()
        // The launch helper always puts this extra, so a missing one means the screen was started
        // some other way.
        if (!intent.hasExtra(EXTRA_EXERCISE)) {
            throw IllegalArgumentException("No exercise is provided")
        }

        oldExercise = intent.extras?.getParcelable(EXTRA_EXERCISE)!!
        binding.textThree.text = getString(ResourceLookup.getStringId(this, oldExercise.info.nameRes))
        Glide.with(this)
            .load(ResourceLookup.getDrawableId(this, oldExercise.info.instructionRes))
            .into(binding.imageTwo)

        // setupAdapter must run before observeItems, since observeItems attaches the adapter and
        // its observer calls setItems on it.
        setupTransitions()
        setupAdapter()
        observeItems()
    }

    private fun setupTransitions() {
        val transitionTag = "exerciseIconTag"
        // Must match the tag that launch sets on the caller's view, or the shared-element
        // animation has no pair to connect.
        binding.imageTwo.transitionName = transitionTag
        window.sharedElementEnterTransition =
            TransitionInflater.from(this).inflateTransition(Transitions.sharedElementEnter)
        window.sharedElementReturnTransition =
            TransitionInflater.from(this).inflateTransition(Transitions.sharedElementReturn)
        window.sharedElementEnterTransition.duration = 300L
        window.sharedElementReturnTransition.duration = 300L
        window.allowReturnTransitionOverlap = false
        // Replaces the image with the instructor-specific one after a delay
        Handler().postDelayed({ loadInstructionImage() }, 1000)
    }

    private fun loadInstructionImage() {
        // Only a MALE instructor selects the male image; every other preference value falls
        // through to the female one.
        val imageRes = if (AppPreferences.instructor == Gender.MALE) {
            oldExercise.info.instructionResMale
        } else {
            oldExercise.info.instructionResFemale
        }
        Glide.with(App.instance)
            .load(ResourceLookup.getDrawableId(this, imageRes))
            .into(binding.imageTwo)
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationIcon(Drawables.arrowBack)
        binding.toolbar.setNavigationOnClickListener { view: View? -> onNavigateBack(view) }
    }

    private fun onNavigateBack(view: View?) {
        // Cancelling returns no data, so the caller only receives the exercise list when a
        // replacement was picked.
        setResult(RESULT_CANCELED)
        finish()
    }

    private fun setupAdapter() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = ExerciseAdapter { clickedExercise ->
            clickedExercise.position = oldExercise.position
            clickedExercise.duration = oldExercise.duration
            // The result order is old exercise at index 0 and new exercise at index 1.
            val parcelList = arrayListOf(oldExercise, clickedExercise)
            val resultIntent = Intent().apply {
                putParcelableArrayListExtra(EXTRA_EXERCISE_LIST, parcelList)
            }
            setResult(RESULT_OK, resultIntent)
            // Finishing through the transition plays the shared-element return animation rather
            // than closing at once.
            supportFinishAfterTransition()
        }
    }

    private fun observeItems() {
        // The filter runs again on every emission. For example, 5 infos with 3 unlocked give a
        // non-premium user 3 items.
        viewModel.infos().observe(this) { infos: MutableList<ExerciseInfo> ->
            val mutableInfos = infos.toMutableList()
            // Without premium only unlocked exercises are offered
            if (!isPremiumUser()) {
                mutableInfos.filter { it.isUnlocked }.let {
                    mutableInfos.clear()
                    mutableInfos.addAll(it)
                }
            }
            val exercises = mutableInfos.map { Exercise.create(it) }
            adapter.setItems(exercises)
        }
        binding.recyclerView.adapter = adapter
    }

    companion object {

        private const val EXTRA_EXERCISE = "extraExerciseParcel"

        private const val EXTRA_EXERCISE_LIST = "extraExerciseParcelList"

        fun launch(activity: AppCompatActivity, exercise: Exercise, sharedElementView: View) {
            // The caller gets the swap result back under this request code.
            val requestCode = 11

            val transitionTag = "exerciseIconTag"
            sharedElementView.transitionName = transitionTag
            // The pair links the caller's icon view to the same transition name used by imageTwo
            // in the swap screen.
            val pair = Pair.create(sharedElementView, sharedElementView.transitionName)
            ActivityOptionsCompat.makeSceneTransitionAnimation(activity, pair).also {
                val intent = Intent(activity, ActivityExerciseSwap::class.java).apply {
                    putExtra(EXTRA_EXERCISE, exercise)
                }
                activity.startActivityForResult(intent, requestCode, it.toBundle())
            }
        }
    }
}
