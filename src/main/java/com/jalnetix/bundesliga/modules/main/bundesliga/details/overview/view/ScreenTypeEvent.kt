package com.jalnetix.bundesliga.modules.main.bundesliga.details.overview.view

/** Posted on the bus when the details screen shows another page. */
class ScreenTypeEvent(val screenType: BundesligaDetailsScreenType)
