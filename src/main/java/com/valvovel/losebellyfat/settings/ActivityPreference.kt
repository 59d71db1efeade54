/*
 * Shows a settings screen: a toolbar acting as the action bar, with a settings fragment placed in
 * the fragment container below it. The navigation icon only closes the screen. The companion
 * `launch` starts it through an `ActivityResultLauncher`, so the caller's registered callback runs
 * when it closes.
 */
package com.valvovel.losebellyfat.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.Toolbar
import app.progress.BaseActivity
import settings.SettingsFragment
import com.valvovel.losebellyfat.R

class ActivityPreference : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activityPreference)

        val container = findViewById<Toolbar>(R.id.toolbar)
        container?.setTitle(R.string.settings)

        setSupportActionBar(container)

        container?.setNavigationIcon(R.drawable.navigationIcon)
        container?.setNavigationOnClickListener(::onNavigationClicked)

        // This runs on every `onCreate`, including recreation after a configuration change, so a
        // fresh `SettingsFragment` replaces whatever the fragment manager restored.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, SettingsFragment())
            .commit()
    }

    private fun onNavigationClicked(v: View) {
        finish()
    }

    companion object {

        fun launch(context: Context, launcher: ActivityResultLauncher<Intent>) {
            val intent = Intent(context, ActivityPreference::class.java)
            launcher.launch(intent)
        }
    }
}
