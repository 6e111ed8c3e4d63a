package leagueevents

import feed.NewsFeedItem
import leaguetable.MatchDayTable
import ranking.ManagerRanking

enum class LeagueTab { TABLE, STATISTICS }

/** The league details page now shown. */
class TabSelectedEvent(val tab: LeagueTab)

interface ManagersListener {
    fun onManagersList(managersList: ArrayList<ManagerRanking>)
}

/** Hands the managers of the league's table, or of a live matchday summary, to the listener. */
class LeagueEventDispatcher(private val listener: ManagersListener) {
    fun dispatchManagerEvent(table: MatchDayTable) {
        table.entries?.let(listener::onManagersList)
    }

    /** A matchday summary lists the managers by points, best first. */
    fun dispatchNewsFeedItem(item: NewsFeedItem) {
        val users = item.meta?.matchSummaryUserDataList ?: return
        listener.onManagersList(users.sortedByDescending { it.points ?: 0 }
            .mapIndexedTo(ArrayList()) { i, u -> ManagerRanking(ManagerRanking.User(null, u.userName), i + 1, u.points) })
    }
}
