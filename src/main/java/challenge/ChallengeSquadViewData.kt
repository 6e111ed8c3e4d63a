package challenge

import com.jalnetix.bundesliga.data.model.lorroTec.ChallengeSquadPlayerData

/**
 * Wrapper type carrying a UI-friendly challenge squad entry.
 */
data class ChallengeSquadViewData(
    var positionName: String? = null,
    var challengeData: ChallengeSquadPlayerData? = null
)
