/*
 * Supplies the onboarding stepper with its three step fragments in order: gender, height, then
 * weight.
 */
package app.onboarding

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.stepstone.stepper.Step
import com.stepstone.stepper.adapter.AbstractFragmentStepAdapter

class OnboardingPagerAdapter(fm: FragmentManager, context: Context) :
    AbstractFragmentStepAdapter(fm, context) {

    override fun createStep(position: Int): Step {
        val fragment: Step
        // Each call builds a fresh fragment; any position outside 0 to 2 throws
        // IllegalArgumentException.
        when (position) {
            0 -> {
                fragment = GenderStepFragment()
            }
            1 -> {
                fragment = HeightStepFragment()
            }
            2 -> {
                fragment = WeightStepFragment()
            }
            else -> throw IllegalArgumentException("Wrong position - $position therein't such fragment")
        }
        return fragment
    }

    /**
     * Must match the number of positions createStep handles.
     */
    override fun getCount(): Int {
        return 3
    }
}
