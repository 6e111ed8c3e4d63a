/*
 * Binds one competition row: the title, a picture loaded from a URL built from the id with a
 * fallback drawable on error, and the selected look, and forwards taps to the chooser callback.
 */
package app.competition.chooser

import androidx.recyclerview.widget.RecyclerView
import app.util.ImageLoader
import app.util.ImageUrlUtils
import app.util.setOnClickAction
import app.model.CompetitionData
import app.ui.binding.CompetitionItemBinding
import com.jalnetix.bundesliga.R

class CompetitionViewHolder(private val binding: CompetitionItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(competition: CompetitionData, onCompetitionChosen: (CompetitionData) -> Unit) {
        binding.competitionTitleTextView.text = competition.name
        // A null id is turned into an empty string before the URL is built.
        val imageUrl = ImageUrlUtils.getCompetitionPictureUrl(competition.id.orEmpty())
        val errorImageId = R.drawable.ic_kickbase_profile
        ImageLoader.loadErrorImage(imageUrl, errorImageId, binding.competitionImageView)
        setSelectedState(competition.isSelected == true)

        binding.layout.setOnClickAction {
            notifyCompetitionClicked(competition, this, onCompetitionChosen)
        }
    }

    fun setSelectedState(isSelected: Boolean) {
        binding.layout.isSelected = isSelected
    }

    private fun notifyCompetitionClicked(competition: CompetitionData, competitionViewHolder: CompetitionViewHolder, onCompetitionChosen: (CompetitionData) -> Unit) {
        // The tapped item's flag and view are marked selected before the callback runs; no other
        // row is unmarked here.
        competition.isSelected = true
        competitionViewHolder.setSelectedState(true)
        onCompetitionChosen.invoke(competition)
    }
}
