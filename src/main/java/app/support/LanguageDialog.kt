/*
 * Builds a single-choice language picker from the AppLanguage entries and stores the chosen
 * language. show adds one radio button per language and preselects the one that matches
 * currentLocale. A click goes to applyLanguage, which saves the locale tag, runs the optional
 * callback and then closes the dialog. currentLocale and currentLanguageName read the stored
 * language back for display.
 */
package app.support

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.base.shared.utils.ContextHelper
import com.valvovel.losebellyfat.core.App
import com.valvovel.losebellyfat.R.string as StringIds
import app.ui.binding.RadioScrollViewBinding
import app.util.Dimens
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.util.Locale

object LanguageDialog {
    fun show(context: Context, onApplied: (() -> Unit)? = null) {
        // Declared before the buttons so their click listeners can close the dialog; it is only
        // assigned after every button has been added.
        var dialog: AlertDialog? = null
        val binding = RadioScrollViewBinding.inflate(LayoutInflater.from(context))
        var selectedButton: View? = null
        AppLanguage.values().forEach { lang ->
            val button = MaterialRadioButton(context)
            button.setPadding(Dimens.dp(24), 0, 0, 0)
            button.textSize = 16f
            button.text = lang.localeMap.values.first()
            button.tag = lang.localeMap.keys.first()
            button.setOnClickListener {
                applyLanguage(lang, onApplied) { dialog?.dismiss() }
            }
            // Locale.toString joins parts with an underscore, for example "en_US", while the tag
            // is compared in hyphenated form, so underscores are replaced before the
            // case-insensitive contains check; a tag "en-US" matches both "en_US" and "en".
            if ((button.tag as String).contains(currentLocale().toString().replace("_", "-"), ignoreCase = true)) {
                selectedButton = button
            }
            binding.radioGroup.addView(button)
        }
        binding.radioGroup.check(selectedButton?.id ?: 0)
        dialog = MaterialAlertDialogBuilder(context)
            .setTitle(StringIds.languageDialogTitle)
            .setView(binding.root)
            .setNegativeButton(StringIds.cancel) { _, _ ->
                dialog?.dismiss()
            }
            .create()
        dialog.show()
    }

    /**
     * The stored app language; the system default locale until one is chosen.
     */
    fun currentLocale(): Locale = Locale.forLanguageTag(ContextHelper.getLanguage(App.appContext))

    /**
     * Only the language part is compared, for example "en" from "en-US", and the first entry whose
     * tag contains it wins; an empty string comes back when none does.
     */
    fun currentLanguageName(): String {
        val locale = currentLocale()
        val language = locale.language
        return AppLanguage.values().firstOrNull { it.localeMap.keys.first().contains(language, ignoreCase = true) }
            ?.localeMap?.values?.first() ?: ""
    }

    private fun applyLanguage(
        language: AppLanguage,
        onApplied: (() -> Unit)?,
        dismiss: () -> Unit
    ) {
        // The locale is stored before onApplied runs so the callback sees the new value, and
        // dismissal comes last.
        ContextHelper.setLocale(App.appContext, language.localeMap.keys.first())
        onApplied?.invoke()
        dismiss()
    }
}
