/*
 * Builds or edits one workout: the launching intent supplies a workout id, which goes to a
 * WorkoutViewModel, and an observer on the view model's workout LiveData redraws the exercise
 * list, icon, total duration, name and save button on every change. Results from exercise
 * selection, exercise swap and icon selection come back through onActivityResult, which builds the
 * new exercise list or icon and writes it into the view model, so the observer refreshes the
 * screen. An ItemTouchHelper on the list runs drags that onStartDrag starts. Saving checks the
 * name, persists, finishes and posts an ExitEvent, while back navigation asks before discarding a
 * workout that has exercises.
 */
package com.valvovel.losebellyfat.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher

import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.adapters.ExerciseAdapter
import org.greenrobot.eventbus.EventBus
import app.ui.binding.CollapsingToolbarBinding
import app.dialog2.ExerciseOverviewListSheet
import app.event.ExitEvent
import app.format.DisplayFormatter
import app.level.FitnessLevel
import app.model.TrophyType
import app.model.Workout
import app.progress.BaseActivity
import app.progress.WorkoutViewModel
import com.valvovel.losebellyfat.R.drawable as Drawables
import com.valvovel.losebellyfat.R.string as Strings
import app.touch.DragStartListener
import touch.ItemTouchCallback
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.util.ResourceLookup
import app.ui.hide
import app.ui.show

import com.valvovel.losebellyfat.data.Exercise
import com.valvovel.losebellyfat.workers.WorkerTrophyCheck

class ActivityWorkoutCreateEdit : BaseActivity(), DragStartListener {

    private lateinit var binding: CollapsingToolbarBinding

    private lateinit var dragCallback: ItemTouchCallback
    private lateinit var itemTouchHelper: ItemTouchHelper

    private val viewModel by viewModels<WorkoutViewModel>()
    /**
     * Delays showing the save button; setSaveButtonVisible is its only user and cancels its
     * pending posts when the button must hide.
     */
    private val saveButtonHandler = Handler()

    companion object {

        // The default id 0 starts a new workout, and onCreate then hides the save button; the
        // extra is always written, so the check in onCreate passes for launches made here.
        fun start(context: Context, workoutId: Int = 0) {
            val intent = Intent(context, ActivityWorkoutCreateEdit::class.java)
            intent.putExtra("extraWorkoutId", workoutId)
            context.startActivity(intent)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CollapsingToolbarBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar()

        // A launch without the extra fails at once rather than loading an undefined workout.
        if(!intent.hasExtra("extraWorkoutId")){
            throw IllegalArgumentException("No workout id is provided")
        }

        val workoutId = intent.extras!!.getInt("extraWorkoutId")
        // With id 0 the save button starts hidden; the observer shows it later once the workout
        // has at least one exercise.
        if(workoutId == 0){
            binding.materialButton.hide()
        } else {
            binding.materialButton.show()
        }
        viewModel.setWorkoutId(workoutId)


        setupRecyclerView()

        setupClickListeners()

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBackPress()
            }
        })
        // Pad the content by the bottom system inset
        ViewCompat.setOnApplyWindowInsetsListener(binding.contentLayout) { view, insets ->
            val navBar = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            view.setPadding(
                view.paddingLeft,
                view.paddingTop,
                view.paddingRight,
                navBar,
                )
            // Returning the insets instead of consuming them leaves them available to the other
            // views.
            insets
        }
    }

    /**
     * A missing workout or an empty exercise list closes the screen without asking and posts no
     * ExitEvent; with, for example, three exercises a dialog asks first, and only Discard finishes
     * and posts ExitEvent.
     */
    private fun handleBackPress() {
        val workout = viewModel.workoutLiveData.value
        val exercises = workout?.exercises
        if (exercises == null || exercises.size < 1) {
            finish()
        } else {
            val dialog = MaterialAlertDialogBuilder(this)
                .setMessage(getString(Strings.discard_changes_message))
                .setPositiveButton(getString(Strings.discard)) { dialog, _ ->
                    dialog.dismiss()
                    finish()
                    EventBus.getDefault().post(ExitEvent())
                }
                .setNegativeButton(getString(Strings.cancel)) { dialog, _ ->
                    dialog.dismiss()
                }
                .create()
            dialog.show()
        }
    }

    override fun onStartDrag(viewHolder: RecyclerView.ViewHolder) {
        itemTouchHelper.startDrag(viewHolder)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Exercises picked in the selection screen are appended after the current ones, so 2
        // existing plus 3 picked gives 5 in that order; duplicates are not filtered, and a null
        // workout makes the !! throw.
        if (requestCode == 250 && resultCode == RESULT_OK) {
            data ?: throw IllegalStateException("It's impossible to have RESULT_OK and have no data REQUEST_CODE_EXERCISE_SELECTION")
            val insertExercises = ArrayList<Exercise>()
            insertExercises.addAll(viewModel.workoutLiveData.value?.exercises!!)
            val selectedExercises =
                data.getParcelableArrayListExtra<Exercise>("key_selected_exercises")
            insertExercises.addAll(selectedExercises!!)
            viewModel.replaceExercises(insertExercises)
        }
        if (requestCode == 11 && resultCode == RESULT_OK) {
            data ?: throw IllegalStateException("It's impossible to have RESULT_OK and have no data REQUEST_CODE_EXERCISE_SWAP")
            // The swap result holds two exercises: index 0 is the one to replace and index 1 its
            // replacement, found through indexOf and equals; the current list is changed in place
            // and then passed back.
            val exercisePair = data.getParcelableArrayListExtra<Exercise>("extraExerciseParcelList")
            val replacedExercise = exercisePair!![0]
            val replacementExercise = exercisePair[1]
            val exercises = viewModel.workoutLiveData.value?.exercises!!
            val replacedIndex = exercises.indexOf(replacedExercise)
            exercises.set(replacedIndex, replacementExercise)
            viewModel.replaceExercises(exercises)
        }
        if(requestCode == 400 && resultCode == RESULT_OK) {
            data ?: throw IllegalStateException("It's impossible to have RESULT_OK and have no data REQUEST_CODE_ICON_CHANGE")
            val iconResName = data.getStringExtra("key_selected_icon")
            // Assigning a copy with the new icon name fires the observer, which redraws the icon.
            viewModel.workoutLiveData.value = viewModel.workoutLiveData.value?.copy(iconResName = iconResName!!)
        }
    }

    private fun setupRecyclerView(){
        // Two columns only on a tablet in landscape; one column everywhere else.
        binding.recyclerView.layoutManager = if (ResourceLookup.isTablet(this) && ResourceLookup.isLandscape(this)) {
            GridLayoutManager(this, 2)
        } else {
            LinearLayoutManager(this)
        }
        // A zero change duration means rows rebound on each LiveData update show no cross-fade.
        binding.recyclerView.itemAnimator?.changeDuration = 0L

        // imageThree serves as the empty view; the observer calls updateEmptyState after each list
        // update.
        binding.recyclerView.setEmptyView(binding.imageThree)

        // Tapping an exercise opens an overview sheet that gets both the exercise and the whole
        // list.
        val adapter = ExerciseAdapter(viewModel, this) { exercise, exerciseList ->
            val dialog = ExerciseOverviewListSheet.newInstance(exercise, exerciseList)
            dialog.show(supportFragmentManager, dialog.tag)
        }

        binding.recyclerView.adapter = adapter

        // The helper is kept in a field so onStartDrag can start drags that the adapter requests.
        dragCallback = ItemTouchCallback(adapter)
        itemTouchHelper = ItemTouchHelper(dragCallback)
        itemTouchHelper.attachToRecyclerView(binding.recyclerView)

        viewModel.workoutLiveData.observe(this) { workout ->
            workout ?: return@observe
            adapter.updateExercises(workout.exercises)
            binding.recyclerView.updateEmptyState()
            binding.imageFour.setBackgroundResource(ResourceLookup.getDrawableId(this, workout.iconResName))
            // Durations are summed and divided by 60 before formatting, so 90 and 150 give 240 and
            // then 4.
            binding.titleText.text = DisplayFormatter.formatHoursMinutes(this, workout.exercises.sumOf { it.duration } / 60)
            // Setting the text fires the TextWatcher below, which writes the same name back into
            // the view model.
            binding.inputText.setText(viewModel.getWorkoutName())
            // The save button appears only when the workout has at least one exercise.
            setSaveButtonVisible(workout.exercises.size > 0)
            updateEditControls(workout)
        }
    }

    private fun setupToolbar(){
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationIcon(Drawables.ic_back)
        binding.toolbar.setNavigationOnClickListener {
            handleBackPress()
        }
        supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    private fun setupClickListeners() {
        binding.actionButton.setOnClickListener {
            ActivityExerciseSelection.launch(this)
        }

        binding.materialButton.setOnClickListener {
            // An empty name stops the save; otherwise the workout is persisted, the screen closes,
            // ExitEvent is posted and a SCOUT trophy check is queued.
            if (validateInput()) {
                viewModel.persistWorkout()
                finish()
                EventBus.getDefault().post(ExitEvent())

                WorkerTrophyCheck.enqueueUnlock(TrophyType.SCOUT)
            }
        }

        binding.imageFive.setOnClickListener {
            ActivityIconSelection.start(this)
        }

        binding.inputText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?,
                                           start: Int,
                                           count: Int,
                                           after: Int
            ) {
            }
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int
            ) {
                // Every keystroke updates the name held by the view model, so it is current when
                // the workout is persisted.
                viewModel.setWorkoutName(s.toString())
            }
        })
    }

    private fun validateInput(): Boolean {
        val errorMsg = getString(Strings.workout_name_required)
        // Clearing the error first removes a message left by an earlier failed attempt.
        binding.inputLayout.error = null

        var isValid = true

        if (TextUtils.isEmpty(binding.inputText.text)) {
            binding.inputLayout.isErrorEnabled = true
            binding.inputLayout.error = errorMsg
            // Expanding the app bar brings the name field and its error into view.
            binding.appBar.setExpanded(true, true)
            isValid = false
        }

        return isValid
    }

    private fun setSaveButtonVisible(isVisible: Boolean) {
        val materialButton = binding.materialButton
        if(isVisible) {
            // Showing waits 600 ms, while hiding is immediate and drops a show still waiting.
            saveButtonHandler.postDelayed({
                materialButton.show()
            }, 600)
        } else {
            // Passing null removes every callback pending on this handler, including a delayed
            // show.
            saveButtonHandler.removeCallbacksAndMessages(null)
            materialButton.hide()
        }
    }

    private fun updateEditControls(workout: Workout) {
        // Only the PERSONAL level shows the icon picker and lets the name field take touch focus;
        // other levels keep the layout's settings.
        when (workout.fitnessLevel) {
            FitnessLevel.PERSONAL.code -> {
                binding.imageFive.show()
                binding.inputText.isFocusableInTouchMode = true
            }
        }
    }

}
