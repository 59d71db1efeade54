/*
 * Builds the results screen by placing the weight and waistline result fragments into their
 * containers and, when allowed, adding a hint card that promotes pinning the widget. Both steps
 * run in onViewCreated because they need the inflated view and the binding. Tapping the card's
 * action hides it, clears the preference flag and asks the launcher to pin the widget.
 */
package app.results

import android.appwidget.AppWidgetManager
import android.os.Bundle
import android.view.View
import app.format.AppPreferences
import app.ui.HintCardBuilder
import com.valvovel.losebellyfat.R.layout as LayoutIds
import com.valvovel.losebellyfat.R.string as StringIds
import com.valvovel.losebellyfat.R.id as ViewIds
import app.util.ViewVisibility
import app.ui.binding.FragmentResultsBinding
import com.valvovel.losebellyfat.widget.WidgetWeightWaistline
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding

class ResultsFragment : BaseActivityFragment(LayoutIds.fragment_results) {

    private val binding by viewBinding(FragmentResultsBinding::bind)

    companion object ResultsFragmentFactory {

        fun newInstance(): ResultsFragment {
            return ResultsFragment()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        addChildFragments()
        addWidgetPromo()
    }

    private fun addChildFragments() {
        // replace swaps out any fragment already in each container, so running this again leaves
        // one fragment per container.
        childFragmentManager.beginTransaction().run {
            replace(ViewIds.weight_results_container, WeightResultsFragment.newInstance())
            replace(ViewIds.waistline_results_container, WaistlineResultsFragment.newInstance())
            commit()
        }
    }

    private fun addWidgetPromo() {
        // The card shows only while the flag is still true and the launcher reports that pinning
        // widgets is supported.
        if (AppPreferences.isPinWidgetHintShown && AppWidgetManager.getInstance(context).isRequestPinAppWidgetSupported) {
            val container = binding.hintContainerWidget
            ViewVisibility.show(container)

            container.run {
                // Clearing the container first keeps a repeated call from stacking a second card.
                removeAllViews()
                addView(
                    HintCardBuilder(requireContext())
                        .setLayout(LayoutIds.hint_card_pin_widget)
                        .setText(StringIds.hint_pin_widget_message)
                        .setOnActionClickListener { dismissHint(this@ResultsFragment, it) }
                        .setActionText(StringIds.hint_pin_widget_action).build()
                )
            }
        }
    }

    private fun dismissHint(fragment: ResultsFragment, view: View) {
        val container = fragment.binding.hintContainerWidget
        ViewVisibility.hide(container)
        // Setting the flag false makes the check in addWidgetPromo fail on later views, so a
        // dismissed hint stays gone.
        AppPreferences.isPinWidgetHintShown = false

        WidgetWeightWaistline.requestPinWidget(fragment.requireContext())
    }
}
