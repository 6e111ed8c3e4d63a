package app.fixtures2

import androidx.recyclerview.widget.DiffUtil
import com.jalnetix.bundesliga.data.model.CompetitionFixture

class FixtureDiffCallback : DiffUtil.ItemCallback<CompetitionFixture>() {
    override fun areItemsTheSame(oldItem: CompetitionFixture, newItem: CompetitionFixture): Boolean {
        // The header and ad flags are part of identity, so a header, an ad and a fixture with
        // equal matchId are never paired as one item.
        return oldItem.matchId == newItem.matchId && oldItem.isHeader == newItem.isHeader && oldItem.isAd == newItem.isAd
    }

    override fun areContentsTheSame(oldItem: CompetitionFixture, newItem: CompetitionFixture): Boolean {
        // Score, status, live time and live flag are compared as well as ==, so any change in them
        // counts as a content change.
        return oldItem == newItem && oldItem.firstTeamGoals == newItem.firstTeamGoals && oldItem.secondTeamGoals == newItem.secondTeamGoals && oldItem.matchStatus == newItem.matchStatus && oldItem.matchLiveTimeFormatted == newItem.matchLiveTimeFormatted && oldItem.isLive == newItem.isLive
    }
}
