/*
 * Builds a Material dialog that shows the icon, name and description of a trophy, with a single
 * close button. The constructor looks up the trophy type and fills the inflated views; show() then
 * wraps them in a new dialog.
 */
package app.dialog2

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.model.Trophy
import app.model.TrophyType
import com.valvovel.losebellyfat.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class TrophyDialog(private val context: Context, trophy: Trophy) {
	/**
	 * Inflated with no parent so it can be passed to setView.
	 */
	private val container = LayoutInflater.from(context).inflate(R.layout.dialog_trophy, null) as ViewGroup

	private val trophyIcon = container.findViewById<AppCompatImageView>(R.id.trophy_icon)
	private val titleView = container.findViewById<TextView>(R.id.trophy_title)
	private val descriptionView = container.findViewById<TextView>(R.id.trophy_description)

	init {
		// The trophy's id is treated as a TrophyType number, and all three displayed values come
		// from that one lookup.
		val trophyType = TrophyType.findByNumber(trophy.id)
		trophyIcon.setImageDrawable(Trophy.getIcon(context, trophyType))
		titleView.setText(Trophy.getName(context, trophyType))
		descriptionView.setText(Trophy.getDescription(context, trophyType))
	}

	private fun onDismissClick(dialog: DialogInterface, which: Int) {
		dialog.dismiss()
	}

	/**
	 * Each call builds a new dialog and keeps no reference to it, so only its close button or the
	 * user can dismiss it.
	 */
	fun show() {
		val dialog = MaterialAlertDialogBuilder(context)
			.setView(container)
			.setNegativeButton(R.string.close) { dialog1, which -> onDismissClick(dialog1, which) }
			.create()
		dialog.show()
	}
}
