package app.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.button.MaterialButton

/** Builds a hint card: the given layout with an action button under it that runs the click handler. */
class HintCardBuilder(private val context: Context) {
    private var layoutId = 0
    private var textId = 0
    private var actionTextId = 0
    private var onClick: (View) -> Unit = {}

    fun setLayout(layoutId: Int) = apply { this.layoutId = layoutId }
    fun setText(textId: Int) = apply { this.textId = textId }
    fun setActionText(actionTextId: Int) = apply { this.actionTextId = actionTextId }
    fun setOnClick(onClick: (View) -> Unit) = apply { this.onClick = onClick }
    fun setOnActionClickListener(onClick: (View) -> Unit) = setOnClick(onClick)

    fun build(): View {
        val card = LayoutInflater.from(context).inflate(layoutId, null) as ViewGroup
        if (textId != 0) (card.getChildAt(0) as? TextView)?.setText(textId)
        card.addView(MaterialButton(context).apply {
            if (actionTextId != 0) setText(actionTextId)
            setOnClickListener(onClick)
        })
        return card
    }
}
