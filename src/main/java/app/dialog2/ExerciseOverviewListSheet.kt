/*
 * Shows one exercise at a time from a list inside a bottom sheet, with buttons that step forward
 * and back through the list. newInstance stores the starting exercise and the list in the
 * arguments, and onCreate reads them back. onViewCreated renders the current exercise and wires
 * the buttons and a banner ad. The current item lives in exercise, and its position is always
 * recomputed with indexOf, so every show method depends on that field being set first.
 */
package app.dialog2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ads.AdsInitializer
import app.format.DisplayFormatter
import app.premium.PremiumManager
import com.valvovel.losebellyfat.R
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import app.util.ResourceLookup
import com.valvovel.losebellyfat.ads.AdBanner
import com.valvovel.losebellyfat.data.Exercise
import com.valvovel.losebellyfat.databinding.BottomSheetExerciseOverviewListBinding
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ExerciseOverviewListSheet : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.bottomSheetExerciseOverviewList, container, false)

    private val binding by viewBinding(BottomSheetExerciseOverviewListBinding::bind)
    /**
     * Set in onCreate from the arguments, so after the fragment is recreated the sheet starts
     * again at the exercise it was opened with, not the one last shown.
     */
    private lateinit var exercise: Exercise
    private lateinit var exerciseList: ArrayList<Exercise>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both arguments are required, so the sheet must be built through newInstance.
        exercise = arguments?.getParcelable("extraExerciseParcel")
            ?: throw IllegalArgumentException("Impossible to start this bottom sheet without a exercise")
        exerciseList = arguments?.getParcelableArrayList("extraExerciseParcelList")
            ?: throw IllegalArgumentException("Impossible to start this bottom sheet without a exercise list")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showExercise(exercise)

        // The listeners are attached after the first render, so a click always finds both binding
        // and exercise initialised.
        binding.btnNext.setOnClickListener { onNextClicked(it) }
        binding.btnPrevious.setOnClickListener { onPreviousClicked(it) }

        // requireActivity throws when the fragment is detached, so the ad setup runs only while
        // added.
        if (isAdded) {
            AdsInitializer.initialize(requireActivity()) {
                val adBanner = AdBanner(
                    view.context,
                    "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                    this
                )
                adBanner.load(binding.adContainer, PremiumManager.isPremium(), false)
            }
        }
    }

    private fun onNextClicked(v: View) {
        showNextExercise()
    }

    private fun onPreviousClicked(v: View) {
        showPreviousExercise()
    }

    private fun showExercise(exercise: Exercise) {
        // The exercise holds resource references that go through ResourceLookup to get ids before
        // getString or Glide can use them.
        val nameRes = ResourceLookup.getStringId(requireContext(), exercise.info.nameRes)
        binding.tvName.text = getString(nameRes)

        val description = ResourceLookup.getStringId(requireContext(), exercise.info.descriptionRes)
        binding.tvDescription.text =
            DisplayFormatter.formatBulletList(getString(description))

        val instruction =
            ResourceLookup.getDrawableId(requireContext(), exercise.info.instructionRes)
        Glide.with(this)
            .load(instruction)
            .into(binding.ivInstruction)

        // The position is 1-based and found with indexOf (equals), e.g. the third of ten shows
        // "3/10".
        binding.tvCount.text = String.format("%d/%d", exerciseList.indexOf(exercise) + 1, exerciseList.size)
    }

    private fun showNextExercise() {
        // Moving past the last item wraps to the first; an exercise missing from the list gives
        // -1, so next lands on index 0.
        val nextIndex = exerciseList.indexOf(exercise) + 1
        // For example, with 10 items and the tenth shown, nextIndex is 10, which is not below
        // size, so the first item follows.
        exercise = if (nextIndex >= exerciseList.size) {
            exerciseList[0]
        } else {
            exerciseList[nextIndex]
        }
        // Each step resolves the resources again and reloads the instruction image through Glide.
        showExercise(exercise)
    }

    private fun showPreviousExercise() {
        // Moving before the first item wraps to the last; the list must be non-empty or size - 1
        // is out of range.
        val previousIndex = exerciseList.indexOf(exercise) - 1
        // For example, with 10 items and the first shown, previousIndex is -1, so the item at
        // index 9 follows.
        exercise = if (previousIndex < 0) {
            exerciseList[exerciseList.size - 1]
        } else {
            exerciseList[previousIndex]
        }
        showExercise(exercise)
    }

    companion object {
        fun newInstance(
            exercise: Exercise,
            exercisesList: ArrayList<Exercise>
        ): ExerciseOverviewListSheet {
            // The sheet is created with the no-argument constructor and given its data through
            // arguments, which the system keeps and restores when it recreates the fragment.
            val sheet = ExerciseOverviewListSheet()
            val args = Bundle()
            // These keys must match the ones read in onCreate.
            args.putParcelable("extraExerciseParcel", exercise)
            args.putParcelableArrayList("extraExerciseParcelList", exercisesList)

            sheet.arguments = args
            return sheet
        }
    }
}
