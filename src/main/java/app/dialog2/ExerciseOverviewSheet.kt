/*
 * Bottom sheet that shows one exercise's name, bullet-formatted description and instruction image,
 * plus an ad banner. The ExerciseInfo must arrive in the argument bundle built by newInstance.
 * onCreate reads it and fails at once if it is missing. onViewCreated binds the exercise into the
 * view-binding fields and, once ads are initialized, loads the banner.
 */
package app.dialog2

import android.os.Bundle
import android.view.View
import app.ads.AdsInitializer
import app.premium.PremiumManager
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import app.format.DisplayFormatter
import com.valvovel.losebellyfat.R.layout as LayoutIds
import app.util.ResourceLookup
import com.valvovel.losebellyfat.ads.AdBanner
import com.valvovel.losebellyfat.data.ExerciseInfo
import com.valvovel.losebellyfat.databinding.BottomSheetExerciseOverviewBinding
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ExerciseOverviewSheet : BottomSheetDialogFragment() {
    override fun onCreateView(inflater: android.view.LayoutInflater, container: android.view.ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(LayoutIds.bottomSheetExerciseOverview, container, false)
    /**
     * Bound to the inflated view, so it may only be used after onCreateView has returned that
     * view.
     */
    private val binding: BottomSheetExerciseOverviewBinding by viewBinding(BottomSheetExerciseOverviewBinding::bind)

    private lateinit var exercise: ExerciseInfo // the exercise passed in the arguments

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Missing arguments or a missing parcel throw IllegalArgumentException here, before any
        // view is created.
        exercise = arguments?.getParcelable<ExerciseInfo>(EXTRA_EXERCISE_INFO_PARCEL)
            ?: throw IllegalArgumentException("Impossible to start this bottom sheet without a exercise")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bind exercise data
        bindExercise(exercise)

        // The banner is built inside the initializer's callback and loaded into adContainer with
        // the current premium status from PremiumManager.
        if (isAdded) AdsInitializer.initialize(requireActivity()) { // setup ads
            val banner = AdBanner(view.context, "ca-app-pub-0000000000000000/0000000000", this)
            banner.load(binding.adContainer, PremiumManager.isPremium(), false)
        }
    }

    private fun bindExercise(exercise: ExerciseInfo) {
        val context = requireContext()

        // Each exercise field is resolved to a resource id through ResourceLookup, using the
        // sheet's context, before it is used.
        val nameRes = ResourceLookup.getStringId(context, exercise.nameRes) // exercise name
        binding.nameText.text = getString(nameRes)

        val descriptionRes = ResourceLookup.getStringId(context, exercise.descriptionRes) // exercise description
        binding.descriptionText.text = DisplayFormatter.formatBulletList(getString(
            descriptionRes
        ))

        val instructionRes = ResourceLookup.getDrawableId(context, exercise.instructionRes) // exercise instruction image
        // Glide is tied to this fragment, so the image request follows the fragment's lifecycle.
        Glide.with(this).load(instructionRes).into(binding.instructionImage)
    }

    companion object {
        private const val EXTRA_EXERCISE_INFO_PARCEL = "extraExerciseInfoParcel"

        /**
         * The exercise goes into the fragment arguments, so it survives recreation and onCreate
         * can read it again.
         */
        fun newInstance(exercise: ExerciseInfo) = ExerciseOverviewSheet().apply {
            arguments = Bundle().apply {
                putParcelable(
                    EXTRA_EXERCISE_INFO_PARCEL,
                    exercise
                )
            }
        }
    }
}
