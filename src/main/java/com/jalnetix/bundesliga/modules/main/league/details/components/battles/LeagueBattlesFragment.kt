/*
 * Shows the active league's battles in a RecyclerView built in code, sorted by their order index
 * once the view exists. A tap builds a BattleEntry from every listed battle's type, in list order.
 * It then opens the battle pages at the tapped battle's index, so that index lines up with the
 * types list passed.
 */
package com.jalnetix.bundesliga.modules.main.league.details.components.battles

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.Success
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.data.model.BattleStatsData
import com.jalnetix.bundesliga.di.api.game.GameRepository
import com.jalnetix.bundesliga.modules.main.league.details.components.play.playbattles.view.LeaguePlayBattlesActivity
import kotlinx.coroutines.launch
import ui.battle.BattleStatsAdapter

/** The league details' battles page: the active league's battles in display order; a battle opens the battle pages on it. */
class LeagueBattlesFragment : Fragment() {
    /**
     * A getter, so the preference is read anew each time it is used, not once.
     */
    private val leagueId get() = App.instance.getDataManager().getPrefs().getActiveLeagueId()
    private val battles = mutableListOf<BattleStatsData>()
    /**
     * Reads the same list object given to the adapter at construction, both for the types and for
     * indexOf.
     */
    private val adapter = BattleStatsAdapter(battles) { battle ->
        val entry = BattleEntry(leagueId, battles.mapTo(ArrayList()) { it.type })
        startActivity(LeaguePlayBattlesActivity.createIntent(context, entry, battles.indexOf(battle)))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply { layoutManager = LinearLayoutManager(context); adapter = this@LeagueBattlesFragment.adapter }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tied to the view's lifecycle, so the load is cancelled if the view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            val overview = App.instance.component.get(GameRepository::class.java).getFenteRoData(leagueId) as? Success
            // A failed load passes null to the adapter.
            adapter.updateItems(overview?.data?.battles?.sortedBy { it.getOrderIndex() })
        }
    }
}
