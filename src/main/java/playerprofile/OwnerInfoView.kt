/*
 * Shows who owns a player in one league: the owner's name and avatar, the league's name and image,
 * and a scouted icon. bind fills every field from one owner record. setScouted can later change
 * the icon and the cached flag without rebinding. Taps are wired only when the owner is not the
 * current user, and they pass the league id to the caller.
 */
package playerprofile

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import api.response.PlayerLeagueOwnerData
import app.util.ImageLoader
import app.util.ImageUrlUtils
import app.util.makeGone
import app.util.setOnClickAction
import app.ui.binding.LeagueOwnerBinding
import com.jalnetix.bundesliga.R

internal class OwnerInfoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = LeagueOwnerBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Null until bind or setScouted first runs.
     */
    private var scouted: Boolean? = null

    fun setScouted(isScouted: Boolean) {
        scouted = isScouted
        binding.scoutedImageView.isEnabled = isScouted
    }

    fun bind(owner: PlayerLeagueOwnerData, currentUserId: String,
             doOnClick: (leagueId: String?) -> Unit) {
        scouted = owner.isScouted
        // A blank id or "0" means no manager owns the player, so a fixed name string and a rounded
        // logo replace the loaded avatar.
        if (owner.ownerId.isNullOrBlank() || owner.ownerId == "0") {
            binding.playerLeagueOwnerNameTextView.text = binding.playerLeagueOwnerNameTextView.context.getString(R.string.kickbase_name)
            binding.playerLeagueOwnerImageView.setImageResource(R.drawable.ic_kickbase_rounded)
        } else {
            binding.playerLeagueOwnerNameTextView.text = owner.ownerName
            ImageLoader.loadManagerImage(
                binding.playerLeagueOwnerImageView.context,
                owner.ownerId,
                binding.playerLeagueOwnerImageView,
            )
        }
        binding.playerLeagueNameTextView.text = owner.leagueName
        // Without a league id no league URL can be built, so a placeholder drawable is shown
        // instead.
        if (owner.leagueId.isNullOrBlank()) {
            binding.playerLeagueImageView.setImageResource(R.drawable.ic_league_switch_placeholder)
        } else {
            ImageLoader.loadRoundedImage(
                binding.playerLeagueImageView,
                ImageUrlUtils.getLeagueUrl(owner.leagueId)
            )
        }
        // For the user's own entry the scouted icon is hidden, and this call sets no click action.
        if (currentUserId != owner.ownerId) {
            binding.scoutedImageView.isEnabled = owner.isScouted == true
            rootView.setOnClickAction { doOnClick(owner.leagueId) }
        } else {
            binding.scoutedImageView.makeGone()
        }
    }
}
