/*
 * Shows one team of a versus challenge as a card, with the team layout inflated straight into this
 * LinearLayout. bindTeam fills in the name, the optional background image and the click callback,
 * and applySelection switches the card between a highlighted look and a dimmed look. A caller
 * binds each card once and then calls applySelection whenever the pick changes.
 */
package com.jalnetix.bundesliga.ui.casualSection.challengeSection.versusChallengeTeamPicker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.VersusChallengeTeam
import app.ui.binding.VersusChallengeTeamBinding
import app.util.ImageLoader
import app.util.resolveDrawable
import app.util.setOnClickAction

class VersusChallengeTeamLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * attachToRoot is true, so the inflated views become children of this layout and no extra view
     * is added.
     */
    private val binding = VersusChallengeTeamBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Each branch resets what the other one sets (alpha, background, foreground), so calling this
     * again with a different flag switches the look cleanly.
     */
    fun applySelection(isSelected: Boolean) {
        if (isSelected) {
            binding.teamContainerLayout.apply { alpha = 1f; setBackgroundResource(R.drawable.bg_fixed_player_challenge) }
            binding.teamCardLayout.foreground = null
        } else {
            binding.teamContainerLayout.apply { alpha = 0.5f; background = null }
            binding.teamCardLayout.foreground = context.resolveDrawable(R.drawable.bg_rounded_with_secondary_border_small_radius)
        }
    }

    fun bindTeam(versusChallenge: VersusChallengeTeam, onTeamClicked: (teamId: String) -> Unit) {
        binding.teamNameText.text = versusChallenge.teamName
        // A null or blank URL skips loading, so whatever the background view already shows stays
        // in place.
        if (!versusChallenge.teamBackgroundImage.isNullOrBlank()) ImageLoader.loadImage(versusChallenge.teamBackgroundImage, binding.backgroundImage, null)
        // The callback gets only the team id, which is captured when this method is called.
        binding.teamCardLayout.setOnClickAction { onTeamClicked(versusChallenge.teamId) }
    }
}
