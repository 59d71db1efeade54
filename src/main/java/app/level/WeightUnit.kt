/*
 * Weight units coded 201 to 203; fromCode throws on any other code.
 */
package app.level

enum class WeightUnit(val code: Int) {
    KG(201), LB(202), ST(203);

    companion object {
        fun fromCode(code: Int): WeightUnit = values().first { it.code == code }
    }
}
