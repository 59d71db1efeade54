/*
 * Lists weight records in a RecyclerView and shows each record's date, weight, BMI and goal in the
 * unit chosen in AppPreferences. Records hold kilograms and are converted for display only, at
 * bind time. The adapter keeps its own list, which submitRecords replaces through a DiffUtil pass
 * with WeightDiffCallback. Row actions go back through the three constructor callbacks. The popup
 * menu's edit item opens a WeightDialog wired to the change and unit listeners, and its delete
 * item hands the record to itemDeleteListener.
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
import app.dialog2.WeightDialog
import app.format.AppPreferences
import app.format.BodyMetrics
import app.format.DisplayFormatter
import app.level.WeightUnit
import app.listeners.UnitsChangeListener
import app.listener.WeightChangeListener
import app.model.Weight
import com.valvovel.losebellyfat.R
import app.util.MenuHelper
import app.util.UnitConverter
import kotlin.math.abs

class WeightRecordAdapter(
    private val weightChangeListener: WeightChangeListener,
    private val unitsChangeListener: UnitsChangeListener,
    private val itemDeleteListener: (Weight) -> Unit
) :
    RecyclerView.Adapter<WeightRecordAdapter.WeightViewHolder>() {

    /**
     * Receives the adapter's listeners at creation so its menu handlers can reach them without a
     * reference back to the adapter.
     */
    class WeightViewHolder(
        itemView: View,
        private val weightChangeListener: WeightChangeListener,
        private val unitsChangeListener: UnitsChangeListener,
        private val itemDeleteListener: (Weight) -> Unit
    ) :
        RecyclerView.ViewHolder(itemView) {

        private val weightText: TextView = itemView.findViewById(R.id.weight_text)
        private val weightValueText: TextView = itemView.findViewById(R.id.weight_value_text)
        private val weightUnitText: TextView = itemView.findViewById(R.id.weight_unit_text)
        private val metricValueText: TextView = itemView.findViewById(R.id.metric_value_text)
        private val metricUnitText: TextView = itemView.findViewById(R.id.metric_unit_text)
        private val secondaryText: TextView = itemView.findViewById(R.id.secondary_text)
        private val menuButton: AppCompatImageView = itemView.findViewById(R.id.menu_button)

        /**
         * Every value shown is derived from the record plus the unit preference read at this
         * moment, so a change of unit shows only after the rows are rebound.
         */
        fun bind(weight: Weight) {
            val context = itemView.context
            weightText.text = DisplayFormatter.formatDateWithWeekday(context, weight.date)
            // BMI is computed from the kilogram value whatever unit is chosen for display.
            secondaryText.text = BodyMetrics.formatBmi(context, weight.weight)
            // The icon goes on the left of the goal text and is picked from the signed goal. The
            // goal text itself goes through abs, so goals of -2.5 and 2.5 produce the same text
            // and only the icon differs.
            metricValueText.setCompoundDrawablesWithIntrinsicBounds(
                ChartStyle.trendIcon(context, weight.goal),
                null,
                null,
                null
            )
            when (AppPreferences.unitWeight) {
                WeightUnit.KG -> {
                    weightValueText.text =
                        DisplayFormatter.formatDecimal(weight.weight, 1)
                    weightUnitText.setText(R.string.unit_kg)
                    metricValueText.text = DisplayFormatter.formatDecimal(abs(weight.goal), 1)
                    metricUnitText.setText(R.string.unit_kg)
                }

                WeightUnit.LB -> {
                    // Weight and goal go through the same conversion, so both texts match the unit
                    // label set next to them.
                    weightValueText.text =
                        DisplayFormatter.formatDecimal(UnitConverter.kgToPounds(weight.weight), 1)
                    weightUnitText.setText(R.string.unit_lb)
                    metricValueText.text =
                        DisplayFormatter.formatDecimal(abs(UnitConverter.kgToPounds(weight.goal)), 1)
                    metricUnitText.setText(R.string.unit_lb)
                }

                // In stones the formatter builds the whole text, so both unit labels are cleared;
                // otherwise a recycled row would keep a kg or lb label from its earlier bind.
                WeightUnit.ST -> {
                    weightValueText.text = BodyMetrics.formatWeightStonePounds(
                        context,
                        UnitConverter.kgToStones(weight.weight),
                        20
                    )
                    weightUnitText.setText("")
                    metricValueText.text = BodyMetrics.formatWeightStonePounds(
                        context,
                        abs(UnitConverter.kgToStones(weight.goal)),
                        14
                    )
                    metricUnitText.setText("")
                }
            }

            // The listener is set again on every bind so the menu acts on the record now shown,
            // not on one bound before recycling.
            menuButton.setOnClickListener { showPopupMenu(this.itemView, weight, this, it) }
        }

        private fun showPopupMenu(
            itemView: View,
            weight: Weight,
            holder: WeightViewHolder,
            anchor: View,
        ) {
            // A new PopupMenu is built on each tap and anchored to the tapped button.
            val popupMenu = PopupMenu(itemView.context, anchor)
            popupMenu.menuInflater.inflate(R.menu.iw_menu, popupMenu.menu)
            popupMenu.setOnMenuItemClickListener {
                onMenuItemSelected(itemView, weight, holder, it)
            }
            MenuHelper.showIcons(popupMenu)
            popupMenu.show()
        }

        private fun onMenuItemSelected(
            itemView: View,
            weight: Weight,
            holder: WeightViewHolder,
            item: MenuItem,
        ): Boolean {
            when (item.itemId) {
                // The dialog receives weight.copy() rather than the instance held in
                // weightRecords. Its result comes back through weightChangeListener, not through
                // this adapter.
                R.id.edit -> WeightDialog(
                    itemView.context,
                    weight.copy(),
                    holder.weightChangeListener,
                    holder.unitsChangeListener,
                    2
                ).show()

                R.id.delete -> holder.itemDeleteListener.invoke(weight)
            }
            // Returning true marks the click as handled for every item, including ids that match
            // neither branch.
            return true
        }
    }

    /**
     * The adapter owns this list, and only submitRecords changes it.
     */
    private val weightRecords = ArrayList<Weight>()

    override fun onBindViewHolder(holder: WeightViewHolder, position: Int) {
        holder.bind(weightRecords[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WeightViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.rcv_item_weight_new, parent, false)
        return WeightViewHolder(
            view,
            weightChangeListener,
            unitsChangeListener,
            itemDeleteListener
        )
    }

    fun submitRecords(weightRecords: List<Weight>) {
        // calculateDiff queries WeightDiffCallback before it returns and is given
        // this.weightRecords itself, so the old contents must still be in place here.
        val diffResult = DiffUtil.calculateDiff(WeightDiffCallback(this.weightRecords, weightRecords))
        this.weightRecords.clear()
        this.weightRecords.addAll(weightRecords)
        // Dispatching after the list is refilled makes the notifications agree with what
        // getItemCount and onBindViewHolder now read.
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int {
        return weightRecords.size
    }
}
