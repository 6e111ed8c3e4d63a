package com.jalnetix.bundesliga.data.model

import android.os.Parcelable
import app.annotations.JsonKey
import kotlinx.parcelize.Parcelize

/**
 * One of the two teams of a versus challenge ("gi" of the challenge profile), as the team picker shows it.
 */
@Parcelize
data class VersusChallengeTeam(
    @field:JsonKey("i") val teamId: String,
    @field:JsonKey("n") val teamName: String?,
    @field:JsonKey("fb") val teamBackgroundImage: String?
) : Parcelable
