/*
 * Shows the workout routines in a list whose items come from the view model's workouts LiveData,
 * with an optional hint card and a filter menu item. When the adapter calls back with a workout,
 * the fragment checks off the main thread whether the view model contains its id. If it does, a
 * toast is shown; otherwise the workout is deleted and a snackbar offers to save it back. The
 * filter dialog stores the chosen filter in AppPreferences, pushes it to the view model and
 * refreshes the menu icon.
 */
package app.results

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.animation.AnimationUtils
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.valvovel.losebellyfat.R
import app.adapters.WorkoutRoutineAdapter
import app.dialog2.FilterDialog
import app.format.AppPreferences
import app.model.Workout
import app.ui.HintCardBuilder
import app.ui.binding.FragmentWorkoutRoutinesBinding
import app.util.ViewVisibility
import app.util.ResourceLookup
import com.google.android.material.snackbar.Snackbar
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WorkoutRoutinesFragment : BaseActivityFragment(R.layout.fragment_workout_routines) {
    private val binding: FragmentWorkoutRoutinesBinding by viewBinding(FragmentWorkoutRoutinesBinding::bind)
    private val viewModel by viewModels<WorkoutViewModel>()

    /**
     * Assigned in setupRecyclerView, so it is only usable after onViewCreated has run.
     */
    private lateinit var adapter: WorkoutRoutineAdapter
    /**
     * Assigned in onPrepareOptionsMenu; updateFilterIcon throws if it runs before the menu is
     * prepared.
     */
    private lateinit var filterIcon: MenuItem

    // Copy of the last removed workout, restored by the snackbar's undo action
    private var selectedWorkout: Workout? = null

    /**
     * Clearing the preference stops showHintCard from adding the card again on later view
     * creations.
     */
    private fun hideHintCard(view: View) {
        ViewVisibility.hide(binding.hintContainer)
        AppPreferences.isWorkoutsHintShown = false
    }

    private fun showHintCard() {
        // The flag being true means the hint has not been dismissed yet. removeAllViews keeps
        // repeated calls from stacking several cards in the container.
        if (AppPreferences.isWorkoutsHintShown) {
            ViewVisibility.show(binding.hintContainer)
            binding.hintContainer.removeAllViews()
            val hintView = HintCardBuilder(requireContext())
                .setLayout(R.layout.hint_workout_routines)
                .setOnActionClickListener(::hideHintCard)
                .setActionText(R.string.hint_action_text)
                .build()
            binding.hintContainer.addView(hintView)
        }
    }

    private fun setupRecyclerView() {
        // Only a tablet in landscape gets the two-column staggered grid; a tablet in portrait or
        // any phone gets a single-column list.
        binding.listView.layoutManager = when {
            ResourceLookup.isTablet(requireContext()) && ResourceLookup.isLandscape(requireContext()) -> {
                StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            }
            else -> {
                LinearLayoutManager(requireContext())
            }
        }
        adapter = WorkoutRoutineAdapter(isActivityFlagSet(), viewModel) {
            lifecycleScope.launch {
                // The lookup runs on the Default dispatcher, and the result comes back to the main
                // thread before any toast or snackbar is shown.
                val workoutExists = withContext(Dispatchers.Default) {
                    viewModel.containsWorkoutId(it.id)
                }
                if (workoutExists) {
                    ResourceLookup.showToast(requireActivity(), R.string.message_workout_exists)
                } else {
                    // Only one copy is held, so a second deletion replaces it before an earlier
                    // snackbar's undo is pressed.
                    selectedWorkout = it.copy()
                    viewModel.deleteWorkout(it)
                    Snackbar.make(binding.listView, R.string.message_workout_deleted, Snackbar.LENGTH_SHORT)
                        .setAction(R.string.undo) {
                            // Non-null here because selectedWorkout is set just before the
                            // snackbar is created.
                            viewModel.saveWorkout(selectedWorkout!!)
                        }
                        .show()
                }
            }
        }
        binding.listView.layoutAnimation =
            AnimationUtils.loadLayoutAnimation(requireContext(), R.anim.layout_animation)
        binding.listView.adapter = adapter

        // The observer is bound to the view lifecycle, and null results leave the adapter
        // unchanged.
        viewModel.workouts.observe(viewLifecycleOwner) { result ->
            result?.let { adapter.setWorkouts(it) }
        }
    }

    private fun updateFilterIcon() {
        // An empty filter shows the empty icon; any other filter shows the active icon.
        val filterIconResId = when (AppPreferences.getWorkoutFilter().isEmpty()) {
            true -> R.drawable.ic_filter_empty
            else -> R.drawable.ic_filter_active
        }
        filterIcon.setIcon(filterIconResId)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_workout_routines, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.filter -> {
                FilterDialog(requireContext(), AppPreferences.getWorkoutFilter()) {
                    // Persisting first means the dialog opens with this filter the next time it is
                    // shown.
                    AppPreferences.setWorkoutFilter(it)
                    viewModel.filter.value = it
                    updateFilterIcon()
                    // Replays the list's layout animation on its next layout pass.
                    binding.listView.scheduleLayoutAnimation()
                }.show()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        filterIcon = menu.findItem(R.id.filter)
        updateFilterIcon()
        super.onPrepareOptionsMenu(menu)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this call the fragment receives no options-menu callbacks, so filterIcon is
        // never assigned.
        setHasOptionsMenu(true)
        setupRecyclerView()
        showHintCard()
    }

    companion object {
        fun newInstance() = WorkoutRoutinesFragment()
    }
}
