/*
 * Shows a training plan as a list of numbered day cells, each either a rest day or a workout with
 * its name and icon. The adapter holds the current list, rebuilds every cell when a new list is
 * submitted, and hands each row's day to its view holder. The holder fills the title, subtitle and
 * image, and routes taps on the cell container to the click callback given to the adapter.
 */
package app.adapters

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.format.ThemeDrawables
import app.model.TrainingPlanWorkoutDay
import app.model.Workout
import app.progress.WorkoutScheduleViewModel
import app.util.ResourceLookup
import com.valvovel.losebellyfat.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.ViewTarget

class TrainingDayAdapter(
    private val viewModel: WorkoutScheduleViewModel,
    private val clickListener: (TrainingPlanWorkoutDay) -> Unit
) :
    RecyclerView.Adapter<TrainingDayAdapter.DayViewHolder>() {

    /**
     * Starts empty, so the list shows no rows until submitItems is called.
     */
    private var items: List<TrainingPlanWorkoutDay> = ArrayList()

    /**
     * Keeps the given list reference; notifyDataSetChanged rebinds every visible row because no
     * per-item diff is computed.
     */
    fun submitItems(items: List<TrainingPlanWorkoutDay>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.training_day_item, parent, false)
        return DayViewHolder(view, viewModel, clickListener)
    }

    override fun onBindViewHolder(holder: DayViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class DayViewHolder(
        itemView: View,
        private val viewModel: WorkoutScheduleViewModel,
        private val clickListener: (TrainingPlanWorkoutDay) -> Unit
    ) : RecyclerView.ViewHolder(itemView) {

        private val titleView: TextView = itemView.findViewById(R.id.day_title)
        private val subtitleView: TextView = itemView.findViewById(R.id.day_subtitle)
        private val imageView: AppCompatImageView = itemView.findViewById(R.id.day_image)
        private val container: FrameLayout = itemView.findViewById(R.id.day_container)

        /**
         * Returns Glide's target for the image load; onBindViewHolder ignores it.
         */
        fun bind(trainingPlanWorkoutDay: TrainingPlanWorkoutDay): ViewTarget<ImageView, Drawable> {

            // Set on every bind, so a recycled holder reports the day it now shows rather than the
            // one it showed before.
            container.setOnClickListener {
                clickListener(trainingPlanWorkoutDay)
            }

            // Days are shown one-based: dayIndex 0 displays as 1.
            titleView.text = (trainingPlanWorkoutDay.dayIndex + 1).toString()

            val context = itemView.context

            // A null workout marks a rest day. Both branches set the subtitle colour, the scale
            // type and the image, so nothing from a previously bound day carries over to a
            // recycled holder.
            return if (trainingPlanWorkoutDay.workout == null) {
                subtitleView.setText(R.string.rest_day_label)
                subtitleView.setTextColor(
                    ThemeDrawables.resolveThemeColor(
                        context,
                        android.R.attr.textColorHint
                    )
                )
                imageView.scaleType = ImageView.ScaleType.CENTER

                // Loading into the same ImageView replaces any earlier Glide request for it, so a
                // fast scroll cannot leave a stale icon in the cell.
                Glide.with(context)
                    .load(ContextCompat.getDrawable(context, R.drawable.ic_rest))
                    .into(imageView)
            } else {

                subtitleView.text =
                    Workout.getDisplayName(context, trainingPlanWorkoutDay.workout)
                subtitleView.setTextColor(
                    ThemeDrawables.resolveThemeColor(
                        context,
                        android.R.attr.textColorPrimary
                    )
                )
                imageView.scaleType = ImageView.ScaleType.FIT_CENTER

                // The icon is looked up by its resource name through ResourceLookup, and the
                // resulting drawable id is handed to Glide.
                Glide.with(context)
                    .load(
                        ResourceLookup.getDrawableId(
                            context,
                            trainingPlanWorkoutDay.workout?.iconResName!!
                        )
                    )
                    .into(imageView)
            }
        }
    }
}
