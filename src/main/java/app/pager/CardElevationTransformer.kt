/*
 * Raises the centred plan card's shadow as it scrolls into place and lowers it as it moves out.
 */
package app.pager

import android.view.View
import androidx.cardview.widget.CardView
import androidx.viewpager.widget.ViewPager
import app.adapters.CardPager
import com.valvovel.losebellyfat.R
import kotlin.math.abs
import kotlin.math.min

/** Page transformer for the plan cards: the card in the middle is raised, up to 8 times the base elevation. */
class CardElevationTransformer(private val viewPager: ViewPager, private val adapter: CardPager) : ViewPager.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        // Pages without a card_view view are left as they are.
        val card = page.findViewById<CardView>(R.id.card_view) ?: return
        val base = adapter.getCardElevation()
        // With a base elevation b: at position 0 this gives 8b; at 0.5 it gives b + 7b·0.5 = 4.5b;
        // once |position| is 1 or more it stays at b.
        card.cardElevation = base + base * 7 * (1 - min(1f, abs(position)))
    }
}
