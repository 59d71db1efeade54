/*
 * Checks the weight and length conversions against known values to within 0.001: kilograms with
 * pounds and stones, and centimetres with inches and feet. Round trips through each pair of
 * functions confirm that one undoes the other, so a constant changed on only one side fails here.
 */
package app.util

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UnitConverterTest {

    @Test
    fun weightConvertsBetweenKgPoundsAndStonesBothWays() {
        assertEquals(220.462f, UnitConverter.kgToPounds(100f), 0.001f)
        assertEquals(100f, UnitConverter.poundsToKg(UnitConverter.kgToPounds(100f)), 0.001f)
        // 73.028 kg is 161 lb, which is 11.5 st.
        assertEquals(11.5f, UnitConverter.kgToStones(73.028f), 0.001f)
        assertEquals(73.028f, UnitConverter.stonesToKg(11.5f), 0.001f)
    }

    @Test
    fun heightAndWaistConvertBetweenCmFeetAndInches() {
        assertEquals(34.646f, UnitConverter.cmToInches(88f), 0.001f)
        assertEquals(88f, UnitConverter.inchesToCm(UnitConverter.cmToInches(88f)), 0.001f)
        assertEquals(175.26f, UnitConverter.feetToCm(UnitConverter.cmToFeet(175.26f)), 0.001f)
        // 175.26 cm is 5.75 ft (5 feet 9 inches).
        assertEquals(5.75f, UnitConverter.cmToFeet(175.26f), 0.001f)
    }
}
