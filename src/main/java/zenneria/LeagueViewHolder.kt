/*
 * Binds one league row: a click reports the league id to the caller, two images load with a shared
 * placeholder, and the name and a pluralised managers count are filled in.
 */
package zenneria

import androidx.recyclerview.widget.RecyclerView
import app.util.ImageLoader
import app.util.ImageUrlUtils
import app.util.setOnClickAction
import app.model.GameLeagueData
import app.ui.binding.GameLeagueItemBinding
import com.jalnetix.bundesliga.R

class LeagueViewHolder(private val binding: GameLeagueItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(data: GameLeagueData, onLeagueSelected: (String) -> Unit) {
        binding.root.setOnClickAction {
            // Rows whose leagueId is null still take clicks but report nothing.
            data.leagueId?.let { onLeagueSelected.invoke(it) }
        }

        ImageLoader.loadWithError(
            binding.competitionImage.context,
            ImageUrlUtils.getCompetitionHeaderUrl(data.competitionId.toString()),
            R.drawable.ic_league_switch_placeholder,
            binding.competitionImage
        )

        ImageLoader.loadImageWithCallback(
            binding.clubImage.context,
            ImageUrlUtils.getLeagueUrl(data.leagueId),
            R.drawable.ic_league_switch_placeholder,
            binding.clubImage
        )

        binding.nameText.text = data.name
        // The count is passed twice: once to choose the plural form and once as the value
        // formatted into the text.
        binding.managersCountText.text =
            binding.managersCountText.resources.getQuantityString(
                R.plurals.find_your_play__managers_count,
                data.numberOfManagers,
                data.numberOfManagers
            )
    }
}
