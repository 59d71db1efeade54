package app.results

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import app.progress.BaseActivity

/**
 * A fragment base class that should be used exclusively with activities that extend [BaseActivity]
 */
abstract class BaseActivityFragment(@LayoutRes layoutId: Int) : Fragment(layoutId) {

    /**
     * Throws IllegalStateException if the host is any other activity, or if the fragment is not
     * attached.
     */
    protected fun isActivityFlagSet(): Boolean {
        return if (requireActivity() is BaseActivity) {
            (requireActivity() as BaseActivity).isFlagSet()
        } else {
            throw IllegalStateException("This fragments activity is not BaseActivity")
        }
    }
}
