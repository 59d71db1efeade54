/*
 * Lets the user pick exercises from a list and returns the chosen ones to the activity that
 * launched it. Everything is driven by the view model's selections value. A tap toggles one entry
 * and writes the list back, which re-runs the observer. The observer drops locked exercises when
 * full access is missing, refreshes the adapter, and updates the confirm button and title.
 * Confirming returns RESULT_OK with the picked exercises, while toolbar navigation returns
 * RESULT_CANCELED.
 */
package com.valvovel.losebellyfat.activities

import app.adapters.SelectionListAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.progress.BaseActivity
import app.progress.ExerciseSelectionViewModel
import app.ui.binding.ToolbarRecyclerBinding
import app.format.DisplayFormatter
import com.valvovel.losebellyfat.R
import app.ui.hide
import app.ui.show

class ActivityExerciseSelection : BaseActivity() {

    private lateinit var binding: ToolbarRecyclerBinding

    private val viewModel: ExerciseSelectionViewModel by viewModels()

    companion object {
        // Uses request code 250, so the caller's result handling must match it and read the list
        // from the "key_selected_exercises" extra.
        fun launch(resultReceiverActivity: AppCompatActivity) {
            val intent = Intent(resultReceiverActivity, ActivityExerciseSelection::class.java)
            resultReceiverActivity.startActivityForResult(intent, 250)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ToolbarRecyclerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar()
        setupConfirmButton()
        setupRecyclerView()
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationIcon(R.drawable.navigationIcon)
        binding.toolbar.setNavigationOnClickListener {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    private fun setupConfirmButton() {
        binding.button.setOnClickListener {
            // Filtering keeps list order, so positions follow display order; picking the 2nd and
            // 5th entries yields positions 1 and 2.
            val selectedExercises = viewModel.selections.value!!
                .filter { it.isSelected }
                .map { it.exercise }
                .toCollection(ArrayList())
            selectedExercises.forEachIndexed { index, exercise ->
                exercise.position = index + 1
            }
            val result = Intent().apply {
                putExtra("key_selected_exercises", selectedExercises)
            }
            setResult(Activity.RESULT_OK, result)
            finish()
        }
    }

    /**
     * A count of zero hides the confirm button and any positive count shows it.
     */
    private fun onSelectionCountChanged(count: Int) {
        binding.button.run {
            if (count > 0) show() else hide()
        }

        title = DisplayFormatter.formatRepeatCount(this, count)
    }

    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // The scroll rule only applies while something is selected, so scrolling never
                // reveals the button when the count is zero.
                val hasSelection = viewModel.selections.value?.any { it.isSelected } ?: false

                if (hasSelection) {
                    if (dy > 0) binding.button.hide() else binding.button.show()
                }
            }
        })

        val adapter = SelectionListAdapter { selection ->
            val list = viewModel.selections.value
            val index = viewModel.selections.value?.indexOf(selection)
            if (index == -1) return@SelectionListAdapter

            // Puts a toggled copy at the same index, and reassigning the value below makes the
            // observer refresh the adapter and count.
            list?.set(index!!, selection.copy(isSelected = !selection.isSelected))

            viewModel.selections.value = list
        }
        binding.recyclerView.setAdapter(adapter)

        viewModel.selections.observe(this) { selections ->
            // Without full access only unlocked exercises are offered
            if (!hasFullAccess()) {
                val filtered = selections.filter { it.exercise.info.isUnlocked }
                // Filters in place, so the list held by the view model itself loses locked entries
                // and later taps index into the shorter list.
                selections.clear()
                selections.addAll(filtered)
            }

            adapter.updateSelections(selections)

            // Update confirm button based on selected count
            val selectedCount = selections.filter { it.isSelected }.size

            onSelectionCountChanged(selectedCount)
        }
    }

}
