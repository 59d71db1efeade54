/*
 * Height units coded 101 and 102; fromCode throws on any other code.
 */
package app.level

enum class HeightUnit(val code: Int) {
    CM(101), FT(102);

    companion object {
        fun fromCode(code: Int): HeightUnit = values().first { it.code == code }
    }
}
