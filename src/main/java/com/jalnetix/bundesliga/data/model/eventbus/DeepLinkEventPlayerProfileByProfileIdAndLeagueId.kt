/*
 * Event bus payload pairing a numeric league ID with a player ID.
 */
package com.jalnetix.bundesliga.data.model.eventbus

data class DeepLinkEventPlayerProfileByProfileIdAndLeagueId(val leagueId: Int, val playerId: String)
