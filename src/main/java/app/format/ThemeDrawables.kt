package app.format

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.core.graphics.drawable.DrawableCompat

/**
 * Helpers that depend on an Android context or drawable:
 * grayscaling a drawable and reading theme attributes.
 */
object ThemeDrawables {

    /**
     * Set a zero-saturation colour filter on the wrapped, mutated [drawable] and
     * return [drawable].
     */
    fun toGrayscale(drawable: Drawable): Drawable {
        val matrix = ColorMatrix()
        matrix.setSaturation(0f)
        val filter = ColorMatrixColorFilter(matrix)
        val result = DrawableCompat.wrap(drawable)
        // mutate() gives this drawable its own state, so the filter does not reach other drawables
        // loaded from the same resource.
        result.mutate().setColorFilter(filter)
        return drawable
    }

    /**
     * Resolve a theme colour attribute ([attr]) for the current theme.
     */
    fun resolveThemeColor(context: Context, attr: Int): Int {
        val typedValue = TypedValue()
        val attributes = context.obtainStyledAttributes(typedValue.data, intArrayOf(attr))
        // Returns 0 when the attribute does not resolve to a colour.
        val color = attributes.getColor(0, 0)
        // Recycle only after reading; the TypedArray must not be used after this call.
        attributes.recycle()
        return color
    }
}
