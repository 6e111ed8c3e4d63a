/*
 * A challenge as the older screens show it. Only id is required, and groupsEnabled comes from the
 * groups list.
 */
package challenges

import app.model.ChallengePrize
import challengemodels.ChallengeGroup

/** A challenge as the older challenge screens show it. */
class Challenge(
    val id: String,
    val name: String? = null,
    val description: String? = null,
    val attendies: Int? = null,
    val labels: List<ChallengeLabel>? = null,
    val backgroundImageUrl: String? = null,
    val titleImageUrl: String? = null,
    val prizes: ArrayList<ChallengePrize>? = null,
    val termsAndConditionsLink: String? = null,
    val userJoined: Boolean? = null,
    val groups: ArrayList<ChallengeGroup>? = null,
    val groupBackgroundImgUrl: String? = null
) {
    /**
     * Null and empty lists both give false, and one or more groups give true.
     */
    val groupsEnabled: Boolean get() = !groups.isNullOrEmpty()
}
