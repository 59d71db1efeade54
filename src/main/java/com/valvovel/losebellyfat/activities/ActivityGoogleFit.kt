/*
 * Connects or disconnects Google Fit through GoogleFitManager. AppPreferences.isGoogleFitEnabled
 * is the shared state that drives the button label. The button either signs out and clears the
 * flag, or starts an OAuth permission request. The outcome of that request arrives in
 * onActivityResult, which stores the real permission state and, on success, uploads all workouts
 * and weights.
 */
package com.valvovel.losebellyfat.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import app.format.AppPreferences
import app.progress.BaseActivity
import app.ui.binding.BadgeImageBinding
import com.valvovel.losebellyfat.R
import googlefit.GoogleFitManager

class ActivityGoogleFit : BaseActivity() {

    companion object {
        fun start(context: Context) = context.run { startActivity(Intent(this, ActivityGoogleFit::class.java)) }
    }

    /**
     * The manager is created lazily, on first use, after the activity exists.
     */
    private val fitHelper by lazy { GoogleFitManager(this) }
    private lateinit var binding: BadgeImageBinding

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 35 is handled here. Other codes get just the superclass handling.
        if (requestCode == 35)
            fitHelper.run {
                // The flag follows the actual permission check rather than resultCode, so a
                // cancelled request still updates it.
                val hasPermission = hasOAuthPermissions()
                AppPreferences.isGoogleFitEnabled = hasPermission
                Log.i("GoogleFit", "hasOAuthPermission: $hasPermission")
                if (resultCode == RESULT_OK) {
                    insertAllWorkouts()
                    insertAllWeights()
                }
                updateConnectButtonText()
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BadgeImageBinding.inflate(layoutInflater).also { setContentView(it.root) }
        binding.imageView.setOnClickListener { finish() }
        updateConnectButtonText()
        binding.button.setOnClickListener {
            fitHelper.run {
                if (AppPreferences.isGoogleFitEnabled) {
                    signOut()
                    AppPreferences.isGoogleFitEnabled = false
                } else
                    requestOAuthPermissions(this@ActivityGoogleFit)
                // After a permission request, the label still shows the old flag until
                // onActivityResult refreshes it.
                updateConnectButtonText()
            }
        }
    }

    private fun updateConnectButtonText() {
        binding.button.text = getString(if (AppPreferences.isGoogleFitEnabled) R.string.google_fit_connected else R.string.google_fit_connect)
    }

}
