/*
 * Shows a list of alarms in a RecyclerView and sends each edit made on a row back to
 * AlarmViewModel. The adapter keeps its own list, which only setAlarms refills; setAlarms diffs
 * the old contents against the new with AlarmDiffCallback and dispatches the changes. Each
 * AlarmViewHolder binds one Alarm to a time button, an enable switch, a delete icon and seven day
 * check boxes. The switch and check boxes change the bound Alarm in place and then call
 * updateAlarm. The time button hands off to showEditTimePicker and the delete icon to deleteAlarm.
 */
package app.adapters

import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.days.WeekdayLabels
import app.model.Alarm
import app.progress.AlarmViewModel
import com.valvovel.losebellyfat.R
import java.util.Calendar

class AlarmAdapter(private val viewModel: AlarmViewModel) :
    RecyclerView.Adapter<AlarmAdapter.AlarmViewHolder>() {

    /**
     * Takes the view model at creation so its click handlers can reach it without going back to
     * the adapter; the views are looked up once here and reused on every bind.
     */
    class AlarmViewHolder(itemView: View, private val viewModel: AlarmViewModel) :
        RecyclerView.ViewHolder(itemView) {

        private val timeButton: AppCompatButton = itemView.findViewById(R.id.time_button)
        private val enabledSwitch: SwitchCompat = itemView.findViewById(R.id.enabled_switch)
        private val deleteButton: AppCompatImageView = itemView.findViewById(R.id.delete_button)
        private val dayCheckBox0: AppCompatCheckBox = itemView.findViewById(R.id.day_checkbox_0)
        private val dayCheckBox1: AppCompatCheckBox = itemView.findViewById(R.id.day_checkbox_1)
        private val dayCheckBox2: AppCompatCheckBox = itemView.findViewById(R.id.day_checkbox_2)
        private val dayCheckBox3: AppCompatCheckBox = itemView.findViewById(R.id.day_checkbox_3)
        private val dayCheckBox4: AppCompatCheckBox = itemView.findViewById(R.id.day_checkbox_4)
        private val dayCheckBox5: AppCompatCheckBox = itemView.findViewById(R.id.day_checkbox_5)
        private val dayCheckBox6: AppCompatCheckBox = itemView.findViewById(R.id.day_checkbox_6)

        /**
         * Runs on every bind, including when a recycled holder gets a different alarm, so each
         * listener is replaced here to capture the current alarm rather than the one bound before.
         */
        fun bind(alarm: Alarm) {
            enabledSwitch.isChecked = alarm.enabled
            // A click listener fires only on user taps, so setting isChecked just above does not
            // call updateAlarm.
            enabledSwitch.setOnClickListener {
                onEnabledToggled(
                    alarm,
                    this,
                    it
                )
            }

            // Only hour and minute are set, so the calendar keeps today's date and the current
            // seconds, which the time format does not show. DateFormat.getTimeFormat follows the
            // device's 12- or 24-hour setting, so hours 7 and minutes 30 can show as 7:30 AM or as
            // 07:30.
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.HOUR_OF_DAY, alarm.hours)
            calendar.set(Calendar.MINUTE, alarm.minutes)
            timeButton.text = DateFormat.getTimeFormat(itemView.context).format(calendar.time)
            timeButton.setOnClickListener { onTimeClick(this, alarm, it) }

            deleteButton.setOnClickListener { onDeleteClick(this, alarm, it) }

            // Check box n is bound to alarm.days[n], so days must hold at least seven entries;
            // WeekdayLabels.label gives the text for each index.
            bindDay(alarm, dayCheckBox0, 0)
            bindDay(alarm, dayCheckBox1, 1)
            bindDay(alarm, dayCheckBox2, 2)
            bindDay(alarm, dayCheckBox3, 3)
            bindDay(alarm, dayCheckBox4, 4)
            bindDay(alarm, dayCheckBox5, 5)
            bindDay(alarm, dayCheckBox6, 6)
        }

        private fun onEnabledToggled(
            alarm: Alarm,
            holder: AlarmViewHolder,
            view: View,
        ) {
            // The switch has already flipped when the click arrives, so its new state is read back
            // instead of inverting alarm.enabled.
            alarm.enabled = (view as SwitchCompat).isChecked
            holder.viewModel.updateAlarm(alarm)
        }

        private fun onTimeClick(
            holder: AlarmViewHolder,
            alarm: Alarm,
            view: View,
        ) {
            // The row must have been inflated with an AppCompatActivity context, because any other
            // context makes this cast throw ClassCastException.
            val appCompatActivity = holder.itemView.context as AppCompatActivity
            val supportFragmentManager = appCompatActivity.supportFragmentManager
            holder.viewModel.showEditTimePicker(alarm, supportFragmentManager)
        }

        private fun onDeleteClick(
            holder: AlarmViewHolder,
            alarm: Alarm,
            view: View,
        ) {
            holder.viewModel.deleteAlarm(alarm)
        }

        private fun bindDay(
            alarm: Alarm,
            dayCheckBox: AppCompatCheckBox,
            i: Int,
        ) {
            // A day shows as checked only when its entry is exactly 1; any other value shows
            // unchecked.
            dayCheckBox.isChecked = alarm.days[i] == 1
            dayCheckBox.text = WeekdayLabels.label(i)

            dayCheckBox.setOnClickListener {
                onDayToggled(
                    alarm,
                    i,
                    this,
                    it
                )
            }
        }

        private fun onDayToggled(
            alarm: Alarm,
            i: Int,
            holder: AlarmViewHolder,
            view: View,
        ) {
            // Writes 1 or 0, the reverse of the test in bindDay, directly into the Alarm object
            // held in alarms before the view model is told.
            alarm.days[i] = if ((view as AppCompatCheckBox).isChecked) 1 else 0
            holder.viewModel.updateAlarm(alarm)
        }
    }

    /**
     * The adapter owns this list, and only setAlarms changes it.
     */
    private val alarms = ArrayList<Alarm>()

    override fun getItemCount(): Int {
        return alarms.size
    }

    override fun onBindViewHolder(holder: AlarmViewHolder, position: Int) {
        holder.bind(alarms[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlarmViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the layout params from the item layout apply.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.rcv_item_alarm, parent, false)
        return AlarmViewHolder(view, viewModel)
    }

    fun setAlarms(alarms: List<Alarm>) {
        // The diff has to be computed before clear, because AlarmDiffCallback keeps a reference to
        // this same list. Clearing first would leave it an empty old list, so every row would
        // count as newly inserted.
        val diffUtil = DiffUtil.calculateDiff(AlarmDiffCallback(this.alarms, alarms))
        this.alarms.clear()
        this.alarms.addAll(alarms)
        diffUtil.dispatchUpdatesTo(this)
    }
}
