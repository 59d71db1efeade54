/*
 * Genders keyed by integer code; fromCode throws on an unknown code.
 */
package app.level

enum class Gender(val code: Int) {
    FEMALE(1), MALE(2);

    companion object {
        fun fromCode(code: Int): Gender = values().first { it.code == code }
    }
}
