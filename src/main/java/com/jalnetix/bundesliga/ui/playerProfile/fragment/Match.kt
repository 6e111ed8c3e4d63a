package com.jalnetix.bundesliga.ui.playerProfile.fragment

typealias Match = matches.UpcomingMatch
