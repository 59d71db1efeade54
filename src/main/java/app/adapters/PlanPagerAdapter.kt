/*
 * Pages training plans as cards in a ViewPager. addPlan appends a plan and a null slot to
 * cardViews, so both lists share indices. instantiateItem inflates and binds a page and records
 * its CardView in that slot, and destroyItem clears it, so getCardView returns a card only while
 * its page exists. The first card's elevation becomes the base for every card's maximum elevation,
 * and taps and menu choices report the plan to PlanActionListener.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.PopupMenu
import androidx.cardview.widget.CardView
import androidx.viewpager.widget.PagerAdapter
import app.level.FitnessLevel
import app.level.ReminderInterval
import app.model.TrainingPlan
import com.valvovel.losebellyfat.R
import app.util.MenuHelper
import app.util.ResourceLookup
import app.ui.invisible
import app.ui.show
import com.bumptech.glide.Glide

class PlanPagerAdapter(private val listener: PlanActionListener) : PagerAdapter(), CardPager {
    /**
     * Plans in page order; a page's position is its index here.
     */
    private val plans = ArrayList<TrainingPlan>()
    private var cardElevation = 0f
    /**
     * Runs parallel to plans and holds null for pages that are not instantiated.
     */
    private val cardViews = ArrayList<CardView?>()
    fun addPlan(plan: TrainingPlan) {
        cardViews.add(null)
        plans.add(plan)
    }

    /**
     * Views are looked up on every call because pages have no view holder; tapping anywhere on the
     * page reports onPlanSelected for this plan.
     */
    private fun bindPlan(plan: TrainingPlan, itemView: View) {
        val nameView = itemView.findViewById<TextView>(R.id.text_view_title)
        val goalView = itemView.findViewById<TextView>(R.id.text_view_goal)
        val workoutCountView = itemView.findViewById<TextView>(R.id.text_view_count)
        val descView = itemView.findViewById<TextView>(R.id.text_view_description)
        val imageView = itemView.findViewById<AppCompatImageView>(R.id.image_view_icon)
        val infoView = itemView.findViewById<View>(R.id.button_more)
        itemView.setOnClickListener { listener.onPlanSelected(plan) }
        nameView.text = TrainingPlan.displayName(itemView.context, plan)
        descView.text = plan.description
        goalView.setText(FitnessLevel.goalFor(FitnessLevel.fromCode(plan.fitnessLevel)))
        // The workout count label is chosen by ReminderInterval from the number of dayWorkoutIds.
        workoutCountView.setText(ReminderInterval.labelResFor(plan.dayWorkoutIds.size))
        // only personal plans offer the options menu
        if (plan.fitnessLevel == FitnessLevel.PERSONAL.code) {
            infoView.show()
        } else {
            infoView.invisible()
        }
        // The menu routes action_edit to onPlanEdit, action_remove to onPlanRename and
        // menu_item_delete to onPlanDelete, each with this page's plan, and returns true for every
        // choice.
        infoView.setOnClickListener {
            val popupMenu = PopupMenu(itemView.context, it)
            popupMenu.menuInflater.inflate(R.menu.menu_plan, popupMenu.menu)
            popupMenu.setOnMenuItemClickListener { item: MenuItem ->
                when (item.itemId) {
                    R.id.action_edit -> {
                        listener.onPlanEdit(plan)
                    }
                    R.id.action_remove -> {
                        listener.onPlanRename(plan)
                    }
                    R.id.menu_item_delete -> {
                        listener.onPlanDelete(plan)
                    }
                }
                true
            }
            MenuHelper.showIcons(popupMenu)
            popupMenu.show()
        }
        val imageName = plan.iconResName
        Glide.with(itemView.context).load(ResourceLookup.getDrawableId(itemView.context, imageName))
                .into(imageView)
    }

    override fun getCardView(position: Int): CardView? {
        return cardViews[position]
    }

    override fun getCardElevation(): Float {
        return cardElevation
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val itemView = LayoutInflater.from(container.context).inflate(R.layout.pager_plan, container, false)
        container.addView(itemView)
        // bind
        val plan = plans[position]
        bindPlan(plan, itemView)
        // get elevation
        val cardView = itemView.findViewById<CardView>(R.id.card_view)
        // The elevation is captured from the first page whose card reports a nonzero value; while
        // it stays 0, each new page is read again.
        if (cardElevation == 0f) {
            cardElevation = cardView.cardElevation
        }
        // The maximum elevation is eight times the base, so a base of 2 gives 16.
        cardView.maxCardElevation = cardElevation * 8
        cardViews[position] = cardView
        return itemView
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
        // Clears the slot so getCardView stops returning a card that was removed.
        cardViews[position] = null
    }

    override fun getCount(): Int {
        return plans.size
    }

    override fun isViewFromObject(view: View, item: Any): Boolean {
        // instantiateItem returns the page view itself as its key, so an identity comparison
        // matches a page to its key.
        return view === item
    }

    interface PlanActionListener {
        fun onPlanSelected(plan: TrainingPlan)
        fun onPlanEdit(plan: TrainingPlan)
        fun onPlanRename(plan: TrainingPlan)
        fun onPlanDelete(plan: TrainingPlan)
    }
}
