/*
 * Shows a list of exercises in a RecyclerView, one row per exercise. Each row shows a localized
 * name and an image resolved through `ResourceLookup`. The image is loaded with Glide. `setItems`
 * swaps the whole list and redraws every row. A tap on a row sets a transition name on its image
 * and passes the exercise to the click callback given to the constructor.
 */
package app.progress

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.util.ResourceLookup
import com.valvovel.losebellyfat.R
import com.valvovel.losebellyfat.data.Exercise
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.ViewTarget

class ExerciseAdapter(private val itemClickListener: (Exercise) -> Unit) :
        RecyclerView.Adapter<ExerciseAdapter.ExercisesViewHolder>() {

    /**
     * Starts empty, so `getItemCount` is 0 until `setItems` is called.
     */
    private var items: List<Exercise> = ArrayList(0)

    /**
     * Keeps the caller's list by reference with no diffing. A full rebind follows, so the caller
     * should not mutate the list afterwards.
     */
    fun setItems(items: List<Exercise>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExercisesViewHolder {
        // `attachToRoot` is false because RecyclerView attaches the row itself.
        return ExercisesViewHolder(
                itemClickListener,
                LayoutInflater.from(parent.context).inflate(R.layout.row_exercise, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ExercisesViewHolder, position: Int) {
        holder.bind(items[position])
    }

    class ExercisesViewHolder(
            private val itemClickListener: (Exercise) -> Unit, itemView: View,
    ) : RecyclerView.ViewHolder(itemView) {

        private val nameTextView: TextView = itemView.findViewById(R.id.nameTextView2)
        private val imageView: AppCompatImageView = itemView.findViewById(R.id.imageView)

        /**
         * Returns the Glide target; `onBindViewHolder` ignores it.
         */
        fun bind(exercise: Exercise): ViewTarget<ImageView, Drawable> {

            // `nameRes` is first mapped to a string resource id by `ResourceLookup`, then read
            // from the row's resources.
            nameTextView.text = itemView.context.resources.getString(
                ResourceLookup.getStringId(
                    itemView.context,
                    exercise.info.nameRes
                )
            )


            // The image resource id is looked up from `instructionRes`.
            val imageResId = ResourceLookup.getDrawableId(
                itemView.context,
                exercise.info.instructionRes
            )


            // The listener is replaced on each bind, so a recycled holder reports the exercise it
            // currently shows.
            itemView.setOnClickListener {
                // The transition name is set just before the callback, so it is in place when the
                // listener runs.
                imageView.transitionName = "exerciseIconTag"
                itemClickListener(exercise)
            }



            // Loading into the same ImageView makes Glide drop the request left from this view's
            // previous bind.
            return Glide.with(itemView.context)
                .load(imageResId)
                .into(imageView)


        }
    }
}
