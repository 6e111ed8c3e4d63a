/*
 * Renders one live player's stats as a card: name, shirt number, position, team and player images,
 * a colored points total, a money or label text and a row of event icons. A caller inflates it
 * from XML, may call setGameMode, then calls bindData, which stores the player and the per-point
 * value and runs the private binding steps in turn. Those steps read the stored player, pointValue
 * and gameMode fields rather than taking them as parameters, so both must be set before or by
 * bindData to show up in the text.
 */
package com.jalnetix.bundesliga.modules.main.live.paywall.reward

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.annotation.DrawableRes
import com.jalnetix.bundesliga.R
import helpers.DimenUtils
import app.util.ImageLoader
import helpers.ImageUrls
import util.ColorResolver
import java.util.Locale
import app.ui.binding.PointsScreenshotPlayerBinding as LivePlayerBinding
import live.LivePlayer
import helpers.MoneyFormatter

class PointsScreenshotView : RelativeLayout {

    /**
     * Assigned in the constructor through inflateLayout, and every other method reads it, so
     * nothing here can run before inflation.
     */
    private lateinit var binding: LivePlayerBinding

    /**
     * Null until bindData. The binders use safe calls, so with no player the live badge is hidden,
     * no icons are added and the player fields are skipped.
     */
    private var player: LivePlayer? = null
    /**
     * Money per point, multiplied by a points total in amountText.
     */
    private var pointValue = 0F
    private var gameMode: Boolean = false

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflateLayout(context)
    }

    fun inflateLayout(context: Context) {
        binding = LivePlayerBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Takes effect only on the next bindData, because gameMode is read when bindPlayer runs.
     */
    fun setGameMode(gameMode: Boolean) {
        this.gameMode = gameMode
    }

    /**
     * Player and pointValue are stored first because every helper below reads the fields, not the
     * arguments.
     */
    fun bindData(data: LivePlayer, pointValue: Float) {
        this.player = data
        this.pointValue = pointValue
        updateLiveBadge()
        bindPlayer()
        setSpinnerPoints(data.totalPointsScored)
        addEventIcons()
    }

    /**
     * In challenge mode a fixed short label replaces the money amount.
     */
    private fun updatePointsText(isChallengeMode: Boolean, points: Int) {
        binding.txtPointsValue.text = if (isChallengeMode) {
            context.getString(R.string.kb3_points_short)
        } else {
            formatPoints(points)
        }
    }

    private fun updateLiveBadge() {
        binding.imgLive.visibility = if (player?.isLive == true) View.VISIBLE else View.GONE
    }

    private fun addEventIcons() {
        // Clearing first keeps repeated bindData calls from stacking icons.
        binding.layoutEvents.removeAllViews()
        val imageMargin = DimenUtils.dpToPx(2)
        // A null count adds no icon. For example, two goals add two goal icons.
        addIcons(this, imageMargin, player?.goalsScored, R.drawable.ic_lmd_goal)
        addIcons(this, imageMargin, player?.playerAssists, R.drawable.ic_lmd_assist)
        addIcons(this, imageMargin, player?.yellowCards, R.drawable.ic_yellow)
        addIcons(this, imageMargin, player?.redCards, R.drawable.ic_red)
        addIcons(this, imageMargin, player?.yellowRedCards, R.drawable.ic_yellowred)
    }

    private fun bindPlayer() {
        player?.let {
            // A null or blank playerFirstName is shown as empty text.
            binding.txtFirstName.text = if (it.playerFirstName?.isNotBlank() == true) it.playerFirstName else ""
            binding.txtPlayerName.text = it.playerName
            binding.txtShirtNumber.text = it.playerShirtNumber.toString()
            // A shirt number of 0 hides the field.
            binding.txtShirtNumber.visibility =
                if (it.playerShirtNumber != 0) View.VISIBLE else View.GONE

            // Codes 1 to 4 map to short position labels. Any other code leaves the text empty.
            binding.txtPosition.text = when (it.playerPosition) {
                1 -> context.getString(R.string.kb3_goalkeeper_short)
                2 -> context.getString(R.string.kb3_defense_short)
                3 -> context.getString(R.string.kb3_midfield_short)
                4 -> context.getString(R.string.kb3_forward_short)
                else -> ""
            }

            binding.txtPoints.text = it.totalPointsScored.toString()
            updatePointsText(gameMode, it.totalPointsScored)

            ImageLoader.loadImage(ImageUrls.teamLogoUrl(it.teamId.toString()), binding.imgTeam, null)
            ImageLoader.loadPhotoWithFallback(context,
                ImageUrls.playerImageUrl(it.playerId.toString()),
                ImageUrls.teamFallbackUrl(it.teamId.toString()),
                binding.imgPlayer)
        }
    }

    /**
     * Commas in the formatted amount become dots. Zero points always give "0€" whatever pointValue
     * is. Negative points get no added sign. Positive points get a leading "+", so 3 points become
     * "+" plus the amount plus "€".
     */
    private fun formatPoints(points: Int): String {
        val price: String =
            amountText(points, pointValue).replace(",", ".")
        return when {
            points == 0 -> String.format(Locale.getDefault(), "%1\$s%2\$s", 0, "€")
            points < 0 -> String.format(Locale.getDefault(), "%1\$s%2\$s", price, "€")
            else -> String.format(Locale.getDefault(), "%1\$s%2\$s€", "+", price)
        }
    }

    /**
     * Changes only the number. The color set by setSpinnerPoints in the last bindData stays.
     */
    fun setPointsWithoutAnimation(points: Int) {
        binding.txtPoints.text = points.toString()
    }

    private fun setSpinnerPoints(points: Int) {
        // The ranges are inclusive and cover every Int. For example, 130 falls in 126..200 and
        // gets green, and 401 or more gets yellow.
        val color = when (points) {
            in Int.MIN_VALUE..-1 -> R.color.player_points_red
            in 0..60 -> R.color.player_points_orange
            in 61..125 -> R.color.player_points_light_green
            in 126..200 -> R.color.player_points_green
            in 201..400 -> R.color.player_points_glow_green
            else -> R.color.player_points_yellow
        }
        binding.txtPoints.setTextColor(ColorResolver.getColor(context, color))
    }

    private fun amountText(points: Int, pointsValue: Float): String {
        // A null result from MoneyFormatter becomes an empty string.
        return MoneyFormatter.format(points * pointsValue) ?: ""
    }

    companion object {
        /**
         * The margin value is applied as left and right padding on each icon. A count of 0 or null
         * adds nothing.
         */
        private fun addIcons(view: PointsScreenshotView, margin: Int, count: Int?, @DrawableRes icon: Int) {
            for (x in 0 until (count ?: 0)) {
                val imageView = ImageView(view.context)
                imageView.setImageResource(icon)
                imageView.adjustViewBounds = true
                imageView.setPadding(margin, 0, margin, 0)
                view.binding.layoutEvents.addView(imageView)
            }
        }
    }

}
