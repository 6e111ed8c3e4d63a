/*
 * Wraps the scout list read from JSON under the key "it", and declares the callbacks of a scout
 * row.
 */
package com.jalnetix.bundesliga.modules.main.team.details.scout

import app.model.ScoutPlayer
import com.google.gson.annotations.SerializedName

typealias Scout = ScoutPlayer

class ScoutListResponse(@SerializedName("it") val items: List<Scout>)

interface ScoutListener {
    fun onScoutClick(scout: Scout?)
    fun removePlayerFromList(scout: Scout?)
}
