/*
 * Feeds a RecyclerView a trophy list with eight section headers spliced in at fixed positions four
 * apart. setItems copies the caller's entries and inserts header strings at positions 6, 10 and so
 * on up to 34. getItemViewType maps exactly those positions to 100 and all others to 101, so the
 * two lists of positions must change together. onCreateViewHolder and onBindViewHolder pick the
 * holder and cast the entry by that type. Trophy rows send clicks to the listener and loop a slide
 * animation on achieved trophies that are not yet discovered.
 */
package app.adapters

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.valvovel.losebellyfat.R
import app.format.ThemeDrawables
import app.model.Trophy
import app.model.TrophyType
import app.ui.hide
import app.ui.show

class TrophyAdapter(private val context: Context, private val listener: (Trophy) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	/**
	 * Holds Trophy objects and header Strings mixed together; the position alone decides which
	 * cast onBindViewHolder applies.
	 */
	private var items: MutableList<Any> = mutableListOf()

	fun setItems(items: MutableList<Any>) {
		this.items.clear()
		this.items.addAll(items)
		// Inserts run in ascending order, so each index already counts the earlier headers.
		// Incoming entries 6 to 8 land at 7 to 9, and the next header goes at 10. The last insert
		// needs 34 existing entries, so the incoming list must hold at least 27 or add throws
		// IndexOutOfBoundsException.
		this.items.add(6, Trophy.getName(context, TrophyType.SELF_DISCIPLINE_GOLD))
		this.items.add(10, Trophy.getName(context, TrophyType.POWER_OF_WILL_GOLD))
		this.items.add(14, Trophy.getName(context, TrophyType.TIME_TO_IMPROVE_GOLD))
		this.items.add(18, Trophy.getName(context, TrophyType.STEP_BY_STEP_GOLD))
		this.items.add(22, Trophy.getName(context, TrophyType.HEROIC_WORKOUT_GOLD))
		this.items.add(26, Trophy.getName(context, TrophyType.MOVING_FORWARD_GOLD))
		this.items.add(30, Trophy.getName(context, TrophyType.OVER_AND_OVER_GOLD))
		this.items.add(34, Trophy.getName(context, TrophyType.NON_STOP_GOLD))
		notifyDataSetChanged()
	}

	override fun getItemCount() = items.size

	// 100: section header, 101: trophy
	override fun getItemViewType(position: Int): Int {
		return if (position == 6 || position == 10 || position == 14 || position == 18 || position == 22 || position == 26 || position == 30 || position == 34) {
			100
		} else {
			101
		}
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		when (holder.itemViewType) {
			100 -> {
				(holder as HeaderViewHolder).bindHeader(items[position] as String)
			}
			101 -> {
				(holder as TrophyViewHolder).bind(items[position] as Trophy)
			}
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val inflater = LayoutInflater.from(parent.context)
		// getItemViewType returns only 100 or 101, so for the types it produces the null branch is
		// not taken and the !! does not throw.
		return when (viewType) {
			100 -> {
				val view = inflater.inflate(R.layout.item_trophy_header, parent, false)
				HeaderViewHolder(view)
			}
			101 -> {
				val view = inflater.inflate(R.layout.item_trophy, parent, false)
				TrophyViewHolder(view, listener)
			}
			else -> null
		}!!
	}

	class TrophyViewHolder(itemView: View, private val listener: (Trophy) -> Unit) : RecyclerView.ViewHolder(itemView) {

		private val titleView: TextView = itemView.findViewById(R.id.name)

		private val leftIconView: AppCompatImageView = itemView.findViewById(R.id.left_icon)

		private val rightIconView: AppCompatImageView = itemView.findViewById(R.id.right_icon)

		fun bind(trophy: Trophy) {
			itemView.setOnClickListener({
				listener.invoke(trophy)
			})
			var trophyType = TrophyType.findByNumber(trophy.id)
			when (trophyType) {
				// These six types (no section header) show their name; the tiers are named by their
				// header. Both are applied on each bind because holders are recycled.
				TrophyType.DAY_ONE, TrophyType.SCOUT, TrophyType.INSTRUCTOR, TrophyType.PHILANTHROPIST, TrophyType.DEDICATION, TrophyType.VICTORY -> {
					titleView.show()
				}
				else -> titleView.hide()
			}
			titleView.text = Trophy.getName(itemView.context, trophyType)
			var icon: Drawable? = Trophy.getIcon(itemView.context, trophyType)
			// An unachieved trophy gets a grayscale version of its icon.
			if (!trophy.isAchieved) {
				icon = ThemeDrawables.toGrayscale(icon!!)
			}
			leftIconView.setImageDrawable(icon)

			// The slide distance comes from the icon widths, which are zero before layout. In that
			// case the work waits for one global layout pass, and the listener removes itself so
			// it fires only once.
			if (trophy.isAchieved && !trophy.isDiscovered) {
				if (leftIconView.width == 0) {
					itemView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
						override fun onGlobalLayout() {
							animateIcons(leftIconView, rightIconView)
							itemView.viewTreeObserver.removeOnGlobalLayoutListener(this)
						}
					})
				} else {
					animateIcons(leftIconView, rightIconView)
				}
			} else {
				// A recycled holder may still carry the loop started for another trophy, so it is
				// stopped here.
				rightIconView.clearAnimation()
			}
		}

		private fun animateIcons(left: AppCompatImageView, right: AppCompatImageView) {
			// Moves the right icon rightward by both widths, for example 48 px + 48 px gives 96
			// px. Each run lasts 800 ms after a 200 ms offset and repeats without end, restarting
			// from the left each cycle.
			val translateAnimation = TranslateAnimation(0f, (left.width + right.width).toFloat(), 0f, 0f)

			with(translateAnimation) {
				duration = 800
				startOffset = 200
				fillAfter = false
				interpolator = AccelerateDecelerateInterpolator()
				repeatCount = Animation.INFINITE
			}
			right.startAnimation(translateAnimation)
		}
	}

	class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

		private val headerView: TextView = itemView.findViewById(R.id.name)

		fun bindHeader(headerName: String) {
			headerView.text = headerName
		}
	}
}
