/*
 * Shows exercise cards in a RecyclerView and narrows them by a name search. setItems stores the
 * full list in allItems and a copy in displayedItems, which every count and bind reads; the Filter
 * rebuilds displayedItems from allItems and redraws the list. Each row shows a number, a name, a
 * bpm caption and an image, and when unlockedOnly is false a locked exercise swaps its info button
 * for a lock. Taps go to the listener: the row to onExerciseClick, the lock to onPremiumClick and
 * the info menu's entry to onBpmClick.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import app.format.DisplayFormatter
import com.valvovel.losebellyfat.R
import app.util.MenuHelper
import app.util.ResourceLookup
import app.ui.hide
import app.ui.show
import com.valvovel.losebellyfat.data.ExerciseInfo
import com.bumptech.glide.Glide
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.Locale

/**
 * When unlockedOnly is true every row behaves as unlocked, whatever each item's isUnlocked says.
 */
class ExerciseListAdapter(private val unlockedOnly: Boolean, private val context: Context, private val listener: ExerciseListener) : RecyclerView.Adapter<ExerciseListAdapter.ExerciseViewHolder>(), Filterable {
    /**
     * The full unfiltered list, replaced only through setItems; the filter always starts from it,
     * so earlier searches never narrow later ones.
     */
    var allItems: List<ExerciseInfo> = emptyList()
        private set
    /**
     * The rows now on screen; getItemCount and onBindViewHolder both index into it, so it should
     * only change together with a notifyDataSetChanged call.
     */
    var displayedItems: MutableList<ExerciseInfo> = ArrayList()

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * A null or empty query returns allItems unchanged; any other query is lowercased with
             * the default locale and matched as a substring of each localized name, so "PLANK" and
             * "plank" find the same items.
             */
            override fun performFiltering(charSequence: CharSequence?): FilterResults {
                val results: List<ExerciseInfo>? = if (charSequence.isNullOrEmpty()) {
                    allItems
                } else {
                    filterByName(charSequence.toString().lowercase(Locale.getDefault()))
                }
                val filterResults = FilterResults()
                filterResults.values = results
                return filterResults
            }

            override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults) {
                try {
                    // Replacing the list and then notifying keeps the item count and the binds in
                    // step.
                    displayedItems = filterResults.values as MutableList<ExerciseInfo>
                    notifyDataSetChanged()
                } catch (ex: Exception) {
                    FirebaseCrashlytics.getInstance().log("Filter CharSequence = " + charSequence)
                    FirebaseCrashlytics.getInstance().recordException(ex)
                    notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Resolves each item's nameRes to a string id, loads that text and lowercases it the same way
     * as the query, then keeps the items whose name contains the constraint, in allItems order; an
     * empty constraint keeps every item.
     */
    fun filterByName(constraint: String): List<ExerciseInfo> {
        val results: MutableList<ExerciseInfo> = ArrayList()
        for (item in allItems) {
            val nameRes = context.getString(ResourceLookup.getStringId(context, item.nameRes)).lowercase(Locale.getDefault())
            if (nameRes.contains(constraint)) {
                results.add(item)
            }
        }
        return results
    }

    fun setItems(items: List<ExerciseInfo>) {
        allItems = items
        // A separate copy, so later changes to displayedItems leave allItems as it was.
        displayedItems = allItems.toMutableList()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return displayedItems.size
    }

    override fun onBindViewHolder(holder: ExerciseViewHolder, position: Int) {
        holder.bind(displayedItems[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExerciseViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_exercise_info, parent, false)
        return ExerciseViewHolder(listener, itemView)
    }

    inner class ExerciseViewHolder(private val listener: ExerciseListener, itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val nameView = itemView.findViewById<TextView>(R.id.text_view_name)
        private val bpmView = itemView.findViewById<TextView>(R.id.text_view_bpm)
        private val unlockView = itemView.findViewById<AppCompatImageView>(R.id.image_view_unlock)
        private val imageView = itemView.findViewById<AppCompatImageView>(R.id.image_view)
        private val infoView = itemView.findViewById<AppCompatImageView>(R.id.button_more)
        fun bind(exerciseInfo: ExerciseInfo, position: Int) {
            // info button
            if (unlockedOnly || exerciseInfo.isUnlocked) {
                infoView.show()
            } else {
                infoView.hide()
            }
            // lock
            if (unlockedOnly || exerciseInfo.isUnlocked) {
                unlockView.hide()
            } else {
                unlockView.show()
            }
            // The number is position + 1 in the displayed list, so the first row shows 1, and
            // after filtering the numbering starts again from 1.
            nameView.text = DisplayFormatter.formatIntegerWithLabel(itemView.context, position + 1, ResourceLookup.getStringId(itemView.context, exerciseInfo.nameRes))
            // the resource string is filled with the bpm first, then passed through format once more
            bpmView.text = String.format(itemView.context.resources.getString(R.string.caption_approximate_bpm, exerciseInfo.bpm))
            // Listeners are set again on every bind, so a recycled row reports the exercise it now
            // shows rather than an earlier one.
            itemView.setOnClickListener {
                listener.onExerciseClick(exerciseInfo)
            }
            // Tapping the lock calls onPremiumClick without passing the item.
            unlockView.setOnClickListener { listener.onPremiumClick() }
            Glide.with(itemView.context).load(ResourceLookup.getDrawableId(itemView.context, exerciseInfo.instructionRes))
                    .into(imageView)
            // The menu is built on each tap and anchored to the info button; only menu_item_info
            // triggers onBpmClick, and every choice returns true to mark the click as handled.
            infoView.setOnClickListener { v: View? ->
                val popupMenu = PopupMenu(itemView.context, infoView)
                popupMenu.menuInflater.inflate(R.menu.menu_workout_info, popupMenu.menu)
                popupMenu.setOnMenuItemClickListener { item: MenuItem ->
                    val itemId = item.itemId
                    if (itemId == R.id.menu_item_info) {
                        listener.onBpmClick(exerciseInfo)
                    }
                    true
                }
                MenuHelper.showIcons(popupMenu)
                popupMenu.show()
            }
        }
    }

}
