/*
 * Data class for a button's link URL and background colour, read from JSON keys "url" and "bcol",
 * and Serializable.
 */
package com.jalnetix.bundesliga.data.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class ButtonData(
        @SerializedName("url") var url: String?,
        @SerializedName("bcol") var backgroundColor: Int?
) : Serializable
