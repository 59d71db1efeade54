/*
 * Lists exercise selections, marks the selected ones with a check, and reports row taps to a
 * callback. updateSelections diffs the new list against the current one, replaces the contents and
 * sends only the changed positions to the RecyclerView, so toggling one selection redraws just the
 * rows that differ.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.model.ExerciseSelection
import com.valvovel.losebellyfat.R
import app.util.ResourceLookup
import app.ui.invisible
import app.ui.show
import com.bumptech.glide.Glide

class SelectionListAdapter(private val listener: (ExerciseSelection) -> Unit) : RecyclerView.Adapter<SelectionListAdapter.SelectionViewHolder>() {
    private val selections = ArrayList<ExerciseSelection>()
    fun updateSelections(exerciseSelectionRecords: List<ExerciseSelection>) {
        // The diff has to run before selections is cleared, because the callback compares against
        // this same list; clearing it first would leave an empty old list to compare.
        val diffCallback = ExerciseSelectionDiffCallback(selections, exerciseSelectionRecords)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        selections.clear()
        selections.addAll(exerciseSelectionRecords)
        // Updates are sent after the contents are replaced, so any rebind they trigger reads the
        // new items.
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int {
        return selections.size
    }

    override fun onBindViewHolder(holder: SelectionViewHolder, position: Int) {
        // A NO_POSITION value returns without binding anything.
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        val currentItem = selections[position]
        holder.bind(currentItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectionViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_workout_selection, parent, false)
        return SelectionViewHolder(itemView, listener)
    }

    class SelectionViewHolder(itemView: View, private val listener: (ExerciseSelection) -> Unit) : RecyclerView.ViewHolder(itemView) {
        private val nameView: TextView
        private val imageView: AppCompatImageView
        private val checkView: AppCompatImageView
        fun bind(exerciseSelection: ExerciseSelection) {
            // Set again on every bind so a recycled row passes along the selection it now shows.
            itemView.setOnClickListener { listener.invoke(exerciseSelection) }
            // The name and the image are both found by looking up resource names stored on the
            // exercise's info.
            val resId: Int = ResourceLookup.getStringId(itemView.context, exerciseSelection.exercise.info.nameRes)
            nameView.text = itemView.context.resources.getString(resId)
            val imageResId: Int = ResourceLookup.getDrawableId(itemView.context, exerciseSelection.exercise.info.instructionRes)
            Glide.with(itemView.context).load(imageResId).into(imageView)
            // The check is shown only while isSelected is true and is made invisible otherwise.
            if (exerciseSelection.isSelected) {
                checkView.show()
            } else {
                checkView.invisible()
            }
        }

        init {
            nameView = itemView.findViewById(R.id.text_view_name)
            imageView = itemView.findViewById(R.id.image_view)
            checkView = itemView.findViewById(R.id.image_view_check)
        }
    }

}
