/*
 * Shows exercises as rows with a looked-up name, a formatted duration and an instruction image,
 * and hands a tapped row's exercise plus the whole list to an ExerciseClickCallback. Assigning
 * exercises triggers a full rebind, and onBindViewHolder then passes the item at each position to
 * its holder's bind. That bind sets the texts, the click handler and the Glide load. The holder is
 * an inner class, so its click handler reads the adapter's exercises when the tap happens, not
 * when the row was bound.
 */
package app.adapters

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ExerciseClickCallback
import app.format.DisplayFormatter
import com.valvovel.losebellyfat.R
import app.util.ResourceLookup
import com.valvovel.losebellyfat.data.Exercise
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target

class ExercisePreviewAdapter(
    private val listener: ExerciseClickCallback
) :
    RecyclerView.Adapter<ExercisePreviewAdapter.ExerciseViewHolder>() {

    /**
     * Assigning a list rebinds every row with notifyDataSetChanged, without item animations.
     */
    var exercises: List<Exercise> = ArrayList(0)
        set(value) {
            // The list is kept by reference, not copied, so a caller that later changes the same
            // object changes what getItemCount and onBindViewHolder see, even before any notify.
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExerciseViewHolder {
        // All rows share one layout, so viewType is ignored; attachToRoot is false because
        // RecyclerView adds the view itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.rcv_item_exercise_new, parent, false)
        // Every holder gets the adapter's own listener, so all rows report to the same callback.
        return ExerciseViewHolder(listener, view)
    }

    override fun onBindViewHolder(holder: ExerciseViewHolder, position: Int) {
        // The position is always below getItemCount, so this index holds as long as the list only
        // changes through its setter.
        holder.bind(exercises[position])
    }

    /**
     * An empty list, including the initial one, gives zero rows.
     */
    override fun getItemCount() = exercises.size

    /**
     * Inner so that the click handler can reach the outer adapter's exercises.
     */
    inner class ExerciseViewHolder(
        private val listener: ExerciseClickCallback,
        itemView: View,
    ) : RecyclerView.ViewHolder(itemView) {
        /**
         * The three views are found once, when the holder is created, and reused at every rebind.
         */
        private val titleText: TextView = itemView.findViewById(R.id.title_text)
        private val durationText: TextView = itemView.findViewById(R.id.duration_text)
        private val imageView: AppCompatImageView = itemView.findViewById(R.id.image_view)

        /**
         * Returns the Glide target, but onBindViewHolder ignores the returned value.
         */
        fun bind(exercise: Exercise): Target<Drawable> {
            val context = itemView.context
            // The string id comes from ResourceLookup for info.nameRes and the text from the
            // context's resources, so it follows that context's locale.
            titleText.text =
                itemView.context.resources.getString(ResourceLookup.getStringId(context, exercise.info.nameRes))
            // Only the number goes through DisplayFormatter; no unit text is added here.
            durationText.text = DisplayFormatter.formatLocalizedInt(context, exercise.duration)

            // The whole list is handed to the callback cast to ArrayList. Any list assigned to
            // exercises must therefore be an ArrayList at runtime, or a click throws
            // ClassCastException.
            itemView.setOnClickListener { itemView ->
                listener.invoke(
                    exercise,
                    exercises as ArrayList<Exercise>
                )
            }

            // Glide.with ties the load to the context's lifecycle. Loading into the same ImageView
            // cancels that view's earlier request when the holder is recycled.
            return Glide.with(itemView.context)
                .load(ResourceLookup.getDrawableId(context, exercise.info.instructionRes))
                .into(imageView)
        }
    }
}
