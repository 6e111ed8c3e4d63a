/*
 * Data class for a competition's id, name and background image URL, which Gson maps from the short
 * JSON keys "i", "n" and "fb".
 */
package com.jalnetix.bundesliga.data.model

import com.google.gson.annotations.SerializedName

data class Competition(
        @SerializedName("i") var id: String?,
        @SerializedName("n") var name: String?,
        @SerializedName("fb") var backgroundImageUrl: String?
)
