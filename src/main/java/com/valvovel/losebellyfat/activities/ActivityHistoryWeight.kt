/*
 * Shows the weight history as a list and lets the user add records and delete them with undo. The
 * ViewModel's weightHistory LiveData is passed through computeDeltas and then submitted to a
 * WeightRecordAdapter. WeightDialog reports back to this activity through WeightChangeListener and
 * UnitsChangeListener. Saves go to the ViewModel, and also to Google Fit when that is enabled in
 * AppPreferences. A unit change drops the current observer and rebuilds the list, its adapter and
 * its scroll listener.
 */
package com.valvovel.losebellyfat.activities

import app.adapters.WeightRecordAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AppBarSupportListBinding
import com.google.android.material.snackbar.Snackbar
import app.dialog2.WeightDialog
import googlefit.GoogleFitManager
import app.listeners.UnitsChangeListener
import app.listener.WeightChangeListener
import app.model.Weight
import app.format.AppPreferences
import app.progress.BaseActivity
import app.progress.WeightViewModel
import com.valvovel.losebellyfat.R
import app.util.ResourceLookup
import app.util.ViewVisibility

/**
 * Both listener interfaces are implemented here so WeightDialog can pass saves and unit changes
 * back to this activity.
 */
class ActivityHistoryWeight : BaseActivity(), UnitsChangeListener, WeightChangeListener {

    // ==================== View Binding ====================

    private lateinit var binding: AppBarSupportListBinding

    // ==================== ViewModel ====================

    private val viewModel: WeightViewModel by viewModels()

    // ==================== Lazy Dependencies ====================

    private val googleFitManager: GoogleFitManager by lazy { GoogleFitManager(this) }
    /**
     * Holds a copy of the last record deleted from the list so the Snackbar undo can save it
     * again; each new deletion overwrites it, so only the most recent one can be undone.
     */
    private var currentWeight: Weight? = null

    // ==================== Private Helpers ====================

    /** Stores in each record the difference between its weight and the next record's weight. */
    private fun computeDeltas(list: List<Weight>): List<Weight> {
        // Records are changed in place and the same list is returned. With weights 80, 78, 77 the
        // goals become 2 and 1, and the last record keeps the goal it already had because there is
        // no next record.
        var i = 0
        for (record in list) {
            // i is incremented first, so list[i] is already the record after the current one.
            i++
            // check for the last one
            if (i >= list.size) break
            val next = list[i]
            record.goal = record.weight - next.weight
        }
        return list
    }

    private fun setupAddButton() {
        binding.actionButton.setOnClickListener { v: View -> this.onAddClicked(v) }
        ViewVisibility.show(binding.actionButton)
    }

    private fun onAddClicked(@Suppress("unused") v: View) {
        // The new record is prefilled with the latest recorded weight, or 50 when the history is
        // empty or not loaded yet. It has id 0, goal 0 and the current time.
        val weightRecord = Weight(
            0,
            if (viewModel.weightHistory.value
                    .isNullOrEmpty()
            ) 50f else viewModel.weightHistory.value
                ?.firstOrNull()?.weight ?: 50f,
            0f,
            System.currentTimeMillis()
        )
        // The final argument 1 matches the action code that saveWeight handles with updateWeight.
        val weightDialog = WeightDialog(
            this,
            weightRecord,
            this, // change listener
            this, // unit changed listener
            1
        )
        weightDialog.show()
    }

    private fun setupToolbar() {
        binding.toolbar.setTitle(R.string.historyWeightTitle)
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationIcon(R.drawable.navigationIcon)
        binding.toolbar.setNavigationOnClickListener { v: View -> this.onNavigationClicked(v) }
    }

    private fun onNavigationClicked(@Suppress("unused") view: View) {
        finish()
    }

    // Two columns on tablets in landscape, a single list otherwise
    private fun setupRecyclerView() {
        val layoutManager: RecyclerView.LayoutManager
        if (ResourceLookup.isTablet(this)
            && ResourceLookup.isLandscape(this)
        ) {
            layoutManager = GridLayoutManager(this, 2)
        } else {
            layoutManager = LinearLayoutManager(this)
        }
        binding.listView.layoutManager = layoutManager
        val recordAdapter = WeightRecordAdapter(
            this,
            this,
            { weight ->
                currentWeight = weight.copy()
                // The record is copied before deletion so the undo action has its own copy to send
                // back through updateWeight.
                viewModel.deleteWeight(weight)
                Snackbar.make(binding.listView, R.string.weightUpdatedMessage, Snackbar.LENGTH_LONG)
                    .setAction(
                        R.string.undoAction
                    ) { v ->
                        viewModel.updateWeight(currentWeight!!)
                    }
                    .show()
            })
        binding.listView.adapter = recordAdapter
        binding.listView.setEmptyView(binding.emptyText)

        // A rebuild after a unit change replaces the listener of the one before.
        binding.listView.clearOnScrollListeners()
        binding.listView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Scrolling down hides the add button. Scrolling up, or a zero dy, shows it.
                if (dy > 0) {
                    ViewVisibility.hide(binding.actionButton)
                } else {
                    ViewVisibility.show(binding.actionButton)
                }
            }
        })

        // Each emission recomputes the deltas before the list reaches the adapter. A null list
        // skips the submit but still refreshes the empty view.
        viewModel.weightHistory.observe(this) { list ->
            list?.let {
                val prepared = computeDeltas(it)
                recordAdapter.submitRecords(prepared)
            }
            binding.listView.updateEmptyState()
        }
    }

    // ==================== Interface Implementations ====================

    override fun onUnitsChanged() {
        // The old observer is removed before setupRecyclerView adds a new one; otherwise the old
        // and the new adapter would both keep receiving the history.
        viewModel.weightHistory.removeObservers(this)
        setupRecyclerView()
    }

    override fun saveWeight(action: Int, weight: Weight) {
        // Action 1 saves through updateWeight and action 2 through resetWeight. Any other code
        // throws before anything is sent to Google Fit.
        when (action) {
            1 -> viewModel.updateWeight(weight)
            2 -> viewModel.resetWeight(weight)
            else -> throw IllegalArgumentException("Unknown action from weight dialog")
        }

        // Google Fit gets the record only after the local save call, and only when the preference
        // is on.
        if (AppPreferences.isGoogleFitEnabled) {
            googleFitManager.insertWeight(weight)
        }
    }

    // ==================== Activity Lifecycle ====================

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AppBarSupportListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar()
        setupRecyclerView()
        setupAddButton()

        // The result is set to OK up front, so the caller sees RESULT_OK for request code 100
        // however this screen closes.
        setResult(RESULT_OK)
    }

    // ==================== Companion Object ====================

    companion object Launcher {
        /**
         * The context must be an Activity, because it is cast in order to start this screen for a
         * result with request code 100.
         */
        fun start(context: Context) {
            val intent = Intent(context, ActivityHistoryWeight::class.java)
            (context as Activity).startActivityForResult(intent, 100)
        }
    }
}
