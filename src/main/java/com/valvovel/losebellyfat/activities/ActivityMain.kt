/*
 * Hosts the main screen: a three-page pager that cannot be swiped, driven by both a bottom
 * navigation bar and a navigation drawer. selectTab keeps the pager, title, drawer check and
 * bottom-bar selection in step, with currentTab as the shared record of the shown page. Drawer
 * entries that are not tabs start other activities through one result launcher, and each return
 * shows an interstitial to non-premium users. EventBus events show an interstitial on exit or a
 * trophy snackbar. onCreate must restore currentTab before setupBottomNav reads it.
 */
package com.valvovel.losebellyfat.activities

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Lifecycle
import app.progress.BaseActivity
import com.valvovel.losebellyfat.ads.AdBanner
import com.valvovel.losebellyfat.ads.AdInterstitial
import com.valvovel.losebellyfat.premium.ActivityPremium
import com.valvovel.losebellyfat.settings.ActivityPreference
import com.valvovel.losebellyfat.views.BottomNavViewPager
import com.valvovel.losebellyfat.workers.WorkerTrophyCheck
import com.google.android.material.navigation.NavigationView
import com.zx.LB
import com.valvovel.losebellyfat.database.AppDatabase
import app.ui.binding.ActivityMainBinding
import app.event.ExitEvent
import event.TrophyAchievedEvent
import app.results.ResultsFragment
import app.results.TrainingPlanFragment
import app.results.WorkoutRoutinesFragment
import app.format.AppPreferences
import app.format.ThemeDrawables
import app.support.NotificationScheduler
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.valvovel.losebellyfat.R.attr as AttrIds
import com.valvovel.losebellyfat.R.color as ColorIds
import com.valvovel.losebellyfat.R.string as StringIds
import com.valvovel.losebellyfat.R.id as ViewIds
import app.ads.AdsInitializer
import unnamed.GameLauncher

class ActivityMain : BaseActivity(), NavigationView.OnNavigationItemSelectedListener {

    /**
     * Each index is both a pager position and the position of an item in the drawer menu, so the
     * drawer's first three items must stay in this order.
     */
    enum class TabPosition(val index: Int) {
        PLANS(0), ROUTINES(1), RESULTS(2)
    }

    private lateinit var viewPager: BottomNavViewPager
    private lateinit var binding: ActivityMainBinding

    // State
    private var currentTab: Int = TabPosition.PLANS.index
    /**
     * Maps bottom-bar item ids to page indices. selectTab also searches it in reverse to turn an
     * index back into an id.
     */
    private val tabPositionMap = mapOf(
        ViewIds.bottom_nav_plans to TabPosition.PLANS.index,
        ViewIds.bottom_nav_routines to TabPosition.ROUTINES.index,
        ViewIds.bottom_nav_results to TabPosition.RESULTS.index
    )

    // Ads
    private val interstitialAd: AdInterstitial by lazy { AdInterstitial(this, this) }
    /**
     * Created lazily, so it is only built the first time the ads initializer callback loads it.
     */
    private val bannerAd: AdBanner by lazy {
        AdBanner(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", this, 60)
    }

    // Shows an interstitial whenever a launched activity returns
    private val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        showInterstitialOnResult(result)
    }

    /**
     * The result's code and data are ignored. Any return, including a cancelled one, requests an
     * interstitial, and the premium flag is passed along.
     */
    private fun showInterstitialOnResult(result: ActivityResult) {
        interstitialAd.showAd(isPremium())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ExitEvent) {
        interstitialAd.showAd(isPremium())
    }

    /**
     * The snackbar is only shown while the activity is resumed. An event that arrives while paused
     * or stopped is dropped here, not queued.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTrophyAchieved(event: TrophyAchievedEvent) {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            WorkerTrophyCheck.showSnackbarDelayed(this, binding.mainContent)
        }
    }

    private fun setupBottomNav() {
        binding.bottomNav.setBackgroundColor(ContextCompat.getColor(this, ColorIds.bottom_nav_background))

        // Colors pair with the states below by position: checked items use the theme accent, and
        // unchecked items use icon_unchecked.
        val colorsIcons = intArrayOf(
            ThemeDrawables.resolveThemeColor(this, AttrIds.theme_accent),
            ContextCompat.getColor(this, ColorIds.icon_unchecked)
        )
        val states = arrayOf(
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_checked)
        )
        binding.bottomNav.itemIconTintList = ColorStateList(states, colorsIcons)
        // Runs before the listener is attached, so the initial selection does not re-enter
        // selectTab. currentTab is cleared first so the guard in selectTab lets the first tab's
        // title and drawer item be set on a fresh start too.
        val initialTab = currentTab
        currentTab = -1
        selectTab(initialTab)
        binding.bottomNav.setOnItemSelectedListener { item ->
            onBottomNavItemSelected(item)
        }
    }

    /**
     * An id that is not in the map changes nothing, but the method still returns true, so the bar
     * accepts the selection.
     */
    private fun onBottomNavItemSelected(item: MenuItem): Boolean {
        tabPositionMap[item.itemId]?.let { selectTab(it) }
        return true
    }

    private fun setupDrawer() {
        val navigationDrawerToggle = ActionBarDrawerToggle(
            this, binding.drawerLayout, binding.toolbar,
            StringIds.navigation_drawer_open, StringIds.navigation_drawer_close
        )
        val themeColor = ThemeDrawables.resolveThemeColor(this, AttrIds.theme_accent)
        navigationDrawerToggle.drawerArrowDrawable.color = themeColor
        binding.drawerLayout.addDrawerListener(navigationDrawerToggle)
        navigationDrawerToggle.syncState()

        binding.navView.setNavigationItemSelectedListener(this)

        // Only runs until the drawer has been shown once. The flag is set at once, so closing the
        // activity before the 1500 ms delay still counts as discovered.
        if (!AppPreferences.isNavDrawerDiscovered) {
            Handler().postDelayed({ openDrawerDelayed() }, 1500)
            AppPreferences.isNavDrawerDiscovered = true
        }
    }

    private fun openDrawerDelayed() {
        binding.drawerLayout.openDrawer(Gravity.START)
    }

    /**
     * Swiping is turned off, so pages change only through selectTab. A limit of 2 keeps all three
     * pages alive whatever page is current.
     */
    private fun setupViewPager() {
        viewPager.adapter = MainPagerAdapter(supportFragmentManager)
        viewPager.setPagingEnabled(false)
        viewPager.offscreenPageLimit = 2
    }

    /**
     * Shows the premium screen to non-premium users at most once per 24 hours. On first run
     * lastShown is 0, so now minus 0 exceeds 86,400,000 ms. The screen opens and now is stored,
     * and later calls within a day skip it.
     */
    private fun maybeShowPremiumPrompt() {
        if (isPremium()) return

        val prefsPremium = getSharedPreferences("premium_prompt_prefs", Context.MODE_PRIVATE)
        val lastShown = prefsPremium.getLong("last_premium_shown", 0L)
        val now = System.currentTimeMillis()
        val oneDay = 24 * 60 * 60 * 1000

        if ((now - lastShown) > oneDay) {
            prefsPremium.edit {
                putLong("last_premium_shown", now)
            }
            ActivityPremium.start(this, activityResultLauncher)
        }
    }

    /**
     * Returns early only when both currentTab and the pager already match. This stops the re-entry
     * caused by setting bottomNav.selectedItemId below, since its listener calls back into this
     * method after the state is already updated.
     */
    private fun selectTab(tabIndex: Int) {
        if (currentTab == tabIndex && viewPager.currentItem == tabIndex) return

        currentTab = tabIndex

        val titleResId = when (tabIndex) {
            TabPosition.PLANS.index -> StringIds.title_plans
            TabPosition.ROUTINES.index -> StringIds.title_routines
            TabPosition.RESULTS.index -> StringIds.title_results
            else -> throw IllegalArgumentException("Invalid position: $tabIndex")
        }
        setTitle(titleResId)

        // false switches to the page without a scroll animation.
        viewPager.setCurrentItem(tabIndex, false)
        binding.navView.menu.getItem(tabIndex).isChecked = true

        // Reverse lookup in tabPositionMap. The id is only written when it differs, which limits
        // how often the bar's listener fires.
        val menuItemId = tabPositionMap.entries.firstOrNull { it.value == tabIndex }?.key
        if (menuItemId != null && binding.bottomNav.selectedItemId != menuItemId) {
            binding.bottomNav.selectedItemId = menuItemId
        }
    }

    /**
     * Read back in onCreate, so a recreated activity reopens on the same tab.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("lastTabPosition", currentTab)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        GameLauncher.StartGame(this)
        LB.init(this)
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        setupDrawer()

        viewPager = binding.viewpagerMain
        // Must be set before setupBottomNav, which takes currentTab as the first tab to select.
        currentTab = savedInstanceState?.getInt("lastTabPosition", TabPosition.PLANS.index)
            ?: TabPosition.PLANS.index

        setupViewPager()
        setupBottomNav()

        // The database is initialized only on a fresh start, not when the activity is recreated
        // from saved state.
        if (savedInstanceState == null) {
            AppDatabase.getDatabase(this).initialize()
        }

        NotificationScheduler.scheduleRetention(this)

        updatePremiumMenuItem()

        maybeShowPremiumPrompt()

        // Ads load only after the initializer calls back. Both loads receive the premium flag.
        AdsInitializer.initialize(this) {
            bannerAd.load(binding.adContainer, isPremium())
            interstitialAd.loadAd(isPremium())
        }

        // Handle back press
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            // If the drawer is open, back only closes it. Otherwise this callback disables itself
            // and dispatches back again, so the next handler, usually the default finish, runs
            // instead.
            override fun handleOnBackPressed() {
                if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    binding.drawerLayout.closeDrawer(GravityCompat.START)
                } else {
                    isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                }
            }
        })
    }

    /**
     * Only premium users see a change: the premium drawer item is retitled, and a missing item is
     * skipped through the safe call.
     */
    private fun updatePremiumMenuItem() {
        if (!isPremium()) return

        val navigationMenu = binding.navView.menu
        val premiumItem = navigationMenu.findItem(ViewIds.nav_premium)
        premiumItem?.title = getString(StringIds.premium_active)
    }

    /**
     * The three tab entries route to selectTab, and the other known ids open activities through
     * activityResultLauncher. An unknown id does nothing. The drawer is closed and true is
     * returned in every case.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val selectedId = item.itemId

        val tabIndex = when (selectedId) {
            ViewIds.nav_plans -> TabPosition.PLANS.index
            ViewIds.nav_routines -> TabPosition.ROUTINES.index
            ViewIds.nav_results -> TabPosition.RESULTS.index
            else -> null
        }

        // let returns selectTab's Unit, which is non-null, so the when runs only when tabIndex is
        // null.
        tabIndex?.let { selectTab(it) } ?: when (selectedId) {
            ViewIds.nav_exercises_database -> ActivityExercisesDatabase.launch(this, activityResultLauncher)
            ViewIds.nav_statistic -> ActivityStatistic.startActivity(this, activityResultLauncher)
            ViewIds.nav_trophies -> ActivityTrophies.start(this, activityResultLauncher)
            ViewIds.nav_reminders -> ActivityReminders.start(this, activityResultLauncher)
            ViewIds.nav_settings -> ActivityPreference.launch(this, activityResultLauncher)
            ViewIds.nav_premium -> ActivityPremium.start(this, activityResultLauncher)
            else -> {}
        }

        binding.drawerLayout.closeDrawer(GravityCompat.START)
        return true
    }

    /**
     * Only request code 100 with RESULT_OK shows an interstitial here. Returns from
     * activityResultLauncher are handled in its callback instead.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100 && resultCode == RESULT_OK) {
            interstitialAd.showAd(isPremium())
        }
    }

    /**
     * FragmentPagerAdapter calls getItem only when a page's fragment is not already in the
     * manager. Positions 0 to 2 match TabPosition, and any other position throws.
     */
    private inner class MainPagerAdapter(fragmentManager: FragmentManager) :
        FragmentPagerAdapter(fragmentManager) {

        override fun getCount(): Int = 3

        /**
         * The bottom bar and drawer show the titles, so the pager has none.
         */
        override fun getPageTitle(position: Int): CharSequence? = null

        override fun getItem(position: Int): Fragment {
            return when (position) {
                TabPosition.PLANS.index -> TrainingPlanFragment.newInstance()
                TabPosition.ROUTINES.index -> WorkoutRoutinesFragment.newInstance()
                TabPosition.RESULTS.index -> ResultsFragment.newInstance()
                else -> throw IllegalArgumentException("Unknown index $position")
            }
        }
    }
}
