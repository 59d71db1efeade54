/*
 * Lets the user choose the instructor gender and saves it to AppPreferences.instructor. On
 * creation the stored value sets the highlighted image pair. Tapping the third image picks FEMALE
 * and tapping the fourth picks MALE. Each pick animates the images, saves the value, then closes
 * the screen after a short delay.
 */
package com.valvovel.losebellyfat.activities

import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import app.ui.binding.FabGalleryBinding
import app.util.ViewVisibility
import app.format.AppPreferences
import app.level.Gender
import com.valvovel.losebellyfat.R.drawable as DrawableIds
import com.valvovel.losebellyfat.R.string as StringIds

class ActivityInstructorSettingsSelection : AppCompatActivity() {

    private lateinit var binding: FabGalleryBinding

    private fun onBackClicked(view: View) {
        finish()
    }

    private fun onFemaleSelected(view: View) {
        selectGender(Gender.FEMALE)
    }

    private fun onMaleSelected(view: View) {
        selectGender(Gender.MALE)
    }

    /**
     * The buttons are animated before the value is saved. The finish is posted 400 ms later, which
     * matches the animation duration, so the fade completes before the screen closes.
     */
    private fun selectGender(gender: Gender) {
        updateGenderButtons(gender)
        AppPreferences.instructor = gender
        Handler().postDelayed({ finishDelayed() }, 400)
    }

    private fun finishDelayed() {
        finish()
    }

    /**
     * The two branches mirror each other. The chosen side's pair goes fully opaque. The other
     * side's first image fades to 0 and its second dims to 0.75, and one FAB is shown while the
     * other is hidden. Any value other than FEMALE takes the else branch.
     */
    private fun updateGenderButtons(gender: Gender) {
        if (gender === Gender.FEMALE) {
            ViewCompat.animate(binding.firstImage).alpha(1.0f).setDuration(400).start()
            ViewCompat.animate(binding.secondImage).alpha(0.0f).setDuration(400).start()
            ViewCompat.animate(binding.thirdImage).alpha(1.0f).setDuration(400).start()
            ViewCompat.animate(binding.fourthImage).alpha(0.75f).setDuration(400).start()
            ViewVisibility.show(binding.primaryFab)
            ViewVisibility.hide(binding.secondaryFab)
        } else {
            ViewCompat.animate(binding.secondImage).alpha(1.0f).setDuration(400).start()
            ViewCompat.animate(binding.firstImage).alpha(0.0f).setDuration(400).start()
            ViewCompat.animate(binding.fourthImage).alpha(1.0f).setDuration(400).start()
            ViewCompat.animate(binding.thirdImage).alpha(0.75f).setDuration(400).start()
            ViewVisibility.show(binding.secondaryFab)
            ViewVisibility.hide(binding.primaryFab)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FabGalleryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.setTitle(StringIds.instructor_settings_title)
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationIcon(DrawableIds.ic_clear_light)
        binding.toolbar.setNavigationOnClickListener { view: View -> onBackClicked(view) }

        // This runs before the click listeners are set, so it only shows the stored choice and
        // does not save anything or close the screen.
        updateGenderButtons(AppPreferences.instructor)

        binding.thirdImage.setOnClickListener { view: View -> onFemaleSelected(view) }
        binding.fourthImage.setOnClickListener { view: View -> onMaleSelected(view) }
    }
}
