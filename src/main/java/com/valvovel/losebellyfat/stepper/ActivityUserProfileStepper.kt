/*
 * Runs the first-launch profile setup as a `StepperLayout` whose pages come from
 * `OnboardingPagerAdapter`, with a `UnitDefaultsViewModel` holding the user's choices. Selecting
 * the third step asks for the notification permission. Completing the stepper shows a loading
 * dialog, copies the view model's values into `AppPreferences`, saves the profile off the main
 * thread, sets `RESULT_OK`, then finishes after a pause.
 */
package com.valvovel.losebellyfat.stepper

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import app.progress.BaseActivity
import com.google.android.material.snackbar.Snackbar
import com.stepstone.stepper.StepperLayout
import app.ui.binding.ActivityUserProfileStepperBinding
import app.dialog2.withPermissions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.onboarding.OnboardingPagerAdapter
import app.onboarding.UnitDefaultsViewModel
import app.permission.GrantResult
import app.permission.Permission
import app.permission.requestPermissions
import com.valvovel.losebellyfat.R
import app.format.AppPreferences
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class ActivityUserProfileStepper : BaseActivity(), StepperLayout.StepperListener {

    companion object {

        /**
         * Keeps the view's own left, top and right padding and replaces only the bottom with the
         * system-bar inset, so the stepper's buttons clear the navigation bar. The insets are
         * returned unconsumed.
         */
        private fun applyInsetsPadding(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            val bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, bottom)
            return insets
        }
    }

    /**
     * Built on first use. Making it not cancelable stops Back from dismissing it while the profile
     * is being saved.
     */
    private val dialog by lazy {
        val v = LayoutInflater.from(this).inflate(R.layout.loadingDialog, null)
        MaterialAlertDialogBuilder(this)
            .setView(v)
            .setCancelable(false)
            .create()
    }

    private lateinit var binding: ActivityUserProfileStepperBinding

    private val viewModel by viewModels<UnitDefaultsViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityUserProfileStepperBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.stepperLayout.setListener(this)
        binding.stepperLayout.setAdapter(OnboardingPagerAdapter(supportFragmentManager, this))

        ViewCompat.setOnApplyWindowInsetsListener(binding.stepperLayout) { v, insets -> applyInsetsPadding(v, insets) }
    }

    /**
     * Positions are zero-based, so 2 is the third page. This fires each time that page is
     * selected, so moving away and back asks again.
     */
    override fun onStepSelected(newStepPosition: Int) {
        // Ask for the notification permission once the third step is selected
        if (newStepPosition == 2) {
            requestNotificationPermission()
        }
    }

    override fun onReturn() {
        // do nothing
    }

    override fun onCompleted(completeButton: View) {
        // Tied to the activity's lifecycle, so the save and the delayed finish are cancelled if
        // the activity is destroyed first.
        lifecycleScope.launch {
            dialog.show()

            AppPreferences.apply {
                // Each `!!` throws if the matching LiveData has no value yet.
                userHeight = viewModel.heightData.value!!
                unitHeight = viewModel.heightUnitData.value!!
                unitWeight = viewModel.weightUnitData.value!!
                isOnBoardingCompleted = true
                instructor = viewModel.genderData.value!!
            }

            // `setResult` is reached only after `saveProfile` returns.
            withContext(Dispatchers.IO) {
                viewModel.saveProfile()
            }

            setResult(RESULT_OK)

            // Keeps the loading dialog on screen for 2.5 seconds before the activity closes.
            delay(2500)
            finish()
        }
    }

    override fun onDestroy() {
        // Closes the dialog's window, which is bound to this activity, before the activity is torn
        // down.
        dialog.dismiss()

        super.onDestroy()
    }

    private fun requestNotificationPermission() {
        val rationale = withPermissions(R.layout.rationaleDialog) {
            addPermissionMessage(Permission.POST_NOTIFICATIONS, "")
        }
        requestPermissions(
            permissions = arrayOf(Permission.POST_NOTIFICATIONS),
            rationale = rationale
        ) { result ->
            when (result.getGrantResult(Permission.POST_NOTIFICATIONS)) {
                GrantResult.DENIED -> Toast.makeText(this, R.string.notificationPermissionDenied, Toast.LENGTH_SHORT)
                    .show()

                GrantResult.PERMANENTLY_DENIED -> showSnackbar()

                else -> {}
            }
        }
    }

    private fun showSnackbar() {
        Snackbar.make(binding.root, R.string.notificationPermissionBlocked, Snackbar.LENGTH_LONG)
            .setAction(R.string.settings, ::openNotificationSettings)
            .show()
    }

    /**
     * Opens the system notification settings page for this package, because after a permanent
     * denial the permission can only be changed there.
     */
    private fun openNotificationSettings(view: View) {
        val intent = Intent().apply {
            action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
        }
        startActivity(intent)
    }
}
