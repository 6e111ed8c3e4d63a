package feed

import java.io.Serializable

/** What a news feed item tells of: the manager, the match day summary, or the transfer (player, seller, buyer, price, colours). */
class NewsFeedMeta : Serializable {
    val managerId: String? = null
    val managerName: String? = null
    val matchDayNumber: Int? = null
    val matchSummaryUserDataList: List<NewsMatchDaySummaryUserData>? = null
    val playerData: PlayerData? = null
    val seller: Party? = null
    val buyer: Party? = null
    val colors: Colors? = null
    val price: Long? = null

    class PlayerData(val id: String?, val teamId: String?, val name: String?, val playerPosition: Int?, val shirtNumber: Int) : Serializable

    class Party(val id: String?, val name: String?, val photo: String?) : Serializable

    class Colors(val newsColorData: NewsColorData?) : Serializable

    class NewsColorData(val team: Color?, val text: Color?) : Serializable

    class Color(val color: String?, val invert: Boolean?) : Serializable
}
