/*
 * Fills one owner row: the owner's name and picture, then the league's name and picture. An owner
 * id that is null, blank or "0" shows a fixed name and drawable instead of a loaded manager image.
 * A league id that is null or blank shows a placeholder instead of a loaded league image.
 */
package app.evnezo

import androidx.recyclerview.widget.RecyclerView
import api.response.PlayerLeagueOwnerData
import app.util.ImageLoader
import app.util.ImageUrlUtils
import app.ui.binding.PlayerLeagueItemBinding
import com.jalnetix.bundesliga.R

/**
 * Holders are reused for other rows, so every branch sets both the text and the image to avoid
 * leftovers from a previous row.
 */
class PlayerOwnerViewHolder(private val binding: PlayerLeagueItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(data: PlayerLeagueOwnerData) {
        val managerId = data.ownerId

        // The string "0" is treated the same as a missing id.
        if (managerId.isNullOrBlank() || managerId == "0") {
            binding.apply {
                ownerNameText.text = binding.ownerNameText.context.getString(R.string.kickbase_name)
                ownerImage.setImageResource(R.drawable.ic_kickbase_rounded)
            }
        } else {
            binding.apply {
                ownerNameText.text = data.ownerName
                // The manager image is looked up by the owner id rather than by a URL.
                ImageLoader.loadManagerImage(ownerImage.context, managerId, ownerImage)
            }
        }

        binding.apply {
            leagueNameText.text = data.leagueName
            // A non-blank league id is turned into an image URL, which is loaded with rounded
            // corners.
            if (data.leagueId != null && !data.leagueId!!.isBlank()) {
                ImageLoader.loadRoundedImage(
                    leagueImage,
                    ImageUrlUtils.getLeagueUrl(data.leagueId!!)
                )
            } else {
                leagueImage.setImageResource(R.drawable.ic_league_switch_placeholder)
            }
        }
    }
}
