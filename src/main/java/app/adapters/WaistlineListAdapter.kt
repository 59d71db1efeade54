/*
 * Lists waist measurements with their date and change, shown in the preferred length unit.
 * updateRecords diffs the new list against the current records, replaces them and sends the
 * changes to the RecyclerView. Each row reads AppPreferences.unitWaistline when it binds, so a
 * unit change appears as rows are rebound. A row's menu either opens WaistlineDialog on a copy of
 * the record, passing the two change listeners on, or hands the record to deleteListener.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.chart.ChartStyle
import app.dialog2.WaistlineDialog
import app.format.AppPreferences
import app.format.DisplayFormatter
import app.level.LengthUnit
import app.listeners.WaistlineChangeListener
import app.listeners.UnitsChangeListener
import app.model.Waistline
import com.valvovel.losebellyfat.R
import app.util.MenuHelper
import app.util.UnitConverter
import kotlin.math.abs

class WaistlineListAdapter(private val waistlineListener: WaistlineChangeListener, private val unitsListener: UnitsChangeListener, private val deleteListener: (Waistline) -> Unit) : RecyclerView.Adapter<WaistlineListAdapter.WaistlineViewHolder>() {
    private val records = ArrayList<Waistline>()
    fun updateRecords(waistlineRecords: List<Waistline>) {
        // The diff runs before records is cleared, because the callback compares against this same
        // list.
        val diffCallback = WaistlineDiffCallback(records, waistlineRecords)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        records.clear()
        records.addAll(waistlineRecords)
        // Updates are sent after the contents are replaced, so rebinds read the new records.
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int {
        return records.size
    }

    override fun onBindViewHolder(holder: WaistlineViewHolder, position: Int) {
        val currentItem = records[position]
        holder.bind(currentItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WaistlineViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_waistline, parent, false)
        return WaistlineViewHolder(itemView, waistlineListener, unitsListener, deleteListener)
    }

    class WaistlineViewHolder(itemView: View, private val waistlineListener: WaistlineChangeListener, private val unitsListener: UnitsChangeListener, private val deleteListener: (Waistline) -> Unit) : RecyclerView.ViewHolder(itemView) {
        private val dateView: TextView
        private val waistView: TextView
        private val unitView: TextView
        private val changeView: TextView
        private val changeUnitView: TextView
        private val deleteButton: AppCompatImageView
        fun bind(waistline: Waistline) {
            val context = itemView.context
            dateView.text = DisplayFormatter.formatDateWithWeekday(context, waistline.date)
            // The trend icon is picked from the signed goal value, while the text below shows only
            // its magnitude, so the icon carries the direction of the change.
            changeView.setCompoundDrawablesWithIntrinsicBounds(ChartStyle.trendIcon(context, waistline.goal), null, null, null)
            when (AppPreferences.unitWaistline) {
                LengthUnit.CM -> {
                    waistView.text = DisplayFormatter.formatDecimal(waistline.waistline, 1)
                    unitView.setText(R.string.cm)
                    // For example, a goal of -1.5 shows as "1.5" next to the cm label.
                    changeView.text = DisplayFormatter.formatDecimal(abs(waistline.goal), 1)
                    changeUnitView.setText(R.string.cm)
                }
                LengthUnit.IN -> {
                    // The CM branch shows the stored values as they are, and this branch passes
                    // them through cmToInches before formatting.
                    waistView.text = DisplayFormatter.formatDecimal(UnitConverter.cmToInches(waistline.waistline), 1)
                    unitView.setText(R.string.inch)
                    // abs is taken after conversion, so the inch text is also only a magnitude.
                    changeView.text = DisplayFormatter.formatDecimal(abs(UnitConverter.cmToInches(waistline.goal)), 1)
                    changeUnitView.setText(R.string.inch)
                }
                else -> {
                }
            }
            // This button opens a popup menu with edit and delete entries.
            deleteButton.setOnClickListener {
                val popupMenu = PopupMenu(context, deleteButton)
                popupMenu.menuInflater.inflate(R.menu.menu_record, popupMenu.menu)
                popupMenu.setOnMenuItemClickListener { item: MenuItem ->
                    when (item.itemId) {
                        R.id.menu_item_edit -> {
                            // The dialog gets a copy, so changes made in it do not alter the
                            // record held in records.
                            val dialog = WaistlineDialog(context, waistline.copy(), waistlineListener, unitsListener, 4)
                            dialog.show()
                        }
                        R.id.menu_item_delete -> {
                            // Delete passes the record from the list itself, not a copy.
                            deleteListener.invoke(waistline)
                        }
                    }
                    // Every choice returns true, which marks the click as handled.
                    true
                }
                MenuHelper.showIcons(popupMenu)
                popupMenu.show()
            }
        }

        init {
            dateView = itemView.findViewById(R.id.text_view_date)
            waistView = itemView.findViewById(R.id.text_view_waistline)
            unitView = itemView.findViewById(R.id.text_view_waistline_unit)
            changeView = itemView.findViewById(R.id.text_view_change)
            changeUnitView = itemView.findViewById(R.id.text_view_change_unit)
            deleteButton = itemView.findViewById(R.id.button_more)
        }
    }

}
