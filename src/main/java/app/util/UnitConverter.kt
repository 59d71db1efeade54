/*
 * Converts weights between kilograms, pounds and decimal stones, and lengths between centimetres,
 * inches and decimal feet, all as Float.
 */
package app.util

/**
 * Body-unit conversions. Stones and feet are decimal (11.5 st, 5.75 ft); the formatters split
 * them into stone/pounds and feet/inches.
 */
object UnitConverter {
    private const val KG_PER_POUND = 0.45359237f
    private const val POUNDS_PER_STONE = 14f
    private const val CM_PER_INCH = 2.54f
    private const val CM_PER_FOOT = 30.48f

    fun kgToPounds(kg: Float): Float = kg / KG_PER_POUND
    fun poundsToKg(pounds: Float): Float = pounds * KG_PER_POUND
    /**
     * Goes through pounds: 70 kg is about 154.32 lb, and dividing by 14 gives about 11.02 st.
     */
    fun kgToStones(kg: Float): Float = kgToPounds(kg) / POUNDS_PER_STONE
    fun stonesToKg(stones: Float): Float = poundsToKg(stones * POUNDS_PER_STONE)
    fun cmToInches(cm: Float): Float = cm / CM_PER_INCH
    fun inchesToCm(inches: Float): Float = inches * CM_PER_INCH
    fun cmToFeet(cm: Float): Float = cm / CM_PER_FOOT
    /**
     * For example, 5.75 ft times 30.48 gives 175.26 cm.
     */
    fun feetToCm(feet: Float): Float = feet * CM_PER_FOOT
}
