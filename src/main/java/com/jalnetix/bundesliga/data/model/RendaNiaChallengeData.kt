package com.jalnetix.bundesliga.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The players of a fixed-players challenge, handed from the challenge profile to the player picker.
 */
@Parcelize
data class RendaNiaChallengeData(val players: List<RendaNiaChallengePlayer>) : Parcelable
