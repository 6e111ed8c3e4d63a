package api.response

import models.MatchDay
import models.TeamEntry

/** The league's live matchday: the managers' teams (u) and the match days (md). */
class LiveMatchDayOverviewResponse(val u: List<TeamEntry>?, val md: List<MatchDay>?)
