/*
 * Shows one day's workout history as a list inside a Material alert dialog. Construction inflates
 * the layout, asks the repository for the day's records as LiveData and starts observing it, so
 * loading begins before the dialog is shown. Each emission puts a new HistoryAdapter filled with
 * that list on the recycler. show() builds the dialog with the formatted date as its title, and
 * any dismissal removes the owner's observers so the list stops updating.
 */
package app.dialog2

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.format.DisplayFormatter
import app.level.FitnessLevel
import app.model.HistoryRecord
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valvovel.losebellyfat.R
import com.valvovel.losebellyfat.core.App
import com.prolificinteractive.materialcalendarview.CalendarDay

/**
 * dayMillis is used only to format the title, and day is used only to query the records.
 */
class HistoryDialog(
    private val context: Context,
    private val dayMillis: Long,
    day: CalendarDay,
) {
    /**
     * The view is inflated with no parent and gets one only when show passes it to the dialog
     * builder.
     */
    private val container =
        LayoutInflater.from(context).inflate(R.layout.dialog_history, null) as ViewGroup
    private val recycler: RecyclerView = container.findViewById(R.id.recycler_history)
    private lateinit var dialog: AlertDialog
    /**
     * The query runs when the object is constructed, so records can reach the adapter before show
     * is called.
     */
    private val historyLiveData = App.repository.getHistoryRecordsForDay(day)

    init {
        recycler.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        recycler.layoutManager = LinearLayoutManager(context)
        // The context must also be a LifecycleOwner, or this cast throws. Observation follows that
        // owner's lifecycle until the dialog is dismissed.
        historyLiveData.observe(context as LifecycleOwner) { history ->
            recycler.adapter = HistoryAdapter().also {
                // Each emission replaces the whole adapter instead of updating the old one. The
                // list is cast to ArrayList, so the repository's list must have that runtime type
                // or the cast throws.
                it.setItems(history as ArrayList<HistoryRecord>)
            }
        }
    }

    /**
     * The dismiss listener clears every observer this owner has on historyLiveData. Without it,
     * emissions would keep rebuilding the adapter for as long as the owner lives.
     */
    fun show() {
        dialog = MaterialAlertDialogBuilder(context)
            .setTitle(DisplayFormatter.formatDateWithWeekday(context, dayMillis))
            .setView(container)
            .setNegativeButton(R.string.close) { dialogInterface, which -> onCloseClick(dialogInterface, which) }
            .setOnDismissListener { historyLiveData.removeObservers(context as LifecycleOwner) }
            .create()

        dialog.show()
    }

    /**
     * The button only dismisses the dialog. The cleanup sits in the dismiss listener, which also
     * runs when the dialog is closed in other ways, such as the back key.
     */
    private fun onCloseClick(dialogInterface: DialogInterface, which: Int) {
        dialogInterface.dismiss()
    }

    class HistoryAdapter : RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder>() {
        private var items = ArrayList<HistoryRecord>(0)

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): HistoryViewHolder = HistoryViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_history, parent, false)
        )

        override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
            items[position].let(holder::bind)
        }

        override fun getItemCount(): Int = items.size

        fun setItems(items: ArrayList<HistoryRecord>) {
            // The adapter keeps the caller's list reference, and notifyDataSetChanged rebinds
            // every row because no diff is computed.
            this.items = items
            notifyDataSetChanged()
        }

        inner class HistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            private val titleView: TextView = itemView.findViewById(R.id.text_workout_name)
            private val amountView: TextView = itemView.findViewById(R.id.text_amount)
            private val rangeView: TextView = itemView.findViewById(R.id.text_time_range)
            private val durationView: TextView = itemView.findViewById(R.id.text_duration)

            fun bind(record: HistoryRecord) {
                titleView.text = record.workoutName
                amountView.setText(FitnessLevel.goalFor(FitnessLevel.fromCode(record.fitnessLevel)))
                rangeView.text = String.format(
                    "%s - %s",
                    DisplayFormatter.formatTime(itemView.context, record.timestampStart),
                    DisplayFormatter.formatTime(itemView.context, record.timestampEnd)
                )
                // For example, a start of 10:00:00.000 and an end of 10:45:30.000 differ by
                // 2,730,000 ms, which gives 2730 s. 2730 / 60 gives 45 minutes, and the leftover
                // 30 seconds are dropped by integer division.
                val durationSeconds =
                    ((record.timestampEnd - record.timestampStart).toInt() / 1000)
                durationView.text = DisplayFormatter.formatHoursMinutes(itemView.context, durationSeconds / 60)
            }
        }
    }
}
