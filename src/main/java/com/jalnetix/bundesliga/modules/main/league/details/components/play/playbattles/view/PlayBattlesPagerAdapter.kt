/*
 * Pages carry only their position. Each page fragment reads its battle from the
 * LeaguePlayBattlesViewModel scoped to the activity when its view is created. The list must
 * therefore be loaded in that activity-scoped model before pages are built, or the pages come up
 * empty.
 */
package com.jalnetix.bundesliga.modules.main.league.details.components.play.playbattles.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalnetix.bundesliga.modules.main.league.details.components.battles.BattleEntryData
import navigation.ProfileNavigator
import ui.battle.BattleUserAdapter

/** One page per battle, listing its managers by placement. */
class PlayBattlesPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    var items: List<BattleEntryData> = emptyList()
        set(value) {
            field = value
            // Together with POSITION_NONE below, setting a new list rebuilds every page.
            notifyDataSetChanged()
        }

    override fun getCount() = items.size

    /**
     * Marks every existing page as stale on each notify, so pages are recreated from the current
     * list.
     */
    override fun getItemPosition(`object`: Any): Int = POSITION_NONE

    /**
     * The position travels in arguments, so a page recreated after state restore still finds its
     * battle.
     */
    override fun getItem(position: Int): Fragment = PageFragment().apply { arguments = bundleOf("position" to position) }

    class PageFragment : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
            RecyclerView(requireContext()).apply {
                // An out-of-range position or an unloaded list gives null, and the page then lists
                // no users.
                val battle = ViewModelProvider(requireActivity())[LeaguePlayBattlesViewModel::class.java].statsList().value
                    ?.getOrNull(requireArguments().getInt("position"))
                layoutManager = LinearLayoutManager(context)
                adapter = BattleUserAdapter(battle?.users.orEmpty().toMutableList()) { ProfileNavigator.openProfile(context, it) }
            }
    }
}
