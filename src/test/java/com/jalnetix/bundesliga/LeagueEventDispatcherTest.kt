/*
 * Sends one news-feed item, parsed by Gson from JSON whose meta holds a match summary list,
 * through the league event dispatcher and checks the ranked managers that its listener receives.
 */
package com.jalnetix.bundesliga

import com.google.gson.Gson
import feed.NewsFeedItem
import leagueevents.LeagueEventDispatcher
import leagueevents.ManagersListener
import ranking.ManagerRanking
import org.junit.Assert.assertEquals
import org.junit.Test

class LeagueEventDispatcherTest {

    @Test
    fun aMatchdaySummaryRanksItsManagersByPoints() {
        // Starts empty, so a dispatcher that never calls the listener fails the final comparison.
        var ranked = listOf<ManagerRanking>()
        val dispatcher = LeagueEventDispatcher(object : ManagersListener {
            override fun onManagersList(managersList: ArrayList<ManagerRanking>) { ranked = managersList }
        })
        dispatcher.dispatchNewsFeedItem(Gson().fromJson("""{"meta":{"matchSummaryUserDataList":[
            {"userName":"Lena","points":12},{"userName":"Max","points":40},{"userName":"Ina"}]}}""", NewsFeedItem::class.java))
        // Max's 40 points place him first and Lena's 12 place her second; Ina's entry has no
        // points at all and is still expected, in third place.
        assertEquals(listOf("Max" to 1, "Lena" to 2, "Ina" to 3), ranked.map { it.user?.name to it.placement })
    }
}
