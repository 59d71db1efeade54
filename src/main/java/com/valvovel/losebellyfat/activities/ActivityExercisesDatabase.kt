/*
 * Shows a searchable list of exercises from the activity's ProgressViewModel and handles taps on
 * its rows. onCreate inflates the binding first, because the toolbar and list setup both read it,
 * then builds the ExerciseListAdapter and starts observing the exercise list, which feeds every
 * change into the adapter. Row taps open an overview sheet or a BPM picker, and the picked value
 * goes back through viewModel.updateBpm. Search text filters the same adapter, so the adapter must
 * exist before the search menu sends callbacks.
 */
package com.valvovel.losebellyfat.activities

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.ExerciseListAdapter
import app.adapters.ExerciseListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.dialog2.BpmPickerDialog
import app.dialog2.ExerciseOverviewSheet
import app.format.AppPreferences
import app.util.ResourceLookup
import app.progress.BaseActivity
import app.progress.ProgressViewModel
import androidx.activity.result.ActivityResultLauncher
import app.ui.binding.AppBarSupportBinding
import com.valvovel.losebellyfat.R
import com.valvovel.losebellyfat.data.ExerciseInfo
import com.valvovel.losebellyfat.premium.ActivityPremium

class ActivityExercisesDatabase : BaseActivity(), ExerciseListener, SearchView.OnQueryTextListener {

    companion object {
        /**
         * The caller supplies the ActivityResultLauncher, so the caller's callback runs when this
         * screen closes.
         */
        fun launch(context: Context, adOnCloseLauncher: ActivityResultLauncher<Intent>) {
            adOnCloseLauncher.launch(Intent(context, ActivityExercisesDatabase::class.java))
        }
    }

    private val viewModel: ProgressViewModel by viewModels()
    private lateinit var binding: AppBarSupportBinding
    private lateinit var adapter: ExerciseListAdapter

    override fun onExerciseClick(exerciseInfo: ExerciseInfo) {
        ExerciseOverviewSheet.newInstance(exerciseInfo).apply { show(supportFragmentManager, tag) }
    }

    override fun onBpmClick(exerciseInfo: ExerciseInfo) {
        // The picker starts at the exercise's stored bpm value, and the lambda passes the chosen
        // value to the view model.
        BpmPickerDialog(this, exerciseInfo.bpm) {
            viewModel.updateBpm(exerciseInfo, it)
        }.show()
    }

    override fun onPremiumClick() {
        ActivityPremium.start(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AppBarSupportBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar()
        setupRecyclerView()
        // The info dialog is shown automatically only the first time
        AppPreferences.run {
            // The flag is set only after the dialog is shown, so later launches skip the dialog
            // unless the user opens it from the info menu item.
            if (!isExerciseBpmHintShown) {
                showInfoDialog()
                isExerciseBpmHintShown = true
            }
        }
        // The result is set at creation, so the launcher receives RESULT_OK however the screen is
        // closed later.
        setResult(RESULT_OK)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.search, menu)
        val item: MenuItem? = menu?.findItem(R.id.action_search)
        val searchView = item?.actionView as SearchView
        searchView.run {
            setOnQueryTextListener(this@ActivityExercisesDatabase)
            // The view is expanded, has its focus cleared and is then collapsed, so the keyboard
            // is not raised when the menu is built.
            isIconified = false
            clearFocus()
            onActionViewCollapsed()
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.action_info) {
            showInfoDialog()
            true
        } else
            super.onOptionsItemSelected(item)
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        // Filtering runs on every text change, and the empty or null text is passed on as it
        // stands.
        adapter.filter.filter(newText)
        return true
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        // Returning false leaves submit to the SearchView's default handling, since filtering has
        // already happened as the user typed.
        return false
    }

    private fun setupRecyclerView() {
        // GridLayoutManager extends LinearLayoutManager, so both fit this type. Two columns are
        // used only when the device is a tablet and in landscape.
        val layoutManager: LinearLayoutManager =
            if (ResourceLookup.isTablet(this) && ResourceLookup.isLandscape(this))
                GridLayoutManager(this, 2)
            else
                LinearLayoutManager(this)
        // isPremium() is read once here, so a change in premium state is not picked up until the
        // adapter is rebuilt.
        adapter = ExerciseListAdapter(isPremium(), this, this)
        binding.recyclerView.run {
            this.layoutManager = layoutManager
            setEmptyView(binding.imageView)
            setAdapter(this@ActivityExercisesDatabase.adapter)
        }
        // Observation starts only after the adapter is assigned, because the observer calls
        // adapter.setItems right away.
        observeExercisesInfo()
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        binding.toolbar.run {
            setNavigationIcon(R.drawable.ic_arrow_left_24dp)
            setNavigationOnClickListener{ finish() }
        }
    }

    /**
     * The observer is bound to this activity's lifecycle. A null list throws instead of clearing
     * the adapter.
     */
    private fun observeExercisesInfo() = viewModel.getExercisesInfo().observe(this) {
        if (it != null)
            adapter.setItems(it)
        else
            throw IllegalStateException("ExercisesInfo list can't be null")
    }

    @SuppressLint("InflateParams")
    private fun showInfoDialog() {
        // It is inflated with no parent because the dialog supplies the container. The lint
        // suppression covers that null root.
        val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_exercises, null) as ViewGroup
        MaterialAlertDialogBuilder(this)
            .setView(dialogView)
            .setPositiveButton(getString(R.string.positive)) { dialog: DialogInterface, _: Int -> dialog.dismiss() }
            .create().also { it.show() }
    }

}
