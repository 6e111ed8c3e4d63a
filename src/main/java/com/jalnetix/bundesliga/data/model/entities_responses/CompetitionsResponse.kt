package com.jalnetix.bundesliga.data.model.entities_responses

import com.jalnetix.bundesliga.data.model.Competition

import com.google.gson.annotations.SerializedName as c

/**
 * The list is internal, so only code in this module can read it.
 */
data class CompetitionsResponse(
    @c("it")
    internal val competitions: List<Competition>
)
