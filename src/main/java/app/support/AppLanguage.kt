/*
 * Each constant holds exactly one entry: a language-region tag mapped to the language's name as
 * written in that language.
 */
package app.support

/**
 * The languages the language dialog offers: each maps its language tag to its display name.
 */
enum class AppLanguage(val localeMap: Map<String, String>) {
    ENGLISH(mapOf("en-US" to "English")),
    GERMAN(mapOf("de-DE" to "Deutsch")),
    SPANISH(mapOf("es-ES" to "Español")),
    FRENCH(mapOf("fr-FR" to "Français")),
    ITALIAN(mapOf("it-IT" to "Italiano")),
    PORTUGUESE(mapOf("pt-BR" to "Português")),
    RUSSIAN(mapOf("ru-RU" to "Русский"))
}
