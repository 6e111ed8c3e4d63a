package com.jalnetix.bundesliga.data.model

import com.google.gson.annotations.SerializedName as c

/**
 * All fields are nullable, so callers must handle any missing value.
 */
data class Competition(
        @c("i") var id: String?,
        @c("n") var name: String?,
        @c("fb") var backgroundImageUrl: String?
)
