/*
 * Event bus payload carrying only a player ID for a profile deep link.
 */
package com.jalnetix.bundesliga.data.model.eventbus

data class DeepLinkEventPlayerProfileByProfileId(val playerId: String)
