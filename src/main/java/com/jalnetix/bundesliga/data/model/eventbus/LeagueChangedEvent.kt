/*
 * Event bus payload for a league change; both fields may be null.
 */
package com.jalnetix.bundesliga.data.model.eventbus

import navigation.MainNavigation

data class LeagueChangedEvent(val leagueId: String?, val mainNavItem: MainNavigation.MainNavItem?)
