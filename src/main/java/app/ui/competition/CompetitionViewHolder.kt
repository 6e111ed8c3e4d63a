/*
 * Fills one competition card. It sets the name, then loads the logo and background from URLs built
 * from the id, each with a fallback drawable if loading fails. It also sets the text color by
 * competition type, and wires up the click and selection alpha. The adapter calls bind for a full
 * refresh and updateSelection alone for selection-only payloads. When the id is null, bind sets
 * neither the click action nor the alpha.
 */
package app.ui.competition

import androidx.recyclerview.widget.RecyclerView
import app.util.ImageLoader
import app.util.ImageUrlUtils
import app.util.resolveColor
import app.util.setOnClickAction
import app.model.CompetitionData
import app.ui.binding.LeagueCompetitionItemBinding
import com.jalnetix.bundesliga.R
import competition.CompetitionType

class CompetitionViewHolder(private val binding: LeagueCompetitionItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(competition: CompetitionData, onChooseCompetition: (String) -> Unit) {
        // update texts
        binding.competitionNameTextView.text = competition.name

        // update images
        val competitionLogoUrl = ImageUrlUtils.getCompetitionLogoUrl(competition.id.orEmpty())
        // A null id becomes an empty string when the URL is built.
        ImageLoader.loadWithError(binding.competitionImageView.context, competitionLogoUrl, R.drawable.ic_kickbase_profile, binding.competitionImageView)

        val competitionBackgroundUrl = ImageUrlUtils.getCompetitionBadgeUrl(competition.id.orEmpty())
        ImageLoader.loadWithError(binding.backgroundImageView.context, competitionBackgroundUrl, R.drawable.gray_rounded_shape, binding.backgroundImageView)

        // bring logo to front
        binding.competitionImageView.bringToFront()

        // set onClick
        competition.id?.let { comp ->
            binding.cardView.setOnClickAction { onChooseCompetition.invoke(comp) }
            // Setting the selection alpha here keeps a full rebind consistent with what the
            // payload path would have set.
            updateSelection(competition.isSelected)
        }

        // update text color
        applyTextColor(competition.id)
    }

    private fun applyTextColor(id: String?) {
        // The id must be numeric text to be compared with the competition type codes; a null id
        // leaves the text color untouched.
        id?.toInt()?.let { compId ->
            val textColor = when {
                // white text
                compId == CompetitionType.Bundesliga.type ||
                compId == CompetitionType.PrimeraDivision.type ->
                    binding.root.context.resolveColor(R.color.white)
                // black text
                else -> binding.root.context.resolveColor(R.color.black)
            }
            binding.competitionNameTextView.setTextColor(textColor)
        }
    }

    fun updateSelection(selected: Boolean?) {
        // Both null and false dim the card to 0.3 alpha, so only an explicit true shows it fully.
        if (selected == true) {
            // completely visible
            binding.cardView.alpha = 1f
        } else {
            binding.cardView.alpha = 0.3f
        }
    }
}
