/*
 * Contract for creating shareable invite links, reported through a callback that takes a nullable
 * URL.
 */
package invite

interface InviteSharer {
    fun shareChallengeInvite(
        challengeId: String?,
        inviteUserId: String?,
        onResult: (String?) -> Unit,
    )

    fun shareInviteCode(invitationCode: String?, onResult: (String?) -> Unit)
}
