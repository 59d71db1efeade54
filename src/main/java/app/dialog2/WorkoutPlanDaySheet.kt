/*
 * Bottom sheet that shows a workout's rest duration in seconds and changes it with increment and
 * decrement buttons. It reads from and writes to a PlanViewModel scoped to the host activity, so
 * it works on the same workout as the screen that opened it. The text is set only by the observer,
 * so the buttons change it only through what the view model emits. It must be built with
 * newInstance, since onCreate requires arguments.
 */
package app.dialog2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import app.format.DisplayFormatter
import app.ui.binding.BottomSheetSettingsPlanDayBinding
import com.valvovel.losebellyfat.R
import com.valvovel.losebellyfat.activities.PlanViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding

class WorkoutPlanDaySheet : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.bottom_sheet_settings_plan_day, container, false)

    /**
     * Bound to the view returned by onCreateView, so it may be used only while that view exists.
     */
    private val binding: BottomSheetSettingsPlanDayBinding by viewBinding(BottomSheetSettingsPlanDayBinding::bind)
    /**
     * activityViewModels returns the instance owned by the host activity, shared with that
     * activity and its other fragments.
     */
    private val viewModel: PlanViewModel by activityViewModels()

    /**
     * Holds -1 until onCreate reads the arguments.
     */
    private var workoutId = -1

    companion object {
        private const val EXTRA_WORKOUT_ID = "extraWorkoutId"

        /**
         * Sets the arguments that onCreate requires; the id is also restored from them after the
         * fragment is recreated.
         */
        fun newInstance(workoutId: Int): WorkoutPlanDaySheet {
            val result = WorkoutPlanDaySheet()
            val bundle = Bundle()
            bundle.putInt(EXTRA_WORKOUT_ID, workoutId)
            result.arguments = bundle
            return result
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val bundle = arguments
        // A sheet made by its bare constructor has no arguments and fails here with an
        // IllegalArgumentException.
        require(bundle != null) { "Impossible to start this bottom sheet without a workout id" }

        // Bundle.getInt returns 0 when the key is missing.
        workoutId = bundle.getInt(EXTRA_WORKOUT_ID)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.workout.observe(this, Observer { workout ->
            val dayWorkout = checkNotNull(workout) { "workout can't be null" }
            binding.textViewDuration.text = DisplayFormatter.formatLocalizedInt(requireContext(), dayWorkout.restSec)
        })

        // Listeners are attached after the observer, on the freshly bound view.
        bindListeners()
    }

    private fun bindListeners() {
        binding.buttonIncrement.setOnClickListener { onIncrementClick(it) }
        binding.buttonDecrement.setOnClickListener { onDecrementClick(it) }
    }

    private fun onIncrementClick(view: View) {
        // The click does not touch the text; it changes only when the view model's workout emits
        // again.
        viewModel.increaseDuration()
    }

    private fun onDecrementClick(view: View) {
        viewModel.decreaseDuration()
    }

}
