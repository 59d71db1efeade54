/*
 * Exposes, by page position, the card view a pager page shows and one elevation value shared by
 * all pages.
 */
package app.adapters

import androidx.cardview.widget.CardView

/** A pager adapter whose pages are cards: the card of a page (null when not instantiated) and their base elevation. */
interface CardPager {
    fun getCardView(position: Int): CardView?
    fun getCardElevation(): Float
}
