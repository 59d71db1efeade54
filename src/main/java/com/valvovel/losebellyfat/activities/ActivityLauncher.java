/*
 * Routes app start: after running the initializer it checks whether onboarding is done. A user who
 * has finished it goes straight to the main screen, and a new user goes through the profile
 * stepper first.
 */
package com.valvovel.losebellyfat.activities;

import android.content.Intent;
import android.os.Bundle;

import app.progress.BaseActivity;
import app.format.AppPreferences;
import com.valvovel.losebellyfat.stepper.ActivityUserProfileStepper;

/**
 * Application launcher which decides whether to launch on boarding or main activity
 */
public final class ActivityLauncher extends BaseActivity {
    
    @Override
    protected void onActivityResult(int requestCode, int result, Intent data) {
        super.onActivityResult(requestCode, result, data);
        // Request code 100 matches the stepper started in onCreate. Cancelling it closes the
        // launcher, success opens the main screen, and any other result leaves this activity open.
        if ( requestCode == 100 && result == RESULT_CANCELED ) {
            finish();
        }
        if ( requestCode == 100 && result == RESULT_OK ) {
            startActivity(new Intent(this, ActivityMain.class));
            finish();
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app.startup.ActivityInitializer.INSTANCE.initialize(this);
        if ( !AppPreferences.INSTANCE.isOnBoardingCompleted() ) {
            startActivityForResult(new Intent(this, ActivityUserProfileStepper.class), 100);
        }
        else {
            startActivity(new Intent(this, ActivityMain.class));
            finish();
        }
    }
}
