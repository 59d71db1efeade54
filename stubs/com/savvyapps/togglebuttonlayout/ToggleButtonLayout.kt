// Stand-in for com.savvyapps:togglebuttonlayout (not served): a row of single-choice toggles, made
// from the layout's app:menu items and/or its child views (a toggle's id is the item's / view's id).
package com.savvyapps.togglebuttonlayout

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MenuInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView

class ToggleButtonLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var onToggledListener: ((ToggleButtonLayout, Toggle, Boolean) -> Unit)? = null

    init {
        orientation = HORIZONTAL
        val menuRes = attrs?.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "menu", 0) ?: 0
        if (menuRes != 0) {
            val menu = PopupMenu(context, this).menu
            MenuInflater(context).inflate(menuRes, menu)
            for (i in 0 until menu.size()) {
                val item = menu.getItem(i)
                addView(TextView(context).apply {
                    id = item.itemId
                    text = item.title
                    gravity = Gravity.CENTER
                }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            }
        }
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        child.setOnClickListener {
            setToggled(child.id, true)
            onToggledListener?.invoke(this, toggleOf(child), true)
        }
    }

    private fun toggleOf(view: View) = Toggle(view.id, (view as? TextView)?.text)

    /** Toggles the toggle with this id on or off; turning one on turns the others off. */
    fun setToggled(toggleId: Int, toggled: Boolean) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.id == toggleId) child.isSelected = toggled
            else if (toggled) child.isSelected = false
        }
    }

    /** Called when the user taps a toggle (not for setToggled). */
    fun setOnToggledListener(listener: (ToggleButtonLayout, Toggle, Boolean) -> Unit) {
        onToggledListener = listener
    }
}
