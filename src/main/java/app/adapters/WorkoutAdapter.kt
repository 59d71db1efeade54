/*
 * Lists workouts in a RecyclerView for picking one. The row menu is hidden at inflation, and each
 * row click passes its Workout to the listener. setItems keeps the given list itself and redraws
 * every row.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.valvovel.losebellyfat.R
import app.level.FitnessLevel
import app.model.Workout
import app.util.ResourceLookup
import app.ui.invisible
import app.ui.show
import com.bumptech.glide.Glide

class WorkoutAdapter(private val listener: (Workout) -> Unit) : RecyclerView.Adapter<WorkoutAdapter.WorkoutViewHolder>() {

	private var items: List<Workout> = mutableListOf()

	fun setItems(items: List<Workout>) {
		this.items = items
		notifyDataSetChanged()
	}

	override fun getItemCount() = items.size

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WorkoutViewHolder {
		val view = LayoutInflater.from(parent.context).inflate(R.layout.item_workout, parent, false)
		view.findViewById<View>(R.id.menu).visibility = View.GONE // the picker has no edit / delete menu
		return WorkoutViewHolder(listener, view)
	}

	override fun onBindViewHolder(holder: WorkoutViewHolder, position: Int) {
		holder.bind(items[position])
	}

	class WorkoutViewHolder(private val listener: (Workout) -> Unit, itemView: View) : RecyclerView.ViewHolder(itemView) {

		private val titleView: TextView = itemView.findViewById(R.id.title)

		private val goalView: TextView = itemView.findViewById(R.id.duration)

		private val iconView: AppCompatImageView = itemView.findViewById(R.id.icon)

		fun bind(workout: Workout) {
			titleView.text = Workout.getDisplayName(itemView.context, workout)
			// Only the workout with id 1 shows its goal text. Every other row calls invisible(),
			// yet the goal text is still set on all of them.
			if (workout.id == 1) {
				goalView.show()
			} else {
				goalView.invisible()
			}
			goalView.setText(FitnessLevel.goalFor(FitnessLevel.fromCode(workout.fitnessLevel)))

			// The icon's resource id is looked up from its name, then Glide loads it into the
			// image view.
			Glide.with(itemView.context).load(ResourceLookup.getDrawableId(itemView.context, workout.iconResName)).into(iconView)

			// This is reassigned on every bind so a recycled row reports the workout it now shows.
			itemView.setOnClickListener {
				listener.invoke(workout)
			}
		}
	}
}
