/*
 * Position 0 is always the tab header, and each later position maps to items[position - 1], so the
 * count is the number of items plus one. The header is rebuilt on every getView with the current
 * selectedType and passes its taps on to tabListener. Shelf rows bind with clickListener. Open
 * rows keep an AchievementOpenViewHolder in the view's tag and bind the item's offenData through
 * it.
 */
package com.jalnetix.bundesliga.modules.main.achievements.overview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import achievement.AchievementShelf
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.common.constants.enums.AchievementViewType
import com.jalnetix.bundesliga.modules.main.achievements.adapter.holders.AchievementOpenViewHolder
import com.jalnetix.bundesliga.modules.main.achievements.adapter.holders.AchievementPinnedHeaderHolder
import com.jalnetix.bundesliga.ui.customView.AchievementGridItemView
import listeners.AchievementClickListener
import models.AchievementData
import com.jalnetix.bundesliga.modules.main.achievements.adapter.holders.PinnedHeaderListener

/** The achievements list: the tabs (1 = reached, shelves of up to three; 2 = open), then the selected tab's rows. */
class AchievementsAdapter : BaseAdapter() {
    private val items = ArrayList<AchievementShelf>()
    private var selectedType = 1
    private var tabListener: AchievementTabListener? = null
    /**
     * Starts as a listener that does nothing, so shelves can bind before a listener is set.
     */
    private var clickListener = AchievementClickListener { }

    fun getSelectedType() = selectedType

    fun setSelectedType(type: Int) {
        selectedType = type
    }

    fun setItems(shelves: List<AchievementShelf>) {
        // The identity check stops items from being refilled from itself: clearing would empty the
        // list before addAll, leaving it empty.
        if (shelves !== items) items.run { clear(); addAll(shelves) }
        notifyDataSetChanged()
    }

    fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }

    fun setOnAchievementClickListener(listener: (AchievementData?) -> Unit) {
        clickListener = AchievementClickListener(listener)
    }

    fun setTabListener(listener: AchievementTabListener) {
        tabListener = listener
    }

    override fun getCount() = items.size + 1

    /**
     * Returns null for position 0, the header, and for positions past the end.
     */
    override fun getItem(position: Int): AchievementShelf? = items.getOrNull(position - 1)

    override fun getItemId(position: Int) = position.toLong()

    /**
     * There are three view types: 0 for the header, 1 for a shelf and 2 for an open row. ListView
     * hands back a convertView only from rows of the same type.
     */
    override fun getViewTypeCount() = 3

    override fun getItemViewType(position: Int) = when {
        position == 0 -> 0
        // Only rows after the header read items, so position 0 never indexes items[-1].
        items[position - 1].viewType == AchievementViewType.ACHIEVEMENT -> 1
        else -> 2
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val inflater = LayoutInflater.from(parent.context)
        return when (getItemViewType(position)) {
            // The header ignores convertView and is inflated anew each time, so its button styles
            // always reflect the current selectedType.
            0 -> inflater.inflate(R.layout.list_item_achievement_tabs, parent, false).also {
                AchievementPinnedHeaderHolder(it, object : PinnedHeaderListener {
                    override fun onGallerySelected() { tabListener?.onAchievementsTabSelected() }
                    override fun onOpenSelected() { tabListener?.onOpenedTabSelected() }
                }, selectedType).updateButtonStyles()
            }
            // A recycled view of type 1 was created here as an AchievementGridItemView, so the
            // cast matches.
            1 -> ((convertView ?: AchievementGridItemView(parent.context, null)) as AchievementGridItemView)
                .also { it.bindShelf(items[position - 1], clickListener) }
            else -> (convertView ?: inflater.inflate(R.layout.list_item_achievement_open, parent, false)
                .also { it.tag = AchievementOpenViewHolder(it) })
                .also { (it.tag as AchievementOpenViewHolder).bindAchievement(items[position - 1].offenData) }
        }
    }
}
