package api.response

import app.annotations.JsonKey
import app.model.ChallengePrize
import app.model.ChallengeProfileRulesData as ChallengeProfileRules
import com.jalnetix.bundesliga.data.model.RendaNiaChallenge
import com.jalnetix.bundesliga.data.model.VersusChallengeTeam

/**
 * Prizes, fixed players and versus teams are nullable lists, so null stays distinct from empty,
 * whereas matchDays and rules are non-null. As a data class, equals and copy cover every field,
 * including both team backgrounds.
 */
data class ChallengeProfileResponse (

    @JsonKey("ch")
    val challengeId: String?,

    @JsonKey("cpi")
    val competitionId: String?,

    @JsonKey("n")
    val name: String?,

    @JsonKey("ft")
    val titleImageUrl: String?,

    @JsonKey("fb")
    val backgroundImageUrl: String?,

    @JsonKey("d")
    val description: String?,

    @JsonKey("uc")
    val participantCount: Int,

    @JsonKey("pz")
    val prizes: List<ChallengePrize>?,

    @JsonKey("uj")
    val userJoined: Boolean,

    @JsonKey("fo")
    val organizerImageUrl: String?,

    @JsonKey("terms")
    val termsUrl: String?,

    @JsonKey("ruls")
    val rules: ChallengeProfileRules,

    @JsonKey("mds")
    val matchDays: List<Int>,

    @JsonKey("usfp")
    val fixedPlayersList: List<RendaNiaChallenge>?,

    @JsonKey("gi")
    val versusChallengeTeams: List<VersusChallengeTeam>?,

    @JsonKey("g1fb")
    val teamOneBackgroundUrl: String?,

    @JsonKey("g2fb")
    val teamTwoBackgroundUrl: String?
)
