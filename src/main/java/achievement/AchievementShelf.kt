package achievement

import com.jalnetix.bundesliga.common.constants.enums.AchievementViewType
import models.AchievementData

/** A row of the achievements list: a shelf of up to three achievements reached, or one achievement still open. */
class AchievementShelf {
    val data = ArrayList<AchievementData>()
    val size: Int get() = data.size
    var viewType: AchievementViewType? = null
    var offenData: AchievementData? = null

    fun add(item: AchievementData) {
        data.add(item)
    }
}
