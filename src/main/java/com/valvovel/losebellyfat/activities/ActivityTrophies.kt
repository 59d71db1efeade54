/*
 * Shows the trophy collection in a three-column grid fed by the view model's trophies LiveData,
 * with a toolbar whose navigation button closes the screen and a banner ad loaded once ads are
 * initialized. onCreate inflates the binding first because the toolbar, list, ad callback and
 * insets listener all read views from it. Tapping a trophy opens a TrophyDialog for it.
 */
package com.valvovel.losebellyfat.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.GridLayoutManager
import app.adapters.TrophyAdapter
import app.ads.AdsInitializer
import app.dialog2.TrophyDialog
import app.progress.BaseActivity
import app.progress.TrophyViewModel
import com.valvovel.losebellyfat.R.drawable as Drawables
import com.valvovel.losebellyfat.R.string as Strings
import app.ui.binding.ActivityTrophiesBinding
import com.valvovel.losebellyfat.ads.AdBanner

class ActivityTrophies : BaseActivity() {
    private lateinit var binding: ActivityTrophiesBinding
    private val viewModel: TrophyViewModel by viewModels()
    /**
     * Built on first access, which happens only inside the ads-initialization callback.
     */
    private val adBanner by lazy {
        AdBanner(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", this, 120)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTrophiesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar()
        setupTrophyList()
        // Set before any user action, so a caller using a launcher receives RESULT_OK when the
        // screen finishes.
        setResult(Activity.RESULT_OK)
        AdsInitializer.initialize(this) {
            adBanner.run {
                load(binding.adContainer, bannerOptions())
            }
        }
        ViewCompat.setOnApplyWindowInsetsListener(binding.contentContainer) { v: View, insets: WindowInsetsCompat ->
            return@setOnApplyWindowInsetsListener applyWindowInsets(v, insets)
        }
    }

    private fun applyWindowInsets(
        root: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // Only the bottom system-bar inset becomes padding; the insets are returned unconsumed.
        root.updatePadding(bottom = bars.bottom)
        return insets
    }

    private fun setupToolbar() {
        binding.toolbar.apply {
            setTitle(Strings.trophiesTitle)
            setSupportActionBar(binding.toolbar)
            setNavigationIcon(Drawables.navigationIcon)
            setNavigationOnClickListener(::onNavigationClick)
        }
    }

    private fun onNavigationClick(view: View) {
        finish()
    }

    private fun setupTrophyList() {
        val layoutManager = GridLayoutManager(this, 3)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int) = when (position) {
                // These positions span all three columns and sit alone on their rows; every other
                // position takes one cell, so 0–5 fill two rows and 7–9 fill the row between
                // positions 6 and 10.
                6, 10, 14, 18, 22, 26, 30, 34 -> 3
                else -> 1
            }
        }
        binding.recyclerView.layoutManager = layoutManager
        val trophyAdapter = TrophyAdapter(this) { trophy ->
            if (trophy.isAchieved && !trophy.isDiscovered) {
                viewModel.markDiscovered(trophy)
            }
            TrophyDialog(this, trophy).show()
        }
        binding.recyclerView.adapter = trophyAdapter
        viewModel.trophies.observe(this) {
            // A null emission throws IllegalStateException instead of clearing the grid.
            trophyAdapter.setItems(checkNotNull(it) { "Trophies list can't be null" })
        }
    }

    companion object {
        fun start(context: Context, launcher: ActivityResultLauncher<Intent>? = null) {
            val intent = Intent(context, ActivityTrophies::class.java)
            // With a launcher, the caller's registered callback receives the result.
            if (launcher == null) {
                context.startActivity(intent)
            } else {
                launcher.launch(intent)
            }
        }
    }
}
