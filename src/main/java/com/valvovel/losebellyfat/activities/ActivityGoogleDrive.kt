/*
 * Shows the activity_google_drive layout. It has no behavior beyond that.
 */
package com.valvovel.losebellyfat.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.valvovel.losebellyfat.R

class ActivityGoogleDrive : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_google_drive)
    }

}
