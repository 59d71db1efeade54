/*
 * Shows the user's training plans as swipeable cards in a ViewPager and lets the user pick,
 * rename, delete (with undo) or change the icon of a plan. The plan list comes from
 * PlanViewModel's LiveData, and each emission rebuilds the pager adapter. The chosen plan id lives
 * in AppPreferences.currentPlanId, where -1 means no plan has been picked yet. That -1 state sets
 * the header layout, starts a swipe-hint animation and decides whether back is allowed.
 */
package com.valvovel.losebellyfat.activities

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.animation.DecelerateInterpolator
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.viewpager.widget.ViewPager
import app.adapters.PlanPagerAdapter
import app.dialog2.RenameDialog
import app.event.ExitEvent
import event.TrophyAchievedEvent
import app.format.AppPreferences
import app.model.TrainingPlan
import app.pager.CardElevationTransformer
import app.progress.BaseActivity
import app.progress.PlanViewModel
import com.valvovel.losebellyfat.R
import app.ui.binding.PagerScreenBinding
import app.ui.hide
import app.ui.show
import com.valvovel.losebellyfat.workers.WorkerTrophyCheck
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Receives card actions from PlanPagerAdapter, which is built with this activity as its listener.
 */
class ActivityTrainingPlanSelection : BaseActivity(), 
PlanPagerAdapter.PlanActionListener { 
    /**
     * Holds the plan between onPlanEdit and onActivityResult, and is stored as JSON across
     * recreation.
     */
    private var planForIconChange: TrainingPlan? = null
    /**
     * Holds the last deleted plan for the Snackbar undo. Only one plan is held, so a second delete
     * replaces it.
     */
    private var removedPlan: TrainingPlan? = null

    /* #########################################################################################
    ######## Binding, view model and animator

    */
    private lateinit var binding: PagerScreenBinding

    private val viewModel: PlanViewModel by viewModels()
    /**
     * This animator is reused across calls. animatePagerToDiscover adds its listeners on each call
     * and onAnimationEnd removes them, so repeated calls do not stack them.
     */
    val pagerAnimator = ValueAnimator()

    /**
     * Sets the sign applied to each animated offset. The animator's start and repeat callbacks
     * overwrite it with 1 and -1.
     */
    fun setScrollDirection(direction: Int) { scrollDirection = direction
    }
    private var scrollDirection = 0

    /* #########################################################################################
    ######## Interface implementation: PlanActionListener

    */
    override fun onPlanSelected(plan: TrainingPlan) {
        // Stores the selection before finishing, so the screen that receives ExitEvent can already
        // read the new id.
        AppPreferences.currentPlanId = plan.planId
        finish()
        EventBus.getDefault().post(ExitEvent())
    }
    /**
     * planForIconChange must be set before the icon screen opens; onActivityResult reads it when
     * the result comes back. It is kept in the saved state, so a recreation in between keeps it.
     */
    override fun onPlanEdit(plan: TrainingPlan) {
        planForIconChange = plan
        ActivityIconSelection.start(this)
    }
    override fun onPlanRename(plan: TrainingPlan) {
        // The rename only sends a copy with the new name to the view model. The LiveData observer
        // then rebuilds the pager with the change.
        RenameDialog(this, plan.name) { newName ->
            viewModel.updatePlan(plan.copy(name = newName))
        }.show()
    }
    /**
     * A copy is kept so the Snackbar's undo action can restore the plan.
     */
    override fun onPlanDelete(plan: TrainingPlan) {
        removedPlan = plan.copy()
        viewModel.removePlan(plan)
        // When the deleted plan was the current one, the choice is cleared and the header switches
        // to the centred, no-back layout that setupViews uses for -1.
        if (AppPreferences.currentPlanId == removedPlan?.planId) {
            AppPreferences.currentPlanId = -1
            binding.titleText.gravity = Gravity.CENTER
            binding.backImage.hide()
        }
        Snackbar.make(binding.container, R.string.plan_removed, Snackbar.LENGTH_LONG)
            .setAction(R.string.cancel) { viewModel.restorePlan(removedPlan!!)
                if (AppPreferences.currentPlanId == -1) {
                    AppPreferences.currentPlanId = removedPlan?.planId ?: -1
                }
            }
            .show()
    }


    /* #########################################################################################
    ######## Call backs from sub activities

    */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 400 is the request code of the icon selection screen
        if (requestCode == 400 && resultCode == RESULT_OK) {
            // A RESULT_OK reply without an Intent or without the icon extra is treated as a broken
            // contract and crashes at once.
            val selectedIcon = if (data == null) {
                throw IllegalStateException("It's impossible to have RESULT_OK" +
                        " and have no data REQUEST_CODE_ICON_CHANGE")
            } else {
                data.getStringExtra("key_selected_icon")!!
            }
            // Depends on onPlanEdit having set the field, or on onCreate having read it back from
            // the saved state.
            val plan = planForIconChange
                ?: throw IllegalStateException("changeIconPlanHolder can not be null")

            viewModel.updatePlan(plan.copy(iconResName = selectedIcon))
        }
    }

    /* #########################################################################################
    ######## Views and pager

    */
    private fun setupViews() {
        binding.backImage.setOnClickListener {
            finish()
        }
        // When no plan is chosen, the title reads "pick a plan" and the back arrow is hidden, so
        // the user must pick a card.
        if (AppPreferences.currentPlanId == -1) {
            binding.titleText.setText(R.string.pick_a_plan)
            binding.titleText.gravity = Gravity.CENTER
            binding.backImage.hide()
        } else {
            binding.titleText.setText(R.string.my_plans)
            binding.titleText.gravity = Gravity.START
            binding.backImage.show()
        }
    }
    private fun observePlans() {
        viewModel.plans.observe(this) { list ->
            val pagerAdapter = PlanPagerAdapter(this)
            list.forEach { pagerAdapter.addPlan(it) }
            binding.pager.adapter = pagerAdapter
            val syncListener = CardElevationTransformer(binding.pager, pagerAdapter)
            binding.pager.setPageTransformer(false, syncListener)
            // Keeps three pages on each side of the current one alive, so the elevation
            // transformer can work on neighbouring cards.
            binding.pager.offscreenPageLimit = 3
            binding.pager.pageMargin = resources.getDimensionPixelSize(R.dimen.page_margin)

            if (AppPreferences.currentPlanId >= 0) {
                // 105: opened to create a new training plan
                if (intent.getIntExtra("key_extra_request_code", 0) == 105) {
                    // The count plus one lies past the last index, and ViewPager clamps it to the
                    // final page. With 4 plans the value is 5 and the pager shows index 3.
                    viewModel.selectedPage = binding.pager.adapter?.count?.plus(1) ?: 0
                }
                // selectedPage lives in the view model, so after a rotation the pager returns to
                // the card the user last saw.
                binding.pager.currentItem = viewModel.selectedPage
            } else {
                // With no plan chosen, no page is restored and the swipe hint plays instead.
                animatePagerToDiscover()
            }
        }

        // Registered once, outside the observer, so rebuilding the adapter does not add more
        // listeners.
        binding.pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) { }
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPx: Int) { }
            override fun onPageSelected(position: Int) {
                viewModel.selectedPage = position
            }
        })
    }
    private fun animatePagerToDiscover() {
        // The observer may fire again while the hint is playing. This guard stops a second run
        // from starting on the same animator.
        if (pagerAnimator.isRunning) return
        val pager = binding.pager

        // Fake-drags the pager back and forth to hint that it can be swiped
        val listener: (ValueAnimator) -> Unit =  { anim ->
            FirebaseCrashlytics.getInstance().log("animatePagerToDiscover(), inside UpdateListener")
            try {
                pager.beginFakeDrag()
                // The value follows 0, -20, 0 in each run. With repeatCount 1 the animator runs
                // twice, first with direction 1 and then with -1, so the pager is nudged one way
                // and then the other.
                pager.fakeDragBy((scrollDirection * (anim.animatedValue as Int)).toFloat())
            }catch (e: Exception){
                FirebaseCrashlytics.getInstance().log("Catching crush on plans list animation")
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
        // Comparison binds looser than the elvis operator, so this reads as (count or 0) <= 0. An
        // empty or missing adapter skips the hint.
        if (pager.adapter?.count ?: 0 <= 0) return
        FirebaseCrashlytics.getInstance().log("animatePagerToDiscover(), set duration and repeatCount")
        pagerAnimator.setIntValues(0, -20, 0)
        pagerAnimator.duration = 800
        pagerAnimator.repeatCount = 1
        pagerAnimator.addUpdateListener(listener)
        pagerAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                FirebaseCrashlytics.getInstance().log("animatePagerToDiscover(), onAnimationEnd")
                // Ending the fake drag lets the pager settle on a page again. The guard avoids
                // calling endFakeDrag when no fake drag is active.
                if (binding.pager.isFakeDragging) {
                    binding.pager.endFakeDrag()
                }
                pagerAnimator.removeAllUpdateListeners()
                pagerAnimator.removeAllListeners()
            }

            override fun onAnimationRepeat(animation: Animator) {
                FirebaseCrashlytics.getInstance().log("animatePagerToDiscover(), onAnimationRepeat")
                scrollDirection = -1
            }

            override fun onAnimationStart(animation: Animator) {
                FirebaseCrashlytics.getInstance().log("animatePagerToDiscover(), onAnimationStart")
                scrollDirection = 1
            }
        })
        pagerAnimator.interpolator = DecelerateInterpolator()
        pagerAnimator.startDelay = 600
        FirebaseCrashlytics.getInstance().log("animatePagerToDiscover(), start()")
        pagerAnimator.start()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no saved state the string is null, and Gson returns null, so the field starts
        // empty.
        planForIconChange = Gson().fromJson(savedInstanceState?.getString("key_plan_for_icon_change"), TrainingPlan::class.java)
        binding = PagerScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupViews()
        observePlans()
        onBackPressedDispatcher.addCallback(this,
            object: OnBackPressedCallback(true) {
                // Once a plan is chosen, the callback disables itself and re-dispatches, so the
                // default back action finishes the screen.
                override fun handleOnBackPressed() = if (AppPreferences.currentPlanId >= 0) {
                    isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                } else {
                    // back is ignored until a plan has been chosen
                } }
        )
    }
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A null field is written as JSON "null", which reads back as null in onCreate.
        outState.putString("key_plan_for_icon_change", Gson().toJson(planForIconChange))
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTrophyAchieved(event: TrophyAchievedEvent) {
        // The trophy Snackbar is shown only while this screen is in the foreground. Events that
        // arrive at other times are dropped here.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            WorkerTrophyCheck.showSnackbarDelayed(this, binding.container)
        }
    }
    companion object {
        fun launch(context: Context) {
            val intent = Intent(context, ActivityTrainingPlanSelection::class.java)
            context.startActivity(intent)
        }
        @Suppress("UNUSED")
        fun launchWithRequestCode(context: Context) {
            val intent = Intent(context, ActivityTrainingPlanSelection::class.java)
            // Marks the launch as the new-plan case that observePlans checks to jump to the last
            // card.
            intent.putExtra("key_extra_request_code", 105)
            context.startActivity(intent)
        }
    }
}
