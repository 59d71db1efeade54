/*
 * Shows workout icons in a RecyclerView and decides, per icon, whether a lock badge appears and
 * whether the icon is drawn in grayscale. Row clicks go to onIconSelected and lock clicks go to
 * onPremiumRequested, both on the same IconSelectionListener.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.valvovel.losebellyfat.R
import app.format.ThemeDrawables
import app.model.WorkoutIcon
import app.util.ResourceLookup
import app.ui.hide
import app.ui.invisible
import app.ui.show

class WorkoutIconAdapter(private val hideIcons: Boolean, private val listener: IconSelectionListener) : RecyclerView.Adapter<WorkoutIconAdapter.IconViewHolder>() {

	private var items = listOf<WorkoutIcon>()

	fun setItems(items: List<WorkoutIcon>) {
		this.items = items
		notifyDataSetChanged()
	}

	override fun getItemCount() = items.size

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IconViewHolder {
		val view = LayoutInflater.from(parent.context).inflate(R.layout.item_workout_icon, parent, false)
		return IconViewHolder(listener, view)
	}

	override fun onBindViewHolder(holder: IconViewHolder, position: Int) {
		holder.bind(items[position])
	}

	/**
	 * This is an inner class so that bind can read the adapter's hideIcons flag. The listener is
	 * passed in again and stored as the holder's own field.
	 */
	inner class IconViewHolder(private val listener: IconSelectionListener, itemView: View) : RecyclerView.ViewHolder(itemView) {

		private val iconView: AppCompatImageView = itemView.findViewById(R.id.icon)

		private val lockView: AppCompatImageView = itemView.findViewById(R.id.lock)

		fun bind(workoutIcon: WorkoutIcon) {
			var icon = ContextCompat.getDrawable(itemView.context, ResourceLookup.getDrawableId(itemView.context, workoutIcon.id))
			// There are three cases. With hideIcons set, the lock is hidden and the icon stays in
			// colour. A custom icon shows the lock and keeps its colour. Any other icon has the
			// lock invisible and a grayscale drawable.
			if (hideIcons) {
				lockView.hide()
			} else if (workoutIcon.isCustom) {
				lockView.show()
			} else {
				lockView.invisible()
				icon = ThemeDrawables.toGrayscale(icon!!)
			}
			itemView.setOnClickListener({
				listener.onIconSelected(workoutIcon)
			})
			// Lock clicks go to onPremiumRequested, separate from the row's onIconSelected.
			lockView.setOnClickListener({
				listener.onPremiumRequested()
			})
			iconView.setImageDrawable(icon)
		}
	}
}
