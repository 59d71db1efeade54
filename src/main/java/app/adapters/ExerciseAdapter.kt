/*
 * Shows exercises in a RecyclerView list, each row with its number, name, duration, thumbnail and
 * buttons that forward edits to the WorkoutViewModel. The adapter keeps its own mutable list, and
 * that list changes only through updateExercises and onItemMove. updateExercises replaces the
 * contents and animates the difference with DiffUtil. Drag moves reorder the list in place, and
 * saveOrder then sends the reordered list to the view model with renumbered positions. Duration,
 * delete and detail buttons never touch the list directly; they call the view model or launch an
 * activity.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.format.DisplayFormatter
import app.format.ScaleAnimator
import app.util.ResourceLookup
import app.progress.WorkoutViewModel
import app.touch.DragStartListener
import app.touch.ItemTouchAdapter
import com.valvovel.losebellyfat.R
import com.valvovel.losebellyfat.activities.ActivityExerciseSwap
import com.valvovel.losebellyfat.data.Exercise
import com.bumptech.glide.Glide
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.Collections

class ExerciseAdapter(
    private val viewModel: WorkoutViewModel,
    private val dragStartListener: DragStartListener,
    private val clickListener: (Exercise, ArrayList<Exercise>) -> Unit
) : RecyclerView.Adapter<ExerciseAdapter.ExerciseViewHolder>(), ItemTouchAdapter {

    /**
     * Holders read this list directly, and the row click listener is given this list itself rather
     * than a copy.
     */
    val exercises = mutableListOf<Exercise>()

    fun bindHolder(holder: ExerciseViewHolder, position: Int) {
        // A holder reports RecyclerView.NO_POSITION after being detached from the adapter.
        // Indexing with it would throw, so binding is skipped.
        if(position == RecyclerView.NO_POSITION)
            return
        holder.bind(exercises[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExerciseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_exercise, parent, false)
        return ExerciseViewHolder(view, viewModel, clickListener, dragStartListener)
    }

    fun updateExercises(exercises: List<Exercise>) {
        // The diff must be calculated before the list is cleared, because the callback is given
        // this same list as its old contents.
        val diffCallback = ExerciseDiffCallback(this.exercises, exercises)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        this.exercises.clear()
        this.exercises.addAll(exercises)
        // Updates are dispatched only after the list holds the new items, so any rebinding they
        // trigger reads the new contents.
        diffResult.dispatchUpdatesTo(this)
    }


    override fun saveOrder() {
        // Positions are 1-based: the item at index 0 is saved with position 1.
        val updatedList = exercises.mapIndexed { i, exercise -> exercise.copy(position = i + 1) }
        viewModel.replaceExercises(ArrayList(updatedList))
    }

    override fun onItemDismiss(position: Int) {
        // NO-OP
    }

    /**
     * Moves the item with adjacent swaps, shifting the items in between by one. For example,
     * moving from 1 to 3 in [A,B,C,D] gives [A,C,B,D] and then [A,C,D,B]. Only the local list
     * changes here; saveOrder persists it.
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(exercises, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(exercises, i, i - 1)
            }
        }
        notifyItemMoved(fromPosition, toPosition)
        return true
    }

    override fun getItemCount(): Int {
        return exercises.size
    }

    override fun onBindViewHolder(holder: ExerciseViewHolder, position: Int) {
        bindHolder(holder, position)
    }

    inner class ExerciseViewHolder(
        itemView: View,
        private val viewModel: WorkoutViewModel,
        private val clickListener: (Exercise, ArrayList<Exercise>) -> Unit,
        private val dragStartListener: DragStartListener
    ) : RecyclerView.ViewHolder(itemView) {

        private val title: TextView = itemView.findViewById(R.id.exercise_name)
        private val duration: TextView = itemView.findViewById(R.id.exercise_duration)
        private val image: AppCompatImageView = itemView.findViewById(R.id.exercise_thumbnail)
        private val up: AppCompatImageView = itemView.findViewById(R.id.exercise_up)
        private val down: AppCompatImageView = itemView.findViewById(R.id.exercise_down)
        private val drag: AppCompatImageView = itemView.findViewById(R.id.exercise_drag)
        private val delete: AppCompatImageView = itemView.findViewById(R.id.exercise_delete)
        private val details: AppCompatImageView = itemView.findViewById(R.id.exercise_edit)

        fun bind(exercise: Exercise, position: Int) {
            // Logs every bind to Crashlytics so the position and exercise appear in crash reports.
            FirebaseCrashlytics.getInstance().log("bind item position  = $position")
            FirebaseCrashlytics.getInstance().log("bind item exercise  = $exercise")
            // The cast succeeds because mutableListOf creates an ArrayList on the JVM.
            itemView.setOnClickListener { clickListener.invoke(exercise, exercises as ArrayList<Exercise>) }

            val context = itemView.context
            // The shown number is the 1-based row index, not the exercise's stored position.
            val displayPosition = position + 1
            title.text = DisplayFormatter.formatIntegerWithLabel(context, displayPosition, ResourceLookup.getStringId(context, exercise.info.nameRes))
            duration.text = DisplayFormatter.formatLocalizedInt(context, exercise.duration)

            val imgResId = ResourceLookup.getDrawableId(itemView.context, exercise.info.instructionRes)
            Glide.with(itemView.context).load(imgResId).into(image)

            up.setOnClickListener { viewModel.increaseDuration(exercise) }
            down.setOnClickListener { viewModel.decreaseDuration(exercise) }
            // A press on the handle starts the drag at once and consumes the event. Every other
            // action returns false.
            drag.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    ScaleAnimator.pulse(itemView)
                    dragStartListener.onStartDrag(this)
                    return@setOnTouchListener true
                }
                return@setOnTouchListener false
            }

            delete.setOnClickListener {
                viewModel.removeExercise(exercise)
            }

            // The context must be an AppCompatActivity, or this cast throws. The thumbnail view is
            // passed along with the exercise.
            details.setOnClickListener { ActivityExerciseSwap.launch(itemView.context as AppCompatActivity, exercise, image) }
        }
    }
}
