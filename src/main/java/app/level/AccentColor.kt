/*
 * Accent colours keyed by integer code; fromCode throws on an unknown code.
 */
package app.level

enum class AccentColor(val code: Int) {
    PURPLE(1),
    BLUE(2);

    companion object {
        fun fromCode(code: Int): AccentColor = values().first { it.code == code }
    }
}
