/*
 * Length units coded 301 and 302; fromCode throws on any other code.
 */
package app.level

enum class LengthUnit(val code: Int) {
    CM(301), IN(302);

    companion object {
        fun fromCode(code: Int): LengthUnit = values().first { it.code == code }
    }
}
