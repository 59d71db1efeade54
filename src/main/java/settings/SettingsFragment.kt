/*
 * Shows the app's settings screen from an XML preference resource and sends taps on its entries to
 * dialogs, other activities or external intents. onCreatePreferences inflates the screen, makes
 * this fragment the click listener for each handled key, installs summary providers and subscribes
 * to shared-preference changes. Each change rebuilds the summary providers, so summaries follow
 * the current AppPreferences values. appContext, used by the click and summary code, is set in
 * onAttach. onViewCreated requires a BaseActivity host and may drop the more-apps category, and
 * onDestroy unsubscribes the change listener.
 */
package settings

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.app.ShareCompat
import androidx.core.net.toUri
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceScreen
import app.dialog2.ColorPickerDialog
import app.dialog2.HeightDialog
import app.format.AppPreferences
import app.format.BodyMetrics
import app.format.FeedbackHelper
import app.level.AccentColor
import app.level.Gender
import app.level.HeightUnit
import app.progress.BaseActivity
import com.valvovel.losebellyfat.R.string as ResStrings
import com.valvovel.losebellyfat.R.xml as ResXml
import app.support.LanguageDialog
import app.util.UnitConverter
import com.valvovel.losebellyfat.activities.ActivityGoogleFit
import com.valvovel.losebellyfat.activities.ActivityInstructorSettingsSelection
import com.valvovel.losebellyfat.premium.ActivityPremium
import com.google.firebase.analytics.FirebaseAnalytics

class SettingsFragment : PreferenceFragmentCompat(), Preference.OnPreferenceClickListener, SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Host context captured in onAttach; it is lateinit, so reading it before attachment throws.
     */
    private lateinit var appContext: Context
    /**
     * Whether the more-apps category stays visible; onViewCreated replaces this with the host
     * activity's answer.
     */
    private var showMoreApps = true


    /**
     * Checks the preference key in a fixed if-chain. Each handled key returns true to mark the
     * click as consumed, and any other key falls through to false so the framework applies its
     * default handling. Only preferences wired up in onCreatePreferences reach this method.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {

        if (preference.key == "pref_key_instructor") {
            startActivity(Intent(activity, ActivityInstructorSettingsSelection::class.java))
            return true
        }
        if (preference.key == "pref_key_app_theme") {
            val colorPickerDialog = ColorPickerDialog(
                appContext
            )
            colorPickerDialog.show()
            return true
        }

        if (preference.key == "pref_key_user_height_cm") {
            val dialogHeight = HeightDialog(
                appContext
            )
            dialogHeight.show()
            return true
        }

        if (preference.key == "pref_key_language_change") {
            LanguageDialog.show(requireContext())
            return true
        }
        if (preference.key == "pref_key_google_fit") {
            ActivityGoogleFit.start(appContext)
            return true
        }

        if (preference.key == "pref_key_ttsDownload") {
            // Tries the store app's URI scheme first; if starting it throws, for instance because
            // nothing handles that scheme, the catch opens the web page of the same listing
            // instead.
            try {
                val marketIntent = Intent(Intent.ACTION_VIEW)
                marketIntent.data = Uri.parse("market://details?id=com.google.android.tts")
                appContext.startActivity(marketIntent)
            } catch (exception: Exception) {
                val playStoreIntent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=com.google.android.tts")
                )
                appContext.startActivity(playStoreIntent)
            }
            return true
        }
        if (preference.key == "pref_key_ttsSettings") {
            // Opens the system text-to-speech settings by action string, started in a new task.
            val intent = Intent()
            intent.action = "com.android.settings.TTS_SETTINGS"
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            return true
        }
        if (preference.key == "pref_key_share") {
            // The shared text is the app name, a newline, the download link, then a space and a
            // newline.
            val shareString = appContext.getString(ResStrings.app_name) + "\n" + "https://share.example/Download" + " \n"
            val sendIntent = ShareCompat.IntentBuilder.from(requireActivity())
                .setType("text/plain")
                .setText(shareString)
                .intent

            // The chooser opens and the share event is logged only when some activity can handle
            // the plain-text send intent; otherwise nothing opens, but the click is still reported
            // as handled.
            if (sendIntent.resolveActivity(appContext.applicationContext.packageManager) != null) {

                val shareIntent = Intent.createChooser(sendIntent, appContext.getString(ResStrings.share_chooser_title))
                appContext.startActivity(shareIntent)

                val firebaseAnalytics = FirebaseAnalytics.getInstance(appContext)
                firebaseAnalytics.logEvent("share", null)
            }
            return true
        }
        if (preference.key == "pref_key_other_apps") {
            // The other_apps analytics event is logged only when the store-app intent starts; the
            // web fallback in the catch logs nothing.
            try {
                val marketIntent = Intent(Intent.ACTION_VIEW)
                marketIntent.data = Uri.parse("market://dev?id=YOUR_DEVELOPER_ID")
                appContext.startActivity(marketIntent)
                val firebaseAnalytics = FirebaseAnalytics.getInstance(appContext)
                firebaseAnalytics.logEvent("other_apps", null)
            } catch (exception: Exception) {
                val playStoreIntent = Intent(
                    Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID")
                )
                appContext.startActivity(playStoreIntent)
            }
            return true
        }
        if (preference.key == "pref_key_send_feedback") {
            val subject = getString(ResStrings.app_name)
            FeedbackHelper.sendFeedback(requireActivity(), subject)
            return true
        }
        if (preference.key == "pref_key_privacy_policy") {
            val browserIntent = Intent(
                "android.intent.action.VIEW",
                "https://www.developer.example/privacy_policy.html".toUri()
            )
            startActivity(browserIntent)
            return true
        }
        if (preference.key == "pref_key_go_premium") {
            startActivity(Intent(requireContext(), ActivityPremium::class.java))
            return true
        }
        return false
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This stored context is what the dialogs, string lookups and activity starts in this
        // fragment use.
        appContext = context
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration at the end of onCreatePreferences, so the fragment stops
        // receiving preference changes once destroyed.
        preferenceManager.sharedPreferences?.unregisterOnSharedPreferenceChangeListener(this)
    }

    /**
     * Ignores which key changed and rebuilds every summary provider, so any preference write
     * refreshes the height, language, instructor and theme summaries.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        setupSummaryProviders()
    }

    /**
     * Each provider reads AppPreferences or LanguageDialog when the summary is built, not the
     * preference's own stored value. Preferences missing from the screen are skipped through the
     * safe calls.
     */
    private fun setupSummaryProviders() {
        val prefUserHeightCm = findPreference<Preference>("pref_key_user_height_cm")
        // Centimetres are truncated to whole numbers, e.g. a stored 175.6 shows as 175 with the
        // unit label; feet mode converts to feet first.
        prefUserHeightCm?.summaryProvider = Preference.SummaryProvider<Preference> { preference ->
            when (AppPreferences.unitHeight) {
                HeightUnit.CM -> return@SummaryProvider String.format("%d %s", AppPreferences.userHeight.toInt(), appContext.resources.getString(
                    ResStrings.height_unit_cm
                ))
                // In feet mode the stored centimetres are converted to feet, and BodyMetrics
                // produces the imperial text.
                HeightUnit.FT -> return@SummaryProvider BodyMetrics.formatHeightImperial(
                    UnitConverter.cmToFeet(AppPreferences.userHeight))
            }
        }

        val prefLanguageChange = findPreference<Preference>("pref_key_language_change")
        // The summary is whatever language name LanguageDialog reports as current.
        prefLanguageChange?.summaryProvider = Preference.SummaryProvider<Preference> { preference ->
            LanguageDialog.currentLanguageName()
        }

        val prefInstructor = findPreference<Preference>("pref_key_instructor")
        // Maps the instructor setting to its localized label.
        prefInstructor?.summaryProvider = Preference.SummaryProvider<Preference> { preference ->
            when (AppPreferences.instructor) {
                Gender.FEMALE -> return@SummaryProvider appContext.getString(ResStrings.instructor_female)
                Gender.MALE -> return@SummaryProvider appContext.getString(ResStrings.instructor_male)
            }
        }

        val prefColorPicker = findPreference<Preference>("pref_key_app_theme")
        // Maps the stored accent color to its localized theme name.
        prefColorPicker?.summaryProvider = Preference.SummaryProvider<Preference> { preference ->
            when (AppPreferences.appTheme) {
                AccentColor.PURPLE -> return@SummaryProvider appContext.getString(ResStrings.theme_purple)
                AccentColor.BLUE -> return@SummaryProvider appContext.getString(ResStrings.theme_blue)
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fails fast with IllegalStateException when the host is not a BaseActivity, because
        // showMoreApps is only read from that type.
        if (appContext !is BaseActivity)
            throw IllegalStateException("Parent activity is not BaseActivity")
        showMoreApps = (appContext as BaseActivity).showMoreApps()
        //remove more apps if necessary
        if (!showMoreApps) {
            // Looks up the root screen by key and removes the more-apps category from it. When
            // showMoreApps is false, that category must exist, or the non-null assertion throws.
            val preferenceScreen = findPreference<PreferenceScreen>("preferenceScreen")
            val moreApps = preferenceScreen?.findPreference<Preference>("pref_key_more_aps_category")
            preferenceScreen?.removePreference(moreApps!!)
        }
    }

    /**
     * Inflates the preferences XML under rootKey, then attaches this fragment as the click
     * listener for each key that onPreferenceClick handles. Keys absent from the XML are skipped
     * through the null checks.
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(ResXml.preferences, rootKey)
        val prefRemoveAds = findPreference<Preference>("pref_key_go_premium")
        if (prefRemoveAds != null) {
            prefRemoveAds.onPreferenceClickListener = this
        }
        val prefPrivacyPolicy = findPreference<Preference>("pref_key_privacy_policy")
        if (prefPrivacyPolicy != null) {
            prefPrivacyPolicy.onPreferenceClickListener = this
        }
        val prefShare = findPreference<Preference>("pref_key_share")
        if (prefShare != null) {
            prefShare.onPreferenceClickListener = this
        }
        val prefLanguageChange = findPreference<Preference>("pref_key_language_change")
        if (prefLanguageChange != null) {
            prefLanguageChange.onPreferenceClickListener = this
        }
        val prefOtherApps = findPreference<Preference>("pref_key_other_apps")
        if (prefOtherApps != null) {
            prefOtherApps.onPreferenceClickListener = this
        }

        val prefSendFeedback = findPreference<Preference>("pref_key_send_feedback")
        if (prefSendFeedback != null) {
            prefSendFeedback.onPreferenceClickListener = this
        }

        val prefInstructor = findPreference<Preference>("pref_key_instructor")
        if (prefInstructor != null) {
            prefInstructor.onPreferenceClickListener = this
        }
        val prefColorPicker = findPreference<Preference>("pref_key_app_theme")
        if (prefColorPicker != null) {
            prefColorPicker.onPreferenceClickListener = this
        }

        val prefGoogleFit = findPreference<Preference>("pref_key_google_fit")
        if (prefGoogleFit != null) {
            prefGoogleFit.onPreferenceClickListener = this
        }

        val prefUserHeightCm = findPreference<Preference>("pref_key_user_height_cm")
        if (prefUserHeightCm != null) {
            prefUserHeightCm.onPreferenceClickListener = this
        }
        val prefTTSDownload = findPreference<Preference>("pref_key_ttsDownload")
        if (prefTTSDownload != null) {
            prefTTSDownload.onPreferenceClickListener = this
        }
        val prefTTSSettings = findPreference<Preference>("pref_key_ttsSettings")
        if (prefTTSSettings != null) {
            prefTTSSettings.onPreferenceClickListener = this
        }
        // Initial summaries are installed before subscribing, so the first display is already
        // filled in.
        setupSummaryProviders()


        // The registration made here is removed in onDestroy.
        preferenceManager.sharedPreferences?.registerOnSharedPreferenceChangeListener(this)
    }
}
