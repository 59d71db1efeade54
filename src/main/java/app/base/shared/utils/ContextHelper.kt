/*
 * Keeps one language tag in the default shared preferences and applies it to a context. It changes
 * that context's resources configuration and builds a configuration context from the result.
 * onAttach reads the tag through getLanguage and passes it to setLocale, so every attach also
 * writes the tag back.
 */
package app.base.shared.utils

import android.content.Context
import android.content.res.Configuration
import android.preference.PreferenceManager
import java.util.Locale

/**
 * Keeps the app language the user chose and wraps contexts so their resources use it.
 */
object ContextHelper {

    /**
     * Renaming this key hides every stored choice, and getLanguage then falls back to the device
     * language.
     */
    private const val PREF_KEY_LANGUAGE: String = "pref_key_app_language"

    /** The base context of the Application, in the stored language. */
    fun onAttach(base: Context): Context = setLocale(base, getLanguage(base))

    /** The stored language tag; the device language until one is chosen. */
    fun getLanguage(context: Context): String =
        PreferenceManager.getDefaultSharedPreferences(context)
            .getString(PREF_KEY_LANGUAGE, null) ?: Locale.getDefault().toLanguageTag()

    /** Stores [language] and returns a context whose resources use it. */
    fun setLocale(context: Context, language: String): Context {
        // apply writes to disk later, but the in-memory preferences hold the new tag at once, so
        // an immediate getLanguage already sees it.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(PREF_KEY_LANGUAGE, language).apply()
        // A tag that forLanguageTag cannot parse gives an undetermined locale rather than an
        // exception.
        val locale = Locale.forLanguageTag(language)
        // This changes the default locale for the whole process, and getLanguage also falls back
        // to that default.
        Locale.setDefault(locale)
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        // The passed context's resources are changed in place and a new context is returned, so
        // both the old and the new resources use the language.
        @Suppress("DEPRECATION")
        context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
        return context.createConfigurationContext(configuration)
    }
}
