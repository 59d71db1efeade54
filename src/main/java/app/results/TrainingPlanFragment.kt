/*
 * Displays the active training plan's progress and routes the user's actions on it. The view model
 * maps planId to a plan LiveData, and each emitted plan flows through updateState. That method
 * sets the progress bar, texts, start button and plan view, then updateCompletionState. Day
 * clicks, whether from the plan view or the start button, go to onDayClicked and are routed by day
 * state. The popup menu and the completed-plan buttons open other activities or call
 * resetProgress. onResume writes the stored plan id into planId, which is the only trigger that
 * swaps the observed plan.
 */
package app.results

import android.animation.LayoutTransition
import android.animation.ObjectAnimator
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.viewModels
import app.ads.AdBannerView
import app.ads.AdManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.format.AppPreferences
import app.format.FeedbackHelper
import app.model.TrainingPlan
import app.model.TrophyType
import com.valvovel.losebellyfat.R.anim as ResAnim
import com.valvovel.losebellyfat.R.id as ResId
import com.valvovel.losebellyfat.R.layout as ResLayout
import com.valvovel.losebellyfat.R.menu as ResMenu
import com.valvovel.losebellyfat.R.string as ResString
import app.ui.binding.FragmentTrainingPlanBinding
import app.util.MenuHelper
import app.ui.hide
import app.ui.show
import com.valvovel.losebellyfat.activities.ActivityPreWorkoutPlanDay
import com.valvovel.losebellyfat.activities.ActivityTrainingPlanCreation
import com.valvovel.losebellyfat.activities.ActivityTrainingPlanSelection
import com.valvovel.losebellyfat.views.TraininPlanView.TrainingPlanView
import com.valvovel.losebellyfat.views.TraininPlanView.PlanDayModel
import com.valvovel.losebellyfat.views.TraininPlanView.PlanDayModel.DayState
import com.valvovel.losebellyfat.workers.WorkerTrophyCheck
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import java.util.Locale

/**
 * Shows the progress of the active training plan, reacts to clicks on the plan's
 * days and offers the plan management actions (change, restart, create).
 */
class TrainingPlanFragment : BaseActivityFragment(ResLayout.fragment_training_plan), TrainingPlanView.OnDayClickListener {

    companion object {
        fun newInstance() = TrainingPlanFragment()
    }

    /**
     * Bound through the view-binding delegate, so it is only usable while the fragment's view
     * exists.
     */
    private val binding by viewBinding(FragmentTrainingPlanBinding::bind)
    /**
     * Scoped to this fragment, so planId and trainingPlan survive configuration changes.
     */
    private val viewModel by viewModels<TrainingPlanViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // -1 means that no plan has been selected yet.
        if (viewModel.planId.value == -1) {
            // The cast requires the host context to be an AppCompatActivity, otherwise a
            // ClassCastException is thrown here and in the other launch calls.
            ActivityTrainingPlanSelection.launch(requireContext() as AppCompatActivity)
        }

        // Tied to viewLifecycleOwner so updates stop with the view; a null plan is ignored and
        // leaves the previous UI in place.
        viewModel.trainingPlan.observe(viewLifecycleOwner) { plan ->
            plan?.let { updateState(it) }
        }

        setupListeners()
        loadAdInto(view)
    }

    override fun onResume() {
        super.onResume()
        // Re-reading the preference on every resume picks up a plan chosen in the selection or
        // creation activities; the new value feeds the view model's switchMap.
        viewModel.planId.value = AppPreferences.currentPlanId
    }

    private fun setupListeners() {
        // Animate the option menu button until the user has discovered it.
        if (!AppPreferences.isPlanOptionButtonDiscovered) {
            // The hint stays until showPopupMenu sets the discovered flag and clears this
            // animation.
            binding.backButton.animation =
                AnimationUtils.loadAnimation(requireContext(), ResAnim.option_button_hint)
            binding.backButton.animate() // Start the animation.
        }

        binding.backButton.setOnClickListener { view -> showPopupMenu(view) }
        binding.startButton.setOnClickListener { view -> onStopAnimationClick(view) }
    }

    private fun updateState(plan: TrainingPlan) {
        // Enables animation of size changes inside the layout, not only of children appearing or
        // disappearing.
        binding.contentLayout.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)

        // Float division then truncation, e.g. 7 of 28 days gives 25 and 1 of 30 gives 3. With no
        // day ids, 0/0 is NaN and becomes 0, while n/0 is Infinity and becomes Int.MAX_VALUE.
        val progressPercentage =
            (plan.daysCompleted.toFloat() / plan.dayWorkoutIds.size.toFloat() * 100).toInt()

        animateProgress(progressPercentage)

        binding.subtitleText.text =
            TrainingPlan.displayName(requireContext(), plan)

        binding.titleText.text = String.format(Locale.US, "%d%%", progressPercentage)
        // Uses the truncated value, so 1 of 200 days (0.5) still shows the start text.
        binding.startButton.setText(if (progressPercentage >= 1) ResString.continue_plan else ResString.start_plan)

        binding.planView.bind(plan, this)
        updateCompletionState(progressPercentage >= 100)
    }

    private fun animateProgress(progressPercentage: Int) {
        // The bar works in tenths of a percent, e.g. 25% animates to 250. With a single value, the
        // animator starts from the bar's current progress.
        val progressAnimator =
            ObjectAnimator.ofInt(binding.progressBar, "progress", progressPercentage * 10)

        progressAnimator.run {
            duration = 600
            interpolator = AccelerateDecelerateInterpolator()
            start()
        }
    }

    private fun showCompletionToast() {
        val toastLayout = layoutInflater.inflate(
            ResLayout.toast_custom,
            null
        )

        val toastText = toastLayout.findViewById<TextView>(ResId.toast_text)
        toastText.text = getString(ResString.day_already_completed)

        val toast = Toast(requireContext()).apply {
            setGravity(Gravity.CENTER_VERTICAL, 0, 0)
            duration = Toast.LENGTH_SHORT
            view = toastLayout
        }

        toast.show()
    }

    private fun updateCompletionState(isPlanCompleted: Boolean) {
        if (isPlanCompleted) {
            // Runs on every emitted plan at 100%, so the unlock work can be enqueued more than
            // once for the same plan.
            WorkerTrophyCheck.enqueueUnlock(TrophyType.VICTORY)
        }

        binding.planView.setTrainingPlanStateCompleted(isPlanCompleted)
        // INVISIBLE keeps the button's space in the layout, unlike GONE.
        binding.startButton.visibility = if (isPlanCompleted) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }

        // Listeners are set again on every plan update, replacing the previous ones.
        binding.planView.setBtnStartOverListener { view -> onRestartClick(view) }
        binding.planView.setBtnChangePlanListener { view -> onChangePlanClick(view) }
    }

    private fun loadAdInto(parentView: View) {
        // When ads are disabled the container keeps its layout state and no banner is created.
        if (!AdManager.get(requireActivity()).isEnabled) return

        val adContainer = parentView.findViewById<FrameLayout>(ResId.ad_container)
        val context = requireContext()
        val bannerView = AdBannerView(context)

        // Loaded shows the container and calls rate; failed hides it and shows the feedback
        // message; closed only hides it.
        bannerView.load(
            onLoaded = {
                adContainer.show()
                FeedbackHelper.rate(context)
            },
            onFailed = {
                adContainer.hide()
                FeedbackHelper.showMessage(requireActivity(), getString(ResString.feedback_message))
            },
            onClosed = {
                adContainer.hide()
            },
        )

        // Clearing first means a repeated call never stacks two banners; the container is shown
        // before the load result arrives.
        adContainer.removeAllViews()
        adContainer.addView(bannerView)
        adContainer.show()
    }

    private fun showInfoDialog() {
        val view = LayoutInflater
            .from(requireContext())
            .inflate(ResLayout.dialog_rest_day, null) as ViewGroup

        val infoDialog = AlertDialog.Builder(requireContext())
            .setView(view)
            .setNegativeButton(ResString.close) { dialog, which ->
                onDialogOkClick(dialog, which)
            }
            .create()

        infoDialog.show()
    }

    /**
     * Routes by day state: completed days only show a toast; future and current days open the
     * pre-workout screen with 200 and 100 respectively.
     */
    override fun onDayClicked(day: PlanDayModel) {
        when (day.state) {
            DayState.COMPLETED -> showCompletionToast()
            DayState.FUTURE -> ActivityPreWorkoutPlanDay.start(
                requireContext(),
                200,
                day
            )

            // A current day with workoutId 1 shows the same dialog as REST but also counts as
            // completed through saveProgress, which needs trainingPlan to hold a plan.
            DayState.CURRENT -> if (day.workoutId == 1) {
                showInfoDialog()
                viewModel.saveProgress()
            } else ActivityPreWorkoutPlanDay.start(
                requireContext(),
                100,
                day
            )


            // A rest day that is not current only shows the dialog and does not advance progress.
            DayState.REST -> showInfoDialog()
        }
    }

    private fun onDialogOkClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    private fun onStopAnimationClick(view: View) {
        // Stops a running plan-view animation, then opens the current day as if it had been
        // clicked; a null current day does nothing.
        if (binding.planView.isAnimating) {
            binding.planView.stopAnimation()
        }
        binding.planView.currentDay?.let { onDayClicked(it) }
    }

    private fun showPopupMenu(view: View) {
        // Persisting the flag stops setupListeners from starting the hint again; clearAnimation
        // stops it now.
        AppPreferences.isPlanOptionButtonDiscovered = true
        binding.backButton.clearAnimation()

        val popupMenu = PopupMenu(requireContext(), view).apply {
            menuInflater.inflate(ResMenu.menu_training_plan, menu)
            setOnMenuItemClickListener { onPopupItemSelected(it) }
        }

        MenuHelper.showIcons(popupMenu)
        popupMenu.show()
    }

    private fun onPopupItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            ResId.action_change_plan -> {
                ActivityTrainingPlanSelection.launch(requireContext() as AppCompatActivity)
            }

            ResId.action_restart_plan -> {
                // This path asks for confirmation, while the start-over button set in
                // updateCompletionState resets without one.
                val dialog = MaterialAlertDialogBuilder(requireContext())
                    .setTitle("")
                    .setMessage(getString(ResString.restart_plan_confirmation))
                    .setPositiveButton(ResString.restart) { dialog, which ->
                        onRestartConfirmed(dialog, which)
                    }
                    .setNegativeButton(getString(ResString.cancel)) { dialog, which ->
                        onDialogDismissed(dialog, which)
                    }
                    .create()

                dialog.show()
            }

            ResId.action_create_plan -> {
                ActivityTrainingPlanCreation.start(requireContext() as AppCompatActivity)
            }
        }

        // Every item, including unknown ids, is reported as handled.
        return true
    }

    private fun onRestartConfirmed(dialog: DialogInterface, which: Int) {
        // Asks the repository to deactivate the current plan, then closes the dialog.
        viewModel.resetProgress()
        dialog.dismiss()
    }

    private fun onRestartClick(view: View) {
        viewModel.resetProgress()
    }


    private fun onChangePlanClick(view: View) {
        // Same action as the menu's change-plan item.
        ActivityTrainingPlanSelection.launch(requireContext() as AppCompatActivity)
    }


    private fun onDialogDismissed(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
