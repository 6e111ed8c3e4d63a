/*
 * Builds one picture page per table entry. Each page's argument is the entry user's id, handed to
 * ImageLoader. Every page has the same title: the matchday number.
 */
package com.jalnetix.bundesliga.modules.main.league.details.components.play.playtable.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.util.ImageLoader
import ranking.ManagerRanking

/** One page per table entry, showing the manager's picture; the title is the matchday. */
class PlayTablePagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private var matchDayNumber = 0
    private var entries: List<ManagerRanking> = emptyList()

    /**
     * Does not notify, so titles change only on the next redraw.
     */
    fun setMatchDayNumber(number: Int) {
        matchDayNumber = number
    }

    fun setEntries(entries: List<ManagerRanking>) {
        this.entries = entries
        notifyDataSetChanged()
    }

    override fun getCount() = entries.size

    override fun getPageTitle(position: Int) = matchDayNumber.toString()

    /**
     * Forces pages to be rebuilt whenever entries change.
     */
    override fun getItemPosition(`object`: Any): Int = POSITION_NONE

    /**
     * An entry with no user stores a null id.
     */
    override fun getItem(position: Int): Fragment =
        PageFragment().apply { arguments = Bundle().apply { putString("user_id", entries[position].user?.id) } }

    class PageFragment : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
            ImageView(requireContext()).also { ImageLoader.load(context, arguments?.getString("user_id"), it) }
    }
}
