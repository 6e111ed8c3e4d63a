package com.jalnetix.bundesliga.modules.main.live.components.topten

import models.MatchDay

/** The match days handed to the live top-ten list. */
class MatchDayData(val matchDays: List<MatchDay>)
