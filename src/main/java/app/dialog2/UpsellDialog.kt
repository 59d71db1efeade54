/*
 * Shows an upsell dialog with a message, a close icon that dismisses it and an upgrade button that
 * opens the premium screen. The layout is inflated once, when the object is built. Property
 * initializers run in order, so the views are found, their listeners attached and the message set
 * before show is ever called, and later calls to show reuse that same view.
 */
package app.dialog2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import com.valvovel.losebellyfat.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valvovel.losebellyfat.premium.ActivityPremium
import com.google.android.material.button.MaterialButton

class UpsellDialog(
    private val context: Context,
    private val messageId: Int,
) {

    private var dialog: AlertDialog? = null

    private val content = LayoutInflater.from(context).inflate(R.layout.dialog_upsell, null) as ViewGroup
    private val messageView = content.findViewById<TextView>(R.id.message)
    /**
     * Kept as a field so that its apply block attaches the click listener at construction.
     */
    @Suppress("UNUSED")
    private val closeButton = content.findViewById<AppCompatImageView>(R.id.close).apply {
        setOnClickListener { dismissDialog(it) }
    }
    @Suppress("UNUSED")
    private val upgradeButton = content.findViewById<MaterialButton>(R.id.upgrade).apply {
        setOnClickListener { openPremium(it) }
    }

    init {
        messageView.setText(messageId)

    }


    private fun dismissDialog(view: View) {
        dialog?.dismiss()
    }

    private fun openPremium(view: View) {
        ActivityPremium.start(context)
    }

    fun show() {
        // Each call builds a new dialog and keeps only the latest for dismissDialog. The view is
        // taken off an earlier dialog before it is added to the new one.
        (content.parent as? ViewGroup)?.removeView(content)
        dialog = MaterialAlertDialogBuilder(context).setView(content).create().also { it.show() }
    }
}
