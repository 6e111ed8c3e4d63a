package com.jalnetix.bundesliga.ui.playerProfile.custom_view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.jalnetix.bundesliga.data.model.entities_responses.PlayerSeasonResponse
import stats.PlayerSeasonStatsItem

/** The player's seasons in the slide panel: one line each with its points, matches and starts. */
class PlayerProfileSeasonStatsView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private var seasons: List<PlayerSeasonResponse> = emptyList()
    private var height = 0

    init {
        orientation = VERTICAL
    }

    fun setData(seasons: List<PlayerSeasonResponse>?, items: List<PlayerSeasonStatsItem>?, height: Int) {
        this.seasons = seasons.orEmpty()
        this.height = height
    }

    fun refresh() {
        removeAllViews()
        seasons.forEach { addView(TextView(context).apply { text = "${it.seasonName}: ${it.totalPoints} (${it.matchesPlayed}/${it.startingMatches})" }) }
        if (height > 0) layoutParams?.let { it.height = height; layoutParams = it }
    }
}
