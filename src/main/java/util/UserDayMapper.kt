package util

import com.jalnetix.bundesliga.data.model.ManagerProfileUserDayModel
import com.jalnetix.bundesliga.data.model.entities_responses.LeagueMatchDayStatsAllDaysResponse

object UserDayMapper {
    /** The user's entry of each match day that lists them, in match day order. */
    fun mapUserDays(response: LeagueMatchDayStatsAllDaysResponse, userId: String?): List<ManagerProfileUserDayModel> =
        response.matchDays.orEmpty().sortedBy { it.day }.mapNotNull { day ->
            day.users?.firstOrNull { it.userId == userId }?.let { ManagerProfileUserDayModel(day.day, it) }
        }
}
