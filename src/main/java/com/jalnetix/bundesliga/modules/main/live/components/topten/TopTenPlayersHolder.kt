/*
 * Binds one top-player row: bind fills names, shirt number, position label, ranking badge, live
 * icon, points colour, images and event icons from a TopPlayerLMD and keeps that player for
 * clicks. The points text is set apart from bind, through setPoints or animatePoints, which counts
 * the number up or down. ButterKnife binding in init wires the click handler, which hands the
 * stored player to the listener. Because holders are reused for other rows, bind must overwrite or
 * clear what the previous row left.
 */
package com.jalnetix.bundesliga.modules.main.live.components.topten

import android.animation.ValueAnimator
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import butterknife.ButterKnife
import butterknife.OnClick
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.TopPlayerLMD
import com.jalnetix.bundesliga.ui.common.view.TypefaceTextView
import util.DimensionUtils
import app.util.ImageLoader
import helpers.ImageUrls
import util.StringUtils

class TopTenPlayersHolder(itemView: View, private val listener: TopPlayerClickListener?) : RecyclerView.ViewHolder(itemView) {

    init {
        ButterKnife.bind(this, itemView)
    }

    /**
     * Last bound player; null before bind runs or after bind got null. The click handler forwards
     * it as it is.
     */
    private var player : TopPlayerLMD? = null

    /**
     * The container is cleared first because a reused holder still carries the previous row's
     * icons. One icon is then added per count, in the order goals, assists, yellow, red,
     * yellow-red: 2 goals and 1 yellow card give three icons. Zero or negative counts add nothing.
     */
    private fun addStatusIcons(player: TopPlayerLMD) {
        itemView.findViewById<LinearLayout>(R.id.lmd_info_container).removeAllViews()

        for (i in 0 until player.goalsScored) {
            val src = ImageView(itemView.findViewById<LinearLayout>(R.id.lmd_info_container).context)
            src.setImageResource(R.drawable.ic_soccer_ball_filled)
            src.adjustViewBounds = true
            src.setPadding(DimensionUtils.dpToPx(2), 0, DimensionUtils.dpToPx(2), 0)
            itemView.findViewById<LinearLayout>(R.id.lmd_info_container).addView(src)
        }

        for (i in 0 until player.playerAssists) {
            val src = ImageView(itemView.findViewById<LinearLayout>(R.id.lmd_info_container).context)
            src.setImageResource(R.drawable.ic_soccer_ball_outline)
            src.adjustViewBounds = true
            src.setPadding(DimensionUtils.dpToPx(2), 0, DimensionUtils.dpToPx(2), 0)
            itemView.findViewById<LinearLayout>(R.id.lmd_info_container).addView(src)
        }

        for (i in 0 until player.yellowCards) {
            val src = ImageView(itemView.findViewById<LinearLayout>(R.id.lmd_info_container).context)
            src.setImageResource(R.drawable.ic_mdw_card_yellow)
            src.adjustViewBounds = true
            src.setPadding(DimensionUtils.dpToPx(2), 0, DimensionUtils.dpToPx(2), 0)
            itemView.findViewById<LinearLayout>(R.id.lmd_info_container).addView(src)
        }

        for (i in 0 until player.redCards) {
            val src = ImageView(itemView.findViewById<LinearLayout>(R.id.lmd_info_container).context)
            src.setImageResource(R.drawable.ic_mdw_card_red)
            src.adjustViewBounds = true
            src.setPadding(DimensionUtils.dpToPx(2), 0, DimensionUtils.dpToPx(2), 0)
            itemView.findViewById<LinearLayout>(R.id.lmd_info_container).addView(src)
        }

        for (i in 0 until player.yellowRedCards) {
            val src = ImageView(itemView.findViewById<LinearLayout>(R.id.lmd_info_container).context)
            src.setImageResource(R.drawable.ic_mdw_card_yr)
            src.adjustViewBounds = true
            src.setPadding(DimensionUtils.dpToPx(2), 0, DimensionUtils.dpToPx(2), 0)
            itemView.findViewById<LinearLayout>(R.id.lmd_info_container).addView(src)
        }
    }

    private fun setFirstName(firstName: String) {
        itemView.findViewById<TypefaceTextView>(R.id.player_first_name).text = firstName
        // When StringUtils.hasText is false the view is set to GONE, so the empty name takes no
        // layout space.
        itemView.findViewById<TypefaceTextView>(R.id.player_first_name).visibility = if (StringUtils.hasText(firstName)) View.VISIBLE else View.GONE
    }

    private fun setMatchDayPosition(position: Int) {
        itemView.findViewById<TypefaceTextView>(R.id.player_match_day_position).text = position.toString()
        // Rank 1 gets the red circle with red text; every other rank gets the points circle with
        // white text.
        itemView.findViewById<TypefaceTextView>(R.id.player_match_day_position).setBackgroundResource(if (position == 1) R.drawable.circle_points_red else R.drawable.circle_points_points)
        itemView.findViewById<TypefaceTextView>(R.id.player_match_day_position).setTextColor(itemView.resources.getColor(if (position == 1) R.color.red_calendar else R.color.white))
    }

    private fun setShirtNumber(shirtNumber: Int) {
        itemView.findViewById<TypefaceTextView>(R.id.shirt_number).text = shirtNumber.toString()
    }

    private fun setLastName(lastName: String) {
        itemView.findViewById<TypefaceTextView>(R.id.player_last_name).text = lastName
    }

    private fun loadTeamLogo(teamId: Int) {
        ImageLoader.loadImage(ImageUrls.getTeamLogoUrl(teamId.toString()), itemView.findViewById<ImageView>(R.id.team_image), null)
    }

    private fun loadPlayerImage(teamId: Int, imageUrl: String) {
        ImageLoader.loadPhotoWithFallback(itemView.context, imageUrl, ImageUrls.getFallbackImageUrl(teamId.toString()), itemView.findViewById<ImageView>(R.id.player_image))
    }

    /**
     * Codes 1 to 4 each pick a label; any other value leaves whatever text the previous row set.
     */
    private fun setPlayerPosition(playerPosition: Int) {
        when (playerPosition) {
            1 -> itemView.findViewById<TypefaceTextView>(R.id.player_position).setText(R.string.gk)
            2 -> itemView.findViewById<TypefaceTextView>(R.id.player_position).setText(R.string.df)
            3 -> itemView.findViewById<TypefaceTextView>(R.id.player_position).setText(R.string.mf)
            4 -> itemView.findViewById<TypefaceTextView>(R.id.player_position).setText(R.string.fd)
        }
    }

    private fun setLiveVisible(isLive: Boolean) {
        // INVISIBLE rather than GONE keeps the icon's space, so live and non-live rows keep the
        // same layout.
        itemView.findViewById<ImageView>(R.id.icon_live).visibility = if (isLive) View.VISIBLE else View.INVISIBLE
    }

    private fun setPointsColor(points: Int) {
        itemView.findViewById<TypefaceTextView>(R.id.match_day_points).setTextColor(PointsColorUtils.getColor(points))
    }

    fun setPoints(points: Int) {
        itemView.findViewById<TypefaceTextView>(R.id.match_day_points).text = points.toString()
    }

    @OnClick
    fun onClickPlayer() {
        listener?.onPlayerClicked(player)
    }

    /**
     * Counts the points text from fromValue to toValue. The size of the change only picks the
     * duration: a change of one either way takes 500 ms, any other change, zero included, takes
     * 1500 ms, so 12 to 13 runs 500 ms and 12 to 20 runs 1500 ms.
     */
    fun animatePoints(fromValue: Int, toValue: Int) {
        val valueAnim: ValueAnimator = ValueAnimator.ofInt(fromValue, toValue)
        valueAnim.addUpdateListener { animation ->
            itemView.findViewById<TypefaceTextView>(R.id.match_day_points).text = (animation.animatedValue as Int).toString()
        }
        val duration = toValue - fromValue
        if (duration == 1 || duration == -1) {
            valueAnim.duration = 500
        } else {
            valueAnim.duration = 1500
        }
        valueAnim.start()
    }


    /**
     * A null player changes no views but still clears the stored player, so a later click sends
     * null. Only the points colour is set here, from the total; the points text comes from
     * setPoints or animatePoints.
     */
    fun bind(player: TopPlayerLMD?) {
        player?.let{ player ->
            setLiveVisible(player.isLive)
            setPointsColor(player.totalPointsScored)
            setFirstName(player.playerFirstName)
            setLastName(player.playerName)
            setShirtNumber(player.playerShirtNumber)
            setPlayerPosition(player.playerPosition)
            setMatchDayPosition(player.ranking)
            loadTeamLogo(player.teamId)
            // A missing image URL is passed as an empty string, together with the team's fallback
            // URL.
            loadPlayerImage(player.teamId, player.playerImage ?: "")
            addStatusIcons(player)
        }
        this.player = player
    }

}
