package com.jalnetix.bundesliga.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One of the two teams of a versus challenge ("gi" of the challenge profile), as the team picker shows it.
 */
@Parcelize
data class VersusChallengeTeam(
    @field:SerializedName("i") val teamId: String,
    @field:SerializedName("n") val teamName: String?,
    @field:SerializedName("fb") val teamBackgroundImage: String?
) : Parcelable
