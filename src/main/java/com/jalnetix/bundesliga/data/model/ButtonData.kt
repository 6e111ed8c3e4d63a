package com.jalnetix.bundesliga.data.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName as c

/**
 * Implements Serializable, so any added field type must also be serializable.
 */
data class ButtonData(
        @c("url") var url: String?,
        @c("bcol") var backgroundColor: Int?
) : Serializable
