/*
 * Runs the gender-choice step of an onboarding stepper: tapping the left icon writes FEMALE and
 * tapping the right icon writes MALE into genderData on a view model held by the activity. An
 * observer registered in onViewCreated passes every value to handleGenderChange, which swaps which
 * floating button is shown, dims the unselected icon and sets the app accent colour. The view
 * model is taken from the activity's store, so the weight step gets this same instance. Because
 * LiveData hands an already-set value to a new observer, returning to this step redraws the
 * earlier choice.
 */
package app.onboarding

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import app.format.AppPreferences
import app.level.AccentColor
import app.level.Gender
import com.valvovel.losebellyfat.R
import app.ui.binding.FabPairBinding
import app.util.ViewVisibility
import com.stepstone.stepper.StepperLayout
import com.stepstone.stepper.BlockingStep
import com.stepstone.stepper.VerificationError
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding

/**
 * Of the step callbacks, only onNextClicked calls its callback; onBackClicked, onSelected and
 * onCompleteClicked do nothing.
 */
class GenderStepFragment : Fragment(R.layout.genderStepLayout), BlockingStep {

    /**
     * Both lambdas call requireActivity(), which throws if the fragment is not attached; the lazy
     * value is first read in onViewCreated, once attachment has happened.
     */
    private val viewModel : UnitDefaultsViewModel by createViewModelLazy(UnitDefaultsViewModel::class, { requireActivity().viewModelStore },
            { requireActivity().defaultViewModelProviderFactory })

    /**
     * Binds the inflated genderStepLayout view through FabPairBinding, so it can only be used
     * while the fragment's view exists.
     */
    private val binding by viewBinding(FabPairBinding::bind)

    override fun onBackClicked(callback: StepperLayout.OnBackClickedCallback?) {

    }

    /**
     * Returning null means the stepper never blocks on this step, so moving on does not require a
     * gender to have been picked.
     */
    override fun verifyStep(): VerificationError? {
        return null
    }

    override fun onNextClicked(callback: StepperLayout.OnNextClickedCallback?){
        // Moves to the next step; the safe call does nothing when the stepper passes a null
        // callback.
        callback?.goToNextStep()
    }

    override fun onSelected() {
    }

    override fun onCompleteClicked(callback: StepperLayout.OnCompleteClickedCallback?) {
    }

    // Highlights the chosen gender and switches the accent theme; anything but FEMALE counts as male
    private fun handleGenderChange(gender: Gender?) {
        when(gender) {
            Gender.FEMALE -> {
                // The primary button grows back to full size over 300 ms while the secondary one
                // shrinks to 0, so the two buttons trade places.
                ViewCompat.animate(binding.primaryFab)
                        .scaleX(1f)
                        .setDuration(300)
                        .start()

                ViewCompat.animate(binding.primaryFab)
                        .scaleY(1f)
                        .setDuration(300)
                        .start()

                ViewCompat.animate(binding.secondaryFab)
                        .scaleX(0f)
                        .setDuration(300)
                        .start()

                ViewCompat.animate(binding.secondaryFab)
                        .scaleY(0f)
                        .setDuration(300)
                        .start()

                // The tapped side's icon goes fully opaque and the other fades to 0.6 over 400 ms,
                // which is slower than the 300 ms scale change.
                ViewCompat.animate(binding.leftIcon)
                        .alpha(1f)
                        .setDuration(400)
                        .start()

                ViewCompat.animate(binding.rightIcon)
                        .alpha(0.6f)
                        .setDuration(400)
                        .start()
                // Visibility is switched right after the animations are started, not when they
                // end.
                ViewVisibility.show(binding.primaryFab)
                ViewVisibility.hide(binding.secondaryFab)
                // Female selects the PURPLE accent and the other branch selects BLUE, so each tap
                // changes the app theme preference as well as the view.
                AppPreferences.appTheme = AccentColor.PURPLE

            }
            else -> {
                // Mirror image of the FEMALE branch, using the same durations and end values with
                // the two buttons and the two icons swapped.
                ViewCompat.animate(binding.secondaryFab)
                        .scaleX(1f)
                        .setDuration(300)
                        .start()

                ViewCompat.animate(binding.secondaryFab)
                        .scaleY(1f)
                        .setDuration(300)
                        .start()

                ViewCompat.animate(binding.primaryFab)
                        .scaleX(0f)
                        .setDuration(300)
                        .start()

                ViewCompat.animate(binding.primaryFab)
                        .scaleY(0f)
                        .setDuration(300)
                        .start()

                ViewCompat.animate(binding.rightIcon)
                        .alpha(1f)
                        .setDuration(400)
                        .start()

                ViewCompat.animate(binding.leftIcon)
                        .alpha(0.6f)
                        .setDuration(400)
                        .start()
                ViewVisibility.show(binding.secondaryFab)
                ViewVisibility.hide(binding.primaryFab)
                AppPreferences.appTheme = AccentColor.BLUE

            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val genderData = viewModel.genderData
        // The observer is bound to viewLifecycleOwner, so it stops when the view is destroyed and
        // a recreated view does not add a second observer.
        genderData.observe(viewLifecycleOwner, Observer {
            handleGenderChange(it)
        })

        binding.leftIcon.setOnClickListener {
            onFemaleClicked(it)
        }

        binding.rightIcon.setOnClickListener {
            onMaleClicked(it)
        }

    }

    private fun onFemaleClicked(view: View) {
        // setValue runs on the click thread and calls the observer right away, so a tap leads
        // straight to handleGenderChange; tapping the same icon again replays the animations to
        // the same end state.
        viewModel.genderData.setValue(Gender.FEMALE)
    }

    private fun onMaleClicked(view: View) {
        viewModel.genderData.setValue(Gender.MALE)
    }

}
