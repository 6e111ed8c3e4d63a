package com.jalnetix.bundesliga.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The teams of a versus challenge, handed from the challenge profile to the team picker.
 */
@Parcelize
data class VersusChallengeData(val teams: List<VersusChallengeTeam>) : Parcelable
