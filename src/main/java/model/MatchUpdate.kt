package model

import app.events.LiveEvent
import app.fixture.FixturePlayerData

/** A match's reported events and both clubs' lineups (lined up, not lined up, as of their time stamps). */
class MatchUpdate(
    val events: MutableList<LiveEvent>,
    val firstTeamLinedUpPlayers: List<FixturePlayerData>?,
    val firstTeamNotLinedUpPlayers: List<FixturePlayerData>?,
    val firstTeamTimeStamp: String?,
    val secondTeamLinedUpPlayers: List<FixturePlayerData>?,
    val secondTeamNotLinedUpPlayers: List<FixturePlayerData>?,
    val secondTeamTimeStamp: String?
)

/** A match event as the match details report it: the player, the club and the minute. */
class MatchReportEvent(val playerName: String?, val playerId: String?, val teamId: String?, matchTime: Int?) : LiveEvent(matchTime = matchTime)
