/*
 * A fluent builder: each setter stores one resource id or listener and returns the same builder,
 * and build inflates the layout and fills it in one pass.
 */
package app.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import com.valvovel.losebellyfat.R

/**
 * Builds a hint card from a layout: the message goes into its `hint_text` view, the action text
 * and click into its `hint_action` view (either may be absent from the layout).
 */
class HintCardBuilder(private val context: Context) {
    /**
     * Zero means unset: build skips a text or action text id still at 0, but layoutId must be set
     * before build because it is always inflated.
     */
    private var layoutId = 0
    private var textId = 0
    private var actionTextId = 0
    private var onAction: ((View) -> Unit)? = null

    fun setLayout(@LayoutRes id: Int) = apply { layoutId = id }
    fun setText(@StringRes id: Int) = apply { textId = id }
    fun setActionText(@StringRes id: Int) = apply { actionTextId = id }
    fun setOnActionClickListener(listener: (View) -> Unit) = apply { onAction = listener }

    fun build(): View {
        // Inflated with no parent and not attached, so nothing here adds the returned view to a
        // container.
        val view = LayoutInflater.from(context).inflate(layoutId, null, false)
        if (textId != 0) view.findViewById<TextView>(R.id.hint_text)?.setText(textId)
        view.findViewById<TextView>(R.id.hint_action)?.let { action ->
            if (actionTextId != 0) action.setText(actionTextId)
            // The click lambda reads onAction when clicked, not now, so a listener set after build
            // still applies and a null one makes the click do nothing.
            action.setOnClickListener { v -> onAction?.invoke(v) }
        }
        return view
    }
}
