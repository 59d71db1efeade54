/*
 * Checks the premium screen, the ad gate and the upsell dialog by flipping the test entitlement in
 * Purchases. The @After hook turns the entitlement off again, so every test starts unpaid.
 * Purchase and restore replies arrive through the main looper, which the tests idle before
 * asserting.
 */
package com.valvovel.losebellyfat.premium

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.ads.AdManager
import app.dialog2.UpsellDialog
import app.premium.PremiumManager
import com.revenuecat.purchases.Purchases
import com.valvovel.losebellyfat.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PremiumTest {
    @After
    fun unpaid() = Purchases.setEntitlementForTests("premium", false)

    private fun screen() = Robolectric.buildActivity(ActivityPremium::class.java).setup().get()

    @Test
    fun unpaidSeesThePriceAndBuyingLeavesThemUnpaid() {
        val activity = screen()
        assertEquals("€4.99", activity.findViewById<TextView>(R.id.text_view6).text.toString())
        activity.findViewById<View>(R.id.positive_button).performClick()
        // The purchase reply is posted, so the looper must run before the alert dialog is showing.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing)
        assertFalse(PremiumManager.isPremium())
        // The payment does not go through, so the manager, the activity and the ad gate all still
        // report unpaid.
        assertFalse(activity.isPremium())
        assertTrue(AdManager.get(activity).isEnabled)
    }

    @Test
    fun premiumShowsAlreadyPremiumRestoresAndLiftsTheAdGate() {
        // The entitlement is set before the screen is built, so its first render already shows the
        // premium state.
        Purchases.setEntitlementForTests("premium", true)
        val activity = screen()
        assertEquals(activity.getString(R.string.alreadyPremium),
            activity.findViewById<TextView>(R.id.positive_button).text.toString())
        assertFalse(AdManager.get(activity).isEnabled)

        activity.findViewById<View>(R.id.negative_button).performClick()
        // Idling one second of looper time lets delayed restore callbacks run before the toast and
        // the hidden progress view are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(activity.getString(R.string.restoreSuccessful), ShadowToast.getTextOfLatestToast())
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.progress_view).visibility)
    }

    @Test
    fun upsellDialogOpensThePremiumScreen() {
        val activity = screen()
        UpsellDialog(activity, R.string.help_text_upsell).show()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(activity.getString(R.string.help_text_upsell),
            dialog.findViewById<TextView>(R.id.message).text.toString())
        dialog.findViewById<View>(R.id.upgrade).performClick()
        // The upgrade button opens the premium screen, and close dismisses the dialog.
        assertEquals(ActivityPremium::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        dialog.findViewById<View>(R.id.close).performClick()
        assertFalse(dialog.isShowing)
    }
}
