/*
 * Shows one player's live match card: name, shirt number, position, team logo, photo, squad
 * status, live badge, points and a price or points label, plus one icon per goal, assist and card.
 * bind stores the player and price multiplier and then fills every part from that player. Points
 * can later be replaced directly or animated from one value to another. Each animation frame
 * rewrites both the points text and the price text. The gameMode flag is read whenever the price
 * field is written, so setGameMode should be called before bind for the first render to use it.
 */
package com.jalnetix.bundesliga.ui.livematch2.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import helpers.DimenUtils
import app.util.ImageLoader
import helpers.ImageUrls
import util.StringUtils
import app.ui.binding.LivePlayerBinding
import live.LivePlayer
import java.util.Locale

class LivePlayerView(
    context: Context,
    attrs: AttributeSet?
) : RelativeLayout(context, attrs) {
    /**
     * Inflated once from init and attached to this view, so every child lookup goes through it.
     */
    private lateinit var binding: LivePlayerBinding
    /**
     * Null until bind runs; the private update methods force it to non-null and throw if called
     * before a player is bound.
     */
    private var playerData: LivePlayer? = null
    /**
     * Passed to StringUtils.formatPrice with the points to build the price text; it is replaced on
     * every bind.
     */
    private var priceMultiplier = 0f
    /**
     * When true, the price field shows the short points label instead of a price.
     */
    private var gameMode: Boolean = false

    init {
        initBinding(context)
    }

    private fun addEventIcons() {
        // Cleared first so that binding a reused view again does not stack the previous player's
        // icons on top of the new ones.
        binding.eventIconsLayout.removeAllViews()
        // Icons are added in a fixed order: goals, then assists, yellow, red and yellow-red cards.
        // A count of zero or less adds nothing for that kind, so 2 goals and 1 yellow card gives
        // three icons.
        val p = playerData!!

        val goals = p.goalsScored
        var i = 0
        while (i < goals) {
            val imageView = ImageView(context)
            imageView.setImageResource(R.drawable.ic_lmd_goal)
            imageView.adjustViewBounds = true
            // The 2dp left and right padding spaces neighbouring icons; the same padding is used
            // for every icon kind below.
            imageView.setPadding(
                DimenUtils.dpToPx(2),
                0,
                DimenUtils.dpToPx(2),
                0
            )
            binding.eventIconsLayout.addView(imageView)
            i++
        }

        val playerAssists = p.playerAssists
        i = 0
        while (i < playerAssists) {
            val imageView = ImageView(context)
            imageView.setImageResource(R.drawable.ic_lmd_assist)
            imageView.adjustViewBounds = true
            imageView.setPadding(
                DimenUtils.dpToPx(2),
                0,
                DimenUtils.dpToPx(2),
                0
            )
            binding.eventIconsLayout.addView(imageView)
            i++
        }

        val yellowCards = p.yellowCards
        i = 0
        while (i < yellowCards) {
            val imageView = ImageView(context)
            imageView.setImageResource(R.drawable.ic_yellow)
            imageView.adjustViewBounds = true
            imageView.setPadding(
                DimenUtils.dpToPx(2),
                0,
                DimenUtils.dpToPx(2),
                0
            )
            binding.eventIconsLayout.addView(imageView)
            i++
        }

        val redCards = p.redCards
        i = 0
        while (i < redCards) {
            val imageView = ImageView(context)
            imageView.setImageResource(R.drawable.ic_red)
            imageView.adjustViewBounds = true
            imageView.setPadding(
                DimenUtils.dpToPx(2),
                0,
                DimenUtils.dpToPx(2),
                0
            )
            binding.eventIconsLayout.addView(imageView)
            i++
        }

        val yellowRedCards = p.yellowRedCards
        i = 0
        while (i < yellowRedCards) {
            val imageView = ImageView(context)
            imageView.setImageResource(R.drawable.ic_yellowred)
            imageView.adjustViewBounds = true
            imageView.setPadding(
                DimenUtils.dpToPx(2),
                0,
                DimenUtils.dpToPx(2),
                0
            )
            binding.eventIconsLayout.addView(imageView)
            i++
        }
    }

    private fun updateLiveIcon() {
        // A null playerData makes this cast throw, so bind must receive a non-null player.
        val p = playerData as LivePlayer
        binding.lmdIconLive.visibility =
            if (PlayerStatusStore.isPlayerLive(p.playerId.toString())) {
                VISIBLE
            } else {
                GONE
            }
    }

    private fun bindPlayerData() {
        val p = playerData as LivePlayer
        // A missing first name is written as an empty string, so a reused view never keeps the
        // previous player's first name.
        if (!StringUtils.isEmpty(p.playerFirstName)) {
            binding.firstNameTextView.text = p.playerFirstName
        } else {
            binding.firstNameTextView.text = ""
        }

        binding.lastNameTextView.text = p.playerName
        binding.shirtNumberTextView.text = p.playerShirtNumber.toString()
        // A shirt number of 0 hides the number field.
        binding.shirtNumberTextView.visibility = if (p.playerShirtNumber != 0) VISIBLE else GONE

        // Only codes 1 to 4 set the text; any other code leaves whatever text the view already
        // had.
        when (p.playerPosition) {
            1 -> binding.positionTextView.setText(R.string.kb3_goalkeeper_short)
            2 -> binding.positionTextView.setText(R.string.kb3_defense_short)
            3 -> binding.positionTextView.setText(R.string.kb3_midfield_short)
            4 -> binding.positionTextView.setText(R.string.kb3_forward_short)
        }

        val points = p.totalPointsScored
        binding.pointsTextView.text = points.toString()
        // The price is derived from the same total points that are shown, unless game mode
        // replaces it with the points label.
        setPointsOrPrice(gameMode, points)
        val teamLogoUrl = ImageUrls.getTeamLogoUrl(p.teamId.toString())
        ImageLoader.load(binding.imgTeam, teamLogoUrl)
        loadImages(
            binding.playerImageView,
            ImageUrls.getPlayerImageUrl(p.playerId.toString()),
            ImageUrls.getPlayerFallbackImageUrl(p.teamId.toString())
        )
        // The starting-eleven and bench labels also need hasStatus to be true; the not-in-squad
        // label only compares the status value.
        val playerStatus = PlayerStatusStore.getPlayerStatus(p.playerId.toString())
        val isInSquad = PlayerStatusStore.hasStatus(p.playerId.toString())
        binding.s11TextView.visibility =
            if (isInSquad && playerStatus == PlayerSquadStatus.Start11.status) VISIBLE else GONE
        binding.benchTextView.visibility =
            if (isInSquad && playerStatus == PlayerSquadStatus.Bench.status) VISIBLE else GONE
        binding.notInSquadTextView.visibility =
            if (playerStatus == PlayerSquadStatus.NotInSquad.status) VISIBLE else GONE
    }

    private fun setEmptyPrice() {
        // Zero points always shows "0€" without calling formatPrice.
        binding.priceTextView.text = String.format(
            Locale.getDefault(),
            "%1\$s%2\$s",
            0,
            "€"
        )
    }

    private fun updatePointsColor() {
        val p = playerData!!
        val points = p.totalPointsScored
        // Ranges are checked in order, for example -5 and -150 are red, 0 and 60 orange, 61 light
        // green, 200 green, 400 glow green and 401 yellow.
        val color = when {
            points in -99..-1 -> R.color.player_points_red
            points <= -100 -> R.color.player_points_red
            points in 0..60 -> R.color.player_points_orange
            points in 61..125 -> R.color.player_points_light_green
            points in 126..200 -> R.color.player_points_green
            points in 201..400 -> R.color.player_points_glow_green
            points > 400 -> R.color.player_points_yellow
            else -> 0
        }
        binding.pointsTextView.setTextColor(
            ContextCompat.getColor(
                context,
                color
            )
        )
    }

    /**
     * Only the points and price texts change during the animation; the colour set in bind is not
     * recomputed.
     */
    private fun startPointsAnimation(from: Int, to: Int) {
        val animator = ValueAnimator.ofInt(from, to)
        // Runs on every frame with the current interpolated value, so a run from 10 to 14 also
        // shows 11, 12 and 13 in both fields.
        animator.addUpdateListener { animation ->
            setPointsOrPrice(gameMode, animation.animatedValue as Int)
            binding.pointsTextView.text = animation.animatedValue.toString()
        }

        val delta = to - from
        // A change of exactly one point animates in 500 ms; every other change, including no
        // change, takes 1500 ms.
        if (delta == 1 || delta == -1) {
            animator.duration = 500L
        } else {
            animator.duration = 1500L
        }

        animator.start()
    }

    private fun setPlayerPrice(points: Int) {
        if (points == 0) {
            setEmptyPrice()
        } else if (points < 0) {
            setPlayerPriceForNegativePoints(points)
        } else {
            setPlayerPriceForPositivePoints(points)
        }
    }

    private fun setPlayerPriceForNegativePoints(points: Int) {
        val priceString: String =
            StringUtils.formatPrice(points, priceMultiplier)
        binding.priceTextView.text = String.format(
            Locale.getDefault(),
            "%1\$s%2\$s",
            priceString,
            "€"
        )
    }

    private fun setPlayerPriceForPositivePoints(points: Int) {
        val priceString: String =
            StringUtils.formatPrice(points, priceMultiplier)
        // Positive prices get a leading "+" and a trailing "€", for example "+" plus the formatted
        // price plus "€".
        binding.priceTextView.text = String.format(
            Locale.getDefault(),
            "%1\$s%2\$s€",
            "+",
            priceString
        )
    }

    private fun setPointsOrPrice(isGameMode: Boolean, points: Int) {
        if (isGameMode) {
            binding.priceTextView.text = resources.getString(R.string.kb3_points_short)
        } else {
            setPlayerPrice(points)
        }
    }

    private fun initBinding(context: Context) {
        // Passing this as parent with attach set to true adds the inflated layout as this view's
        // own child.
        binding = LivePlayerBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    private fun loadImages(imageView: ImageView, primary: String?, fallback: String?) {
        // Uses the application instance as the context, together with the player photo URL and a
        // team-based fallback URL.
        ImageLoader.loadPhotoWithFallback(
            App.instance,
            primary,
            fallback,
            imageView
        )
    }

    /**
     * Order matters only in that each step reads playerData and priceMultiplier, which are set
     * first.
     */
    fun bind(player: LivePlayer?, priceMultiplier: Float) {
        playerData = player
        this.priceMultiplier = priceMultiplier
        updateLiveIcon()
        bindPlayerData()
        updatePointsColor()
        addEventIcons()
    }

    fun setGameMode(gameMode: Boolean) {
        this.gameMode = gameMode
    }

    /**
     * Changes only the points text; price and colour keep their earlier values.
     */
    fun setPointsWithoutAnimation(points: Int) {
        binding.pointsTextView.text = points.toString()
    }

    fun animatePoints(from: Int, to: Int) {
        startPointsAnimation(from, to)
    }

    fun setOnPlayerClickListener(listener: OnPlayerClickListener?) {
        // Only the player photo is clickable. Each call replaces any earlier listener. The click
        // reads playerData when it happens, so it reports the most recently bound player, and does
        // nothing if none is bound or the listener is null.
        binding.playerImageView.setOnClickListener(fun(view: View?) {
            val p = playerData
            if (p == null) return
            if (listener != null) {
                listener.onPlayerClick(p)
            }
        })
    }
}
