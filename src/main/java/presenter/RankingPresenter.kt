package presenter

import android.text.Spanned
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import feed.NewsFeedItem
import ranking.ManagerRanking
import models.RankingInfo
import models.RankingPlayer

interface RankingView {
    fun onPlayersChanged(data: ArrayList<RankingPlayer>)
    fun onCountChanged(count: Int)
    fun onTimeChanged(time: Spanned)
    fun onManagerChanged(manager: ManagerRanking?)
    fun onRankingInfoChanged(data: RankingInfo)
}

/**
 * A manager's ranking screen: his players in lineup order, and his ranking as the server and the
 * live feed's matchday summaries give it. The view hears nothing once its owner is destroyed.
 */
class RankingPresenter(private val view: RankingView) {
    private var owner: LifecycleOwner? = null
    private var userId: String? = null
    private var manager: ManagerRanking? = null

    fun attach(owner: LifecycleOwner) { this.owner = owner }

    fun setUserId(userId: String?) { this.userId = userId }

    private fun notify(block: RankingView.() -> Unit) {
        if (owner?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.CREATED) == true) view.block()
    }

    fun setPlayers(linedUp: List<RankingPlayer>?, notLinedUp: List<RankingPlayer>?) {
        val players = ArrayList(linedUp.orEmpty() + notLinedUp.orEmpty())
        notify { onPlayersChanged(players); onCountChanged(players.size) }
    }

    fun handleRankingEvent(manager: ManagerRanking) {
        this.manager = manager
        notify { onManagerChanged(manager) }
    }

    /** A matchday summary of this manager's feed gives his points. */
    fun handleNewsFeedItem(item: NewsFeedItem) {
        val meta = item.meta?.takeIf { it.managerId == userId } ?: return
        val points = meta.matchSummaryUserDataList?.firstOrNull { it.userName == meta.managerName }?.points ?: return
        val m = manager ?: return
        handleRankingEvent(ManagerRanking(m.user, m.placement, points, m.teamValue))
    }
}
