/*
 * Common base for screens. It applies the stored accent theme, keeps the activity registered on
 * the default EventBus for as long as it exists, and recreates itself on a ThemeChangedEvent.
 * Every premium-related query here leads to PremiumManager.isPremium, so each one starts a fresh
 * customer info fetch and returns the cached answer.
 */
package app.progress

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.format.AppPreferences
import app.level.AccentColor
import app.messages.ThemeChangedEvent
import app.premium.PremiumManager
import com.valvovel.losebellyfat.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Base of the app's screens: premium answers (from [PremiumManager]) and EventBus registration
 * (every screen subscribes at least to [ThemeChangedEvent]).
 */
abstract class BaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate so that views inflated afterwards use it.
        setTheme(if (AppPreferences.appTheme == AccentColor.BLUE) R.style.AppTheme_Blue else R.style.AppTheme_Purple)
        super.onCreate(savedInstanceState)
        // The check prevents a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        // Unregistering first means no events reach an activity that is being destroyed.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /** A new accent colour (ColorPickerDialog) is taken up by building the screen again. */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onThemeChanged(event: ThemeChangedEvent) = recreate()

    fun isPremium(): Boolean = PremiumManager.isPremium()
    /**
     * This and the following three methods are aliases that return exactly isPremium().
     */
    fun hasFullAccess(): Boolean = isPremium()
    fun isPremiumUser(): Boolean = isPremium()
    fun hasPremium(): Boolean = isPremium()
    fun isFlagSet(): Boolean = isPremium()

    /** Ads are shown to users who have not bought premium. */
    fun shouldShowAds(): Boolean = !isPremium()

    /** The flag AdBanner.load takes, the same one ActivityMain passes: isPremium(). */
    fun bannerOptions(): Boolean = isPremium()

    /** The "more apps" settings entry is offered to users without premium. */
    fun showMoreApps(): Boolean = !isPremium()
}
