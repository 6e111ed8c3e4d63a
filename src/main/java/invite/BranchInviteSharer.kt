/*
 * Builds Branch short links for invites. Each method puts its IDs into custom metadata on a
 * BranchUniversalObject, asks Branch to generate a short URL with the held context, and passes the
 * outcome to the caller's onResult. The callback gets the URL when Branch reports no error and
 * null otherwise, so callers treat null as failure.
 */
package invite

import android.content.Context
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.BranchError
import io.branch.referral.util.ContentMetadata
import io.branch.referral.util.LinkProperties

class BranchInviteSharer(
    private val context: Context,
) : InviteSharer {
    override fun shareChallengeInvite(
        challengeId: String?,
        inviteUserId: String?,
        onResult: (String?) -> Unit,
    ) {
        val contentMetaData = ContentMetadata()
            .addCustomMetadata("challenge_id", challengeId)
            .addCustomMetadata("inviter_id", inviteUserId)

        val branchUniversalObject = BranchUniversalObject()
            .setContentMetadata(contentMetaData)

        val properties = LinkProperties()
        // Only challenge links are tagged with the invitation feature. Invite-code links use
        // default LinkProperties.
        properties.setFeature("invitation")

        branchUniversalObject.generateShortUrl(
            this.context,
            properties,
        ) { url, error ->
            onBranchLinkCreated(onResult, url, error)
        }
    }

    override fun shareInviteCode(invitationCode: String?, onResult: (String?) -> Unit) {
        val contentMetaData = ContentMetadata()
            .addCustomMetadata("invite_code", invitationCode)

        val branchUniversalObject = BranchUniversalObject()
            .setContentMetadata(contentMetaData)

        branchUniversalObject.generateShortUrl(
            this.context,
            LinkProperties(),
        ) { url, error ->
            onBranchCodeCreated(onResult, url, error)
        }
    }

    companion object {
        /**
         * Turns Branch's result into one nullable value: the URL when error is null, otherwise
         * null even if a URL was also supplied.
         */
        private fun onBranchLinkCreated(
            function: (String?) -> Unit,
            url: String?,
            error: BranchError?,
        ) {
            if (error == null) {
                function(url)
            } else {
                function(null)
            }
        }

        /**
         * Same mapping as onBranchLinkCreated, used on the invite-code path.
         */
        private fun onBranchCodeCreated(
            function: (String?) -> Unit,
            url: String?,
            error: BranchError?,
        ) {
            if (error == null) {
                function(url)
            } else {
                function(null)
            }
        }
    }
}
