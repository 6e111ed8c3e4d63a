/*
 * Lineup result: an optional type string plus a list of player strings.
 */
package com.jalnetix.bundesliga.data.model.entities_responses

import com.jalnetix.bundesliga.data.model.BaseModel

data class LineupResponseModel(
    val type: String?,
    val players: List<String>
) : BaseModel()
