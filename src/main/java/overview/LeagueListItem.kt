package overview

import com.jalnetix.bundesliga.data.model.LeagueData

/** One of the user's leagues in the home's league list. */
class LeagueListItem(val league: LeagueData) {
    fun getId(): String? = league.leagueId
    fun getCompetitionId(): String? = league.competitionId
    fun getVersion(): Int = league.version
    fun getChallengeType(): Int? = league.challengeType
    fun getName(): String? = league.name
    fun getImage(): String? = league.coverImage
}
