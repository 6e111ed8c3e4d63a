/*
 * Holds the live player items read from the JSON key lp for a challenged manager.
 */
package com.jalnetix.bundesliga.data.model.entities_responses

import com.jalnetix.bundesliga.data.model.BaseModel

import com.google.gson.annotations.SerializedName

data class ChallengeManagerPlayersData (
    @SerializedName("lp")
    val items: ArrayList<LivePlayerItemData>
): BaseModel()
