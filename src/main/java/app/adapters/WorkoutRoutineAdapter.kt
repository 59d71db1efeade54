/*
 * Lists workouts behind a leading add entry. A row tap opens the pre-workout screen, and each
 * row's menu opens the editor or calls a delete callback; the add entry opens either the create
 * screen or an upsell dialog. setWorkouts rebuilds the mixed list of one marker Int followed by
 * Workout items, and getItemViewType tells them apart by that Int. onCreateViewHolder and
 * onBindViewHolder switch on the same two values. The add entry's click reads workouts through
 * viewModel in a background coroutine before choosing, on the main thread, what to open.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import app.dialog2.UpsellDialog
import app.level.FitnessLevel
import app.util.MenuHelper
import app.util.ResourceLookup
import app.model.Workout
import app.results.WorkoutViewModel
import com.valvovel.losebellyfat.R
import com.valvovel.losebellyfat.activities.ActivityPreWorkoutRoutine
import com.valvovel.losebellyfat.activities.ActivityWorkoutCreateEdit
import com.bumptech.glide.Glide
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// View types: 10000 is the leading "add workout" entry, 10001 a workout
class WorkoutRoutineAdapter(
    private val isEditable: Boolean,
    private val viewModel: WorkoutViewModel,
    private val itemDeleteListener: (Workout) -> Unit)
      : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds the Int 10000 at index 0, followed by Workout items.
     */
    private val workouts = mutableListOf<Any>()

    /**
     * With setWorkouts given two workouts, positions 0, 1 and 2 return 10000, 10001 and 10001.
     */
    override fun getItemViewType(position: Int): Int {
        // A Workout never equals the Int 10000, so only the leading entry gets the add type.
        return if (workouts[position] == 10000) 10000 else 10001
    }
    /**
     * The Workout references are copied into the adapter's own list, so later changes to the
     * caller's list appear only when setWorkouts is called again.
     */
    fun setWorkouts(workouts: List<Workout>)
    {
        // Clearing first means repeated calls never stack a second add entry.
        this.workouts.clear()
        // The add entry is always present, even for an empty list, so the item count is the number
        // of workouts plus one.
        this.workouts.add(10000)
        this.workouts.addAll(workouts)
        // No diff is computed here; every row rebinds.
        notifyDataSetChanged()
    }
    /**
     * Zero until setWorkouts is first called, since the add entry is only inserted there.
     */
    override fun getItemCount(): Int {
        return workouts.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Switching on holder.itemViewType keeps each cast matched to the holder that
        // onCreateViewHolder built for that same type.
        when(holder.itemViewType){
            10000 -> (holder as AddViewHolder).bind()
            // Only the leading entry has type 10000, so every other element is a Workout.
            10001 -> (holder as WorkoutViewHolder).bind(workouts[position] as Workout)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // getItemViewType only returns 10000 or 10001, so these two branches cover every holder
        // this adapter creates.
        return when (viewType){
            // The add entry's holder gets the view model because its click needs the current
            // workouts.
            10000 -> { val view = inflater.inflate(R.layout.item_workout_add, parent, false)
                AddViewHolder(view, viewModel)
            }
            // Workout rows also get itemDeleteListener, which their menu calls on delete.
            10001 -> { val view = inflater.inflate(R.layout.item_workout, parent, false)
                WorkoutViewHolder(view, viewModel, itemDeleteListener)
            }
            else -> throw NullPointerException()
        }
    }


    /**
     * The viewModel passed here is the adapter's own, so both names refer to the same object.
     */
    inner class AddViewHolder(itemView: View, val viewModel: WorkoutViewModel) : RecyclerView.ViewHolder(itemView){
        fun bind(){
            // The handler is installed again on every bind and keeps no state of its own.
            itemView.setOnClickListener {
                // The workout count is fetched off the main thread. The screen or dialog is then
                // opened on Main.
                CoroutineScope(Dispatchers.Default).launch {
                    // The size of what fetchWorkouts returns decides the gate, so the check
                    // reflects the stored workouts at tap time, not the adapter's list.
                    val count = viewModel.fetchWorkouts()
                    // a new workout is only offered while none exists, unless the list is editable
                    val isGated = count.size >= 1
                    withContext(Dispatchers.Main) {
                        // The context is taken from the clicked view only after the fetch returns,
                        // on Main.
                        val context = itemView.context
                        // With a count of 0, the create screen opens. With a count of 1 in a
                        // non-editable list, the upsell dialog is shown instead.
                        if (isEditable || !isGated) {
                            // An editable list opens the create screen even when three workouts
                            // already exist, since isEditable alone passes the check.
                            ActivityWorkoutCreateEdit.start(context)
                        } else {
                            UpsellDialog(context, R.string.help_text_upsell).show()
                        }
                    }
                }
            }
        }
    }
    /**
     * Every listener set in bind captures the workout of the latest bind, so a recycled holder
     * acts on its new workout.
     */
    inner class WorkoutViewHolder(
        itemView: View,
        private val viewModel: WorkoutViewModel,
        private val itemDeleteListener: (Workout) -> Unit) : RecyclerView.ViewHolder(itemView){

        /**
         * The four views are found once per holder and reused at every rebind.
         */
        private val title : TextView = itemView.findViewById(R.id.title)
        private val level : TextView = itemView.findViewById(R.id.level)
        private val image : AppCompatImageView = itemView.findViewById(R.id.image)
        private val menu : AppCompatImageView = itemView.findViewById(R.id.menu)

        fun bind(workout: Workout){

            // The row tap passes the whole Workout, not its id, to the pre-workout screen.
            itemView.setOnClickListener {   ActivityPreWorkoutRoutine.start(itemView.context, workout)  }
            // The stored fitnessLevel code is mapped to a FitnessLevel by fromCode, and the value
            // goalFor returns for that level is what the level view shows.
            level.setText(FitnessLevel.goalFor(FitnessLevel.fromCode(workout.fitnessLevel)))
            title.text = Workout.getDisplayName(itemView.context, workout)

            // The drawable id is looked up from iconResName at each bind, so a changed name shows
            // after the next setWorkouts.
            Glide.with(itemView.context)
                    .load(ResourceLookup.getDrawableId(itemView.context, workout.iconResName))
                    .into(image)

            menu.setOnClickListener {
                // A new popup is built on each tap of the menu icon and anchored to that icon.
                val popup = PopupMenu(itemView.context, it)
                val inflater = popup.menuInflater
                // menu_workout supplies the edit and delete items matched in the listener below.
                inflater.inflate(R.menu.menu_workout, popup.menu)
                popup.setOnMenuItemClickListener { item ->
                    when (item.itemId){
                     // Passing the workout id opens the editor on that workout; the add entry
                     // starts it without an id.
                     R.id.menu_edit -> {    ActivityWorkoutCreateEdit.start(itemView.context, workout.id) }
                     // The adapter's list is not changed here. It only changes when the caller
                     // calls setWorkouts again.
                     R.id.menu_delete -> {itemDeleteListener.invoke(workout) }
                    }
                    // Every menu click is reported as handled, whatever its id.
                    true
                }
                // MenuHelper.showIcons gets the popup after its menu is inflated and before it is
                // shown.
                MenuHelper.showIcons(popup)
                popup.show()
            }
        }
    }
}
