/*
 * Lets the user pick a workout icon from a grid and returns the chosen icon's id to the activity
 * that launched it. The ViewModel's workoutIcons LiveData fills a WorkoutIconAdapter, which
 * reports taps and premium requests through IconSelectionListener. A tap returns the icon only for
 * premium users or for unlocked icons; otherwise a toast is shown. The result starts as canceled
 * and becomes OK only when an icon is returned.
 */
package com.valvovel.losebellyfat.activities

import app.adapters.IconSelectionListener
import app.adapters.WorkoutIconAdapter
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AppBarListBinding
import com.valvovel.losebellyfat.premium.ActivityPremium
import app.model.WorkoutIcon
import app.progress.BaseActivity
import app.progress.IconSelectionViewModel
import com.valvovel.losebellyfat.R
import app.util.ResourceLookup

class ActivityIconSelection : BaseActivity(), IconSelectionListener {

    // ==================== View Binding ====================

    private lateinit var binding: AppBarListBinding

    // ==================== ViewModel ====================

    private val viewModel: IconSelectionViewModel by viewModels()

    // ==================== Public Methods ====================

    override fun onIconSelected(icon: WorkoutIcon) {
        // Premium users can pick any icon and other users only unlocked ones. A locked pick leaves
        // the screen open and shows a toast.
        if (isPremium()) {
            finishWithIcon(icon)
            return
        }
        if (icon.isUnlocked) {
            finishWithIcon(icon)
            return
        }
        ResourceLookup.showToast(this, R.string.premiumOnlyIcon)
    }

    override fun onPremiumRequested() {
        ActivityPremium.start(this)
    }

    // ==================== Private Helpers ====================

    private fun finishWithIcon(icon: WorkoutIcon) {
        val data = Intent()
        // The caller reads the icon id from the result Intent under key_selected_icon.
        data.putExtra("key_selected_icon", icon.id)
        setResult(RESULT_OK, data)
        finish()
    }

    private fun setupToolbar() {
        binding.toolbar.setTitle(R.string.selectIconTitle)
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationIcon(R.drawable.navigationIcon)
        binding.toolbar.setNavigationOnClickListener { v -> this.onNavigationClicked(v) }
    }

    private fun onNavigationClicked(@Suppress("unused") view: View) {
        finish()
    }

    private fun setupGrid() {
        // Phones get 2 columns, and tablets get 3 in portrait and 4 in landscape.
        val column = if (ResourceLookup.isTablet(this)) 3 else 2
        val columnLandscape = if (ResourceLookup.isTablet(this)
            && ResourceLookup.isLandscape(this)
        ) 4 else column

        val layoutManager: RecyclerView.LayoutManager = GridLayoutManager(this, columnLandscape)
        // The premium state is read once here, so the adapter keeps that value until the grid is
        // set up again.
        val adapter = WorkoutIconAdapter(isPremium(), this)
        binding.listView.layoutManager = layoutManager
        binding.listView.adapter = adapter

        viewModel.workoutIcons.observe(this) { icons ->
            if (icons != null) {
                adapter.setItems(icons)
            } else {
                // A null list is treated as an error and crashes instead of showing an empty grid.
                throw IllegalStateException("Trophies list can't be null")
            }
        }
    }

    // ==================== Activity Lifecycle ====================

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AppBarListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // This is set before anything else, so leaving through back or the navigation icon reports
        // RESULT_CANCELED; only finishWithIcon replaces it with OK.
        setResult(RESULT_CANCELED)
        setupToolbar()
        setupGrid()
    }

    // ==================== Companion Object ====================

    companion object Launcher {
        fun start(resultReceiverActivity: AppCompatActivity) {
            val intent = Intent(resultReceiverActivity, ActivityIconSelection::class.java)
            // Request code 400 lets the launching activity recognise this result.
            resultReceiverActivity.startActivityForResult(intent, 400)
        }
    }
}
