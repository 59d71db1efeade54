/*
 * A bottom sheet that adjusts the laps and rest time of the workout held in the activity's
 * WorkoutViewModel. newInstance puts the workout id into the arguments, and onCreate reads it back
 * or throws. The view is inflated in onCreateView and bound lazily through viewBinding.
 * onViewCreated then observes the workout to fill both labels and wires four buttons to the view
 * model. The buttons never write the labels themselves; new values arrive only through the
 * observer.
 */
package app.dialog2

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import app.format.DisplayFormatter
import app.ui.binding.BottomSheetSettingsWorkoutRoutineBinding
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import com.valvovel.losebellyfat.R
import com.valvovel.losebellyfat.activities.WorkoutViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class WorkoutRoutineSheet() : BottomSheetDialogFragment() {
    override fun onCreateView(inflater: android.view.LayoutInflater, container: android.view.ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.bottom_sheet_settings_workout_routine, container, false)
    /**
     * The id stays -1 until onCreate reads the argument.
     */
    private var workoutId = -1
    private val viewModel: WorkoutViewModel by activityViewModels()
    /**
     * The binding is usable only while the fragment's view exists, which means from onViewCreated
     * until that view is destroyed.
     */
    private val binding by viewBinding(
        BottomSheetSettingsWorkoutRoutineBinding::bind
    )

    companion object {
        fun newInstance(workoutId: Int): WorkoutRoutineSheet {
            val self = WorkoutRoutineSheet()
            self.arguments = Bundle().apply {
                // The key must match the one read in onCreate.
                putInt("extraWorkoutId", workoutId)
            }
            return self
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Bundle.getInt returns 0 for a missing key, so this throws only when the arguments bundle
        // is null. For example, this happens when the sheet is built with the bare constructor
        // instead of newInstance.
        workoutId = arguments?.getInt("extraWorkoutId") ?: throw IllegalArgumentException(
            "Impossible to start this bottom sheet without a workout id"
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        BottomSheetDialog(requireContext(), theme).apply {
            // Setting the peek height to PEEK_HEIGHT_AUTO with animation lets the sheet size its
            // collapsed height from its content.
            behavior.setPeekHeight(BottomSheetBehavior.PEEK_HEIGHT_AUTO, true)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view model is shared with the activity, so each button's change comes back through
        // the workout LiveData and refreshes both labels.
        viewModel.workout.observe(this) { workout ->
            checkNotNull(workout) { "workout can't be null" }

            binding.textLaps.text = workout.laps.toString()
            // The rest seconds are formatted as a localized integer, while the laps count uses
            // plain toString.
            binding.textRest.text = DisplayFormatter.formatLocalizedInt(requireContext(), workout.restSec)
        }

        bindClickListeners()
    }

    /**
     * The small buttons change the laps and the large buttons change the rest time.
     */
    private fun bindClickListeners() {
        binding.buttonDecrementSmall.setOnClickListener(::onDecrementLapsClick)
        binding.buttonIncrementSmall.setOnClickListener(::onIncrementLapsClick)
        binding.buttonDecrementLarge.setOnClickListener(::onDecrementRestClick)
        binding.buttonIncrementLarge.setOnClickListener(::onIncrementRestClick)
    }

    private fun onDecrementLapsClick(view: View?) {
        viewModel.decrementLaps()
    }

    private fun onIncrementLapsClick(view: View?) {
        viewModel.incrementLaps()
    }

    private fun onIncrementRestClick(view: View?) {
        viewModel.incrementRest()
    }

    private fun onDecrementRestClick(view: View?) {
        viewModel.decrementRest()
    }
}
