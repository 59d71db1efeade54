/*
 * Shows the waistline history as a list, in one column or as a two-column grid on landscape
 * tablets, and lets the user delete a record with undo or add one through a dialog. The view
 * model's history LiveData feeds the adapter after calculateGoals fills each record's difference
 * from the next record. The dialog reports back through onWaistlineSaved, which routes to the view
 * model by action code. A units change drops the observers and rebuilds the list, so
 * setupRecyclerView has to stay safe to run more than once.
 */
package com.valvovel.losebellyfat.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.WaistlineListAdapter
import app.dialog2.WaistlineDialog
import app.listeners.WaistlineChangeListener
import app.listeners.UnitsChangeListener
import app.model.Waistline
import app.progress.BaseActivity
import app.progress.WaistlineViewModel
import com.valvovel.losebellyfat.R
import app.ui.binding.AppBarRecyclerListBinding
import app.util.ResourceLookup
import app.util.ViewVisibility
import com.google.android.material.snackbar.Snackbar

class ActivityHistoryWaistline : BaseActivity(), UnitsChangeListener, WaistlineChangeListener {

    // region Properties
    private lateinit var binding: AppBarRecyclerListBinding
    private val viewModel: WaistlineViewModel by viewModels()
    /**
     * Holds a copy of the last deleted record so the Snackbar undo can write it back.
     */
    private var selectedWaistline: Waistline? = null
    // endregion

    // region Lifecycle Methods
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AppBarRecyclerListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar()
        setupRecyclerView()
        setupActionButton()
        // Set up front, so a caller that used start receives RESULT_OK for request code 100 when
        // this screen finishes.
        setResult(RESULT_OK)
    }
    // endregion

    // region Setup Methods
    private fun setupToolbar() {
        binding.toolbar.run {
            setTitle(R.string.historyTitle)
            setSupportActionBar(this)
            setNavigationIcon(R.drawable.navigationIcon)
            setNavigationOnClickListener { finish() }
        }
    }

    private fun setupRecyclerView() {
        val layoutManager = when {
            ResourceLookup.isTablet(this) && ResourceLookup.isLandscape(this) ->
                GridLayoutManager(this, 2)
            else -> LinearLayoutManager(this)
        }

        val adapter = WaistlineListAdapter(this, this) { waistline ->
            selectedWaistline = waistline.copy()
            // The copy was taken before deleting, so undo does not depend on the adapter's
            // instance.
            viewModel.deleteWaistline(waistline)

            Snackbar.make(binding.listView, R.string.waistlineRemoved, Snackbar.LENGTH_LONG)
                .setAction(R.string.undo) {
                    // The property is read when undo is tapped, so it restores the record from the
                    // most recent delete.
                    viewModel.updateWaistline(selectedWaistline!!)
                }.show()
        }

        binding.listView.run {
            this.layoutManager = layoutManager
            this.adapter = adapter
            setEmptyView(binding.emptyText)

            // A rebuild after a unit change replaces the listener of the one before.
            clearOnScrollListeners()
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // A positive dy means the content scrolled down, which hides the button; zero
                    // or negative shows it.
                    if (dy > 0) ViewVisibility.hide(binding.actionButton)
                    else ViewVisibility.show(binding.actionButton)
                }
            })
        }

        // Each rebuild observes again, which is why onUnitsChanged removes the old observers
        // first; otherwise old and new adapters would both receive updates.
        viewModel.waistlineHistory.observe(this) { waistlines ->
            waistlines?.let { adapter.updateRecords(calculateGoals(it)) }
            binding.listView.updateEmptyState()
        }
    }

    private fun setupActionButton() {
        ViewVisibility.show(binding.actionButton)
        binding.actionButton.setOnClickListener {
            // 60 is the starting value when there is no history, or it has not loaded yet.
            val lastWaistline = if (viewModel.waistlineHistory.value.isNullOrEmpty()) {
                60f
            } else {
                // The value is read twice and can change between the reads, so the elvis falls
                // back to 60 here too.
                viewModel.waistlineHistory.value?.firstOrNull()?.waistline ?: 60f
            }

            // Action code 3 comes back to onWaistlineSaved and is saved through updateWaistline.
            WaistlineDialog(
                this,
                Waistline(waistline = lastWaistline, date = System.currentTimeMillis()),
                this,
                this,
                3
            ).show()
        }
    }
    // endregion

    // region Interface Implementations
    override fun onUnitsChanged() {
        viewModel.waistlineHistory.removeObservers(this)
        setupRecyclerView()
    }

    override fun onWaistlineSaved(action: Int, waistline: Waistline) {
        when (action) {
            3 -> viewModel.updateWaistline(waistline)
            // Only codes 3 and 4 are accepted; any other code from the dialog throws.
            4 -> viewModel.resetWaistline(waistline)
            else -> throw IllegalArgumentException("Unknown action from waistline dialog")
        }
    }
    // endregion

    // region Utility Methods
    private fun calculateGoals(records: List<Waistline>): List<Waistline> {
        // The index runs one ahead of record, so records[index] is the next record. For waistlines
        // 80, 78 and 75 the goals become 2 and 3, and the last record keeps its goal. The list is
        // changed in place and returned.
        var index = 0
        for (record in records) {
            index++
            if (index >= records.size) break
            record.goal = record.waistline - records[index].waistline
        }
        return records
    }
    // endregion

    companion object {
        /**
         * The context must be an Activity, or the cast throws a ClassCastException.
         */
        fun start(context: Context) {
            (context as Activity).startActivityForResult(
                Intent(context, ActivityHistoryWaistline::class.java),
                100
            )
        }
    }
}
