/*
 * Lets the user pick a workout for one training-plan day and returns that day to the caller. The
 * caller starts it through launch with the day in the extras. The list shows a rest-day entry
 * first, then the view model's workouts, which the filter dialog narrows by writing both the
 * stored preferences and the view model's selectedFilters. Tapping an entry sets its workout on
 * the day read from the intent and finishes with RESULT_OK, while toolbar navigation finishes with
 * RESULT_CANCELED. onPrepareOptionsMenu must assign filterItem before updateFilterIcon runs.
 */
package com.valvovel.losebellyfat.activities

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.WorkoutAdapter
import app.dialog2.FilterDialog
import app.format.AppPreferences
import app.model.TrainingPlanWorkoutDay
import app.progress.BaseActivity
import app.progress.WorkoutSelectionViewModel
import com.valvovel.losebellyfat.R.drawable as Drawables
import com.valvovel.losebellyfat.R.id as Ids
import com.valvovel.losebellyfat.R.menu as Menus
import app.ui.binding.ActivityWorkoutSelectionBinding
import app.util.ResourceLookup

class ActivityTrainingPlanCreationWorkoutSelection : BaseActivity() {

    companion object Launcher {
        fun launch(activity: AppCompatActivity, trainingPlanWorkoutDay: TrainingPlanWorkoutDay) {
            val intent = Intent(
                activity, ActivityTrainingPlanCreationWorkoutSelection::class.java
            )
            intent.putExtra("trainingPlanWorkoutDayParcel", trainingPlanWorkoutDay)
            // The caller's onActivityResult receives the result under request code 11, with the
            // updated day under the same extra key used here.
            activity.startActivityForResult(
                intent, 11
            )
        }
    }

    private lateinit var binding: ActivityWorkoutSelectionBinding
    private lateinit var filterItem: MenuItem
    private val viewModel: WorkoutSelectionViewModel by viewModels()

    /**
     * Throws IllegalStateException when the extra is missing. Each call reads the day again from
     * the intent extras.
     */
    private fun getWorkoutDayFromIntent(): TrainingPlanWorkoutDay {
        if (!intent.hasExtra("trainingPlanWorkoutDayParcel")) {
            throw IllegalStateException("TrainingPlanWorkoutDay for this activity not provided")
        }
        return intent.extras!!.getParcelable(
            "trainingPlanWorkoutDayParcel"
        )!!
    }

    private fun setUpToolbar() {
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationIcon(Drawables.ic_navigation)
        binding.toolbar.setNavigationOnClickListener {
            cancelSelection()
        }
    }

    private fun setUpList() {
        // Uses two columns only on a tablet in landscape, and one column in every other case.
        binding.recyclerView.layoutManager = if (ResourceLookup.isTablet(this) && ResourceLookup.isLandscape(this)) {
            GridLayoutManager(this, 2)
        } else LinearLayoutManager(this)
        // On a tap, the tapped item becomes the day's workout, and the day goes back under the
        // launcher's extra key.
        val adapter = WorkoutAdapter {
            val day = getWorkoutDayFromIntent()
            day.workout = it
            val returnIntent = Intent()
            returnIntent.putExtra("trainingPlanWorkoutDayParcel", day)
            setResult(RESULT_OK, returnIntent)
            finish()
        }
        binding.recyclerView.adapter = adapter
        viewModel.workouts.observe(this) { workouts ->
            val mutList = workouts?.toMutableList()
            // The rest-day entry is always put first; a null workouts value makes the !! below
            // throw.
            mutList?.add(0, viewModel.restDayItem)
            adapter.setItems(mutList!!)
        }
    }

    /**
     * With no stored filters (size 0) the plain icon shows, and with one or more the active icon
     * shows. filterItem must already be set, or the lateinit access throws.
     */
    private fun updateFilterIcon() {
        filterItem.setIcon(
            if (AppPreferences.getDaySelectionFilter().size == 0) Drawables.ic_filter
            else Drawables.ic_filter_active
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWorkoutSelectionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpToolbar()
        setUpList()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(Menus.workout_selection_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == Ids.options_filter) {
            // On change, the filters are saved first, then handed to the view model, and the icon
            // is refreshed to match.
            FilterDialog(this,
                AppPreferences.getDaySelectionFilter(),
                filterChangeListener = {
                    AppPreferences.setDaySelectionFilter(it)
                    viewModel.selectedFilters.value = it
                    updateFilterIcon()
                }).show()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // The non-null cast throws if the menu is null or has no filter item.
        filterItem = menu?.findItem(Ids.options_filter) as MenuItem
        updateFilterIcon()
        return super.onPrepareOptionsMenu(menu)
    }

    private fun cancelSelection() {
        setResult(RESULT_CANCELED)
        finish()
    }
}
