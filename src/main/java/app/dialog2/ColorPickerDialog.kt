/*
 * Shows a Material alert dialog that lets the user choose between a purple and a blue accent
 * color. The stored AppPreferences.appTheme seeds selectedColor. Clicking an option only updates
 * selectedColor and toggles the two check marks. Confirm writes the choice back and posts a
 * ThemeChangedEvent on the default EventBus, while Cancel dismisses the dialog without saving
 * anything.
 */
package app.dialog2

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import org.greenrobot.eventbus.EventBus
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.format.AppPreferences
import app.level.AccentColor
import app.messages.ThemeChangedEvent
import com.valvovel.losebellyfat.R.layout as LayoutIds
import com.valvovel.losebellyfat.R.string as StringIds
import com.valvovel.losebellyfat.R.id as ViewIds

class ColorPickerDialog(private val context: Context) {
    /**
     * Inflated without a parent, so layout params declared on the root element are not applied.
     */
    private val root: ViewGroup = LayoutInflater.from(context).inflate(LayoutIds.colorPicker, null) as ViewGroup // root view of the dialog layout
    private val purpleOption: AppCompatImageView = root.findViewById(ViewIds.purpleOption) // image view of purple option
    private val purpleCheck: AppCompatImageView = root.findViewById(ViewIds.purpleCheck) // check mark view of purple option
    private val blueOption: AppCompatImageView = root.findViewById(ViewIds.blueOption) // image view of blue option
    private val blueCheck: AppCompatImageView = root.findViewById(ViewIds.blueCheck) // check mark view of blue option
    /**
     * Holds the pending choice. It is read from preferences once, at construction, so a theme
     * change made later is not seen by this instance.
     */
    private var selectedColor: AccentColor = AppPreferences.appTheme // selected color

    init {
        purpleOption.setOnClickListener(fun (view: View) = onPurpleClick(view))
        blueOption.setOnClickListener(fun (view: View) = onBlueClick(view))
    }

    private fun onPurpleClick(view: View) = selectColor(AccentColor.PURPLE)

    private fun onBlueClick(view: View) = selectColor(AccentColor.BLUE)

    /**
     * The theme is saved before the event is posted, so any subscriber that handles
     * ThemeChangedEvent reads the new value.
     */
    private fun onConfirmClick(dialog: DialogInterface, which: Int) {
        AppPreferences.appTheme = selectedColor
        EventBus.getDefault().post(ThemeChangedEvent())
        dialog.dismiss()
    }

    private fun onCancelClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    /**
     * Check marks use INVISIBLE rather than GONE, so the option layout does not shift. Any
     * AccentColor other than these two leaves both marks as they were.
     */
    private fun selectColor(color: AccentColor) {
        selectedColor = color
        when (color) {
            AccentColor.PURPLE -> {
                purpleCheck.visibility = View.VISIBLE
                blueCheck.visibility = View.INVISIBLE
            }
            AccentColor.BLUE -> {
                purpleCheck.visibility = View.INVISIBLE
                blueCheck.visibility = View.VISIBLE
            }
            else -> {}
        }
    }

    fun show() {
        // Syncs the check marks to selectedColor before the dialog appears.
        selectColor(selectedColor)

        // Create & show alert dialog
        val alertDialog = MaterialAlertDialogBuilder(context)
            .setView(root)
            .setPositiveButton(StringIds.confirm, fun (dialog: DialogInterface, which: Int) = onConfirmClick(dialog, which))
            .setNegativeButton(StringIds.cancel, fun (dialog: DialogInterface, which: Int) = onCancelClick(dialog, which))
            .create()
        alertDialog.show()
    }
}
