/*
 * Competition list read from the JSON key it, visible only within this module.
 */
package com.jalnetix.bundesliga.data.model.entities_responses

import com.jalnetix.bundesliga.data.model.Competition

import com.google.gson.annotations.SerializedName

data class CompetitionsResponse(
    @SerializedName("it")
    internal val competitions: List<Competition>
)
