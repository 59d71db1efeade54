/*
 * Runs the first-run profile stepper. onCreate locks the orientation, wires a pager adapter into
 * the StepperLayout and gets the view model that holds the values chosen across the steps. When
 * the last step completes, onCompleted saves those values to ProfilePreferences, builds the
 * database behind a progress dialog and returns RESULT_OK.
 */
package com.valvovel.losebellyfat.introstepper

import android.app.ProgressDialog
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import app.base.shared.utils.ProfilePreferences
import app.base.shared.utils.ViewModelFactory
import com.valvovel.losebellyfat.R
import com.valvovel.losebellyfat.core.MyApplication
import com.stepstone.stepper.StepperLayout
import com.stepstone.stepper.VerificationError
import kotlinx.android.synthetic.main.activity_user_profile_stepper.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

@Suppress("DEPRECATION")
class ActivityUserProfileStepper: AppCompatActivity(), StepperLayout.StepperListener, CoroutineScope {

    /**
     * Main plus job, so launch runs UI work on the main thread and job.cancel stops it; job is
     * assigned in onCreate before any launch can happen.
     */
    override val coroutineContext: CoroutineContext get() = Dispatchers.Main + job
    private lateinit var job: Job
    private lateinit var viewModel: UserProfileStepperViewModel

    /**
     * Lazy, so the dialog is built on first use; the dismiss call in onDestroy also creates it if
     * it never showed.
     */
    private val progressDialog: ProgressDialog by lazy {
        ProgressDialog(this).apply {
            setMessage(getString(R.string.msg_dialog_creating_database))
            isIndeterminate = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Phones, where isTablet is false, lock to portrait and tablets lock to landscape.
        requestedOrientation = if(!resources.getBoolean(R.bool.isTablet)) {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else { ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE }

        job = Job()
        setContentView(R.layout.activity_user_profile_stepper)
        stepperLayout.setListener(this)
        stepperLayout.adapter = StepperPagerAdapter(supportFragmentManager, this)
        viewModel = ViewModelProviders.of(
            this,
            ViewModelFactory.getInstance(MyApplication.instance))
            .get(UserProfileStepperViewModel::class.java)
    }

    override fun onStepSelected(position: Int) {}

    override fun onError(verificationError: VerificationError?) {}

    override fun onCompleted(completeButton: View?) {

        launch {

            progressDialog.show()
            // Height is stored as a Float in centimetres, and the profile is marked created before
            // the database is built.
            ProfilePreferences.setHeightCm(viewModel.valueHeightCmLiveData.value!!.toFloat())
            ProfilePreferences.setUnitsHeight(viewModel.unitsHeightLiveData.value!!)
            ProfilePreferences.setUnitsWeight(viewModel.unitsWeightLiveData.value!!)
            ProfilePreferences.setUserProfileCreated(true)
            ProfilePreferences.setInstructor(viewModel.instructorLiveData.value!!)
            // Database creation runs on Dispatchers.Default, so the main thread stays free while
            // the dialog shows; the coroutine resumes on Main for setResult and finish.
            withContext(Dispatchers.Default) { viewModel.createDatabase() }
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun onReturn() {}
    override fun onDestroy() {
        // Cancelling job stops a still-running onCompleted coroutine, so withContext throws on
        // return and setResult and finish are skipped after destruction.
        job.cancel()
        progressDialog.dismiss()
        super.onDestroy()
    }
}
