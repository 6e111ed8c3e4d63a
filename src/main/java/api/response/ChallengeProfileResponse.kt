/*
 * Holds a challenge profile's JSON body as read by Gson, with each short serialized key bound to a
 * readable property. Text, image URLs, prizes, fixed players and versus teams are nullable, while
 * participantCount, userJoined, rules and matchDays are declared non-null.
 */
package api.response

import com.google.gson.annotations.SerializedName
import app.model.ChallengePrize
import app.model.ChallengeProfileRulesData as ChallengeProfileRules
import com.jalnetix.bundesliga.data.model.RendaNiaChallengePlayer
import com.jalnetix.bundesliga.data.model.VersusChallengeTeam

/**
 * Gson fills fields by reflection, so a missing uc or uj key gives 0 or false, and a missing ruls
 * or mds key can leave rules or matchDays null despite their types.
 */
data class ChallengeProfileResponse (

    @SerializedName("ch")
    val challengeId: String?,

    @SerializedName("cpi")
    val competitionId: String?,

    @SerializedName("n")
    val name: String?,

    @SerializedName("ft")
    val titleImageUrl: String?,

    @SerializedName("fb")
    val backgroundImageUrl: String?,

    @SerializedName("d")
    val description: String?,

    @SerializedName("uc")
    val participantCount: Int,

    @SerializedName("pz")
    val prizes: List<ChallengePrize>?,

    @SerializedName("uj")
    val userJoined: Boolean,

    @SerializedName("fo")
    val organizerImageUrl: String?,

    @SerializedName("terms")
    val termsUrl: String?,

    @SerializedName("ruls")
    val rules: ChallengeProfileRules,

    @SerializedName("mds")
    val matchDays: List<Int>,

    @SerializedName("usfp")
    val fixedPlayersList: List<RendaNiaChallengePlayer>?,

    @SerializedName("gi")
    val versusChallengeTeams: List<VersusChallengeTeam>?,

    @SerializedName("g1fb")
    val teamOneBackgroundUrl: String?,

    @SerializedName("g2fb")
    val teamTwoBackgroundUrl: String?
)
