/*
 * Binds one squad player row in a RecyclerView list: name, position, lineup and status icons, a
 * transfer offers badge, the player photo and one statistics block chosen by the selected sort
 * criterion. bind is the entry point and calls bindTransferOffers, bindStats and openPlayerProfile
 * in turn, all writing into the same binding. bindStats first hides every statistics view and then
 * shows only the one matching currentPlayerStats. For 7-day and 24-hour trends it uses
 * showMarketValueTrend or showClubTrend, which hand colour, icon, background and text to
 * styleTrendText or applyClubTrend. The showClubStats flag switches between the normal and the
 * club variant of several views.
 */
package app.ui.player

import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.util.BudgetFormatter
import app.util.ImageLoader
import app.util.ImageUrlUtils
import app.util.applyColorFilter
import app.util.getPositionShortName
import app.util.formatMarketValueEuro
import app.util.getPlayerStatusIcon
import app.util.makeGone
import app.util.makeVisible
import app.util.resolveColor
import app.util.resolveDrawable
import app.util.setCompoundStartDrawable
import app.util.setOnClickAction
import app.util.setTintedCompoundIcon
import app.enums.FeatureFlag2
import app.enums.StatisticsSortCriterion
import app.model.LineupPlayer
import app.model.PlayerMatchStatus
import app.model.PlayerStatus
import api.response.UserV4
import app.ui.binding.MySquadPlayerBinding
import com.jalnetix.bundesliga.R

/**
 * ViewHolder für ein Spielerelement mit Marktwert- und Punkteangaben.
 */
class PlayerMarketViewHolder(private val binding: MySquadPlayerBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Bindet alle UI-Elemente eines Spielers.
     */
    fun bind(
        myPlayer: LineupPlayer,
        currentPlayerStats: Int?,
        appUser: UserV4?,
        onClickPlayerStats: () -> Unit,
        onClickPlayer: (String) -> Unit,
        showClubStats: Boolean,
        wholeItemClickable: Boolean
    ) = with(binding) {
        nameTextView.text = myPlayer.name
        // The position is turned into an Int and mapped to its short name through the context; a
        // null position sets the text to null.
        positionTextView.text = myPlayer.position?.toInt()?.let(root.context::getPositionShortName)
        // This first visibility is overwritten in bindStats whenever lineupOrder is set, so in
        // club view the icon ends up hidden.
        linedUpImageView.isVisible = myPlayer.lineupOrder != null

        // A null status leaves the status view as it was; status 0 hides it and any other value
        // shows it.
        myPlayer.status?.toInt()?.let { statusValue ->
            if (statusValue != 0) {
                statusImageView.makeVisible()
                // When no icon exists for the status, the view is shown empty.
                getPlayerStatusIcon(statusValue)?.let { statusImageRes ->
                    statusImageView.setImageDrawable(root.context.resolveDrawable(statusImageRes))
                } ?: statusImageView.setImageDrawable(null)
            } else {
                statusImageView.makeGone()
            }
        }

        // Angebots-Badge nur außerhalb der Vereinsansicht anzeigen.
        if (!showClubStats) bindTransferOffers(myPlayer)

        bindStats(currentPlayerStats, myPlayer, appUser, showClubStats)
        // Only loads the player photo (with the team image), despite the method name; it does not
        // open anything.
        openPlayerProfile(myPlayer.id, myPlayer.teamId)

        if (!wholeItemClickable) {
            // When wholeItemClickable is true, no separate listener is set on the stats area here.
            playerStatsLayout.setOnClickAction(onClickPlayerStats)
        }

        // A null player id is passed on to the callback as an empty string.
        rootView.setOnClickAction { onClickPlayer(myPlayer.id.orEmpty()) }
    }

    /**
     * Zeigt den Aufstellungsstatus und je nach gewählter Statistik Marktwert-Trend, Gewinn/Verlust oder Punkte an.
     */
    private fun bindStats(
        currentPlayerStats: Int?,
        myPlayer: LineupPlayer,
        appUser: UserV4?,
        showClubStats: Boolean
    ) {
        if (myPlayer.lineupOrder != null) {
            binding.linedUpImageView.isVisible = !showClubStats
        }

        // The match day icon is only touched before kick-off; in other live states the view keeps
        // its current state.
        if (myPlayer.liveStatus == PlayerMatchStatus.PRE_MATCH.status) {
            val matchDayStatusImageRes = when (myPlayer.matchDayStatus) {
                PlayerStatus.ON_BENCH.status -> R.drawable.ic_bench
                PlayerStatus.START_11.status -> R.drawable.ic_start_eleven_squad
                PlayerStatus.NOT_IN_SQUAD.status -> R.drawable.ic_not_in_squad
                else -> null
            }
            // Unknown match day statuses hide the icon instead of showing a stale one.
            if (matchDayStatusImageRes != null) {
                binding.startingElevenImageView.setImageResource(matchDayStatusImageRes)
                binding.startingElevenImageView.makeVisible()
            } else {
                binding.startingElevenImageView.makeGone()
            }
        }

        // Statistik-Ansichten zurücksetzen, bevor die passende eingeblendet wird
        binding.playerPointsLayout.root.makeGone()
        // All statistics views are hidden first, so each branch below only needs to show its own
        // view and unmatched criteria end up with none visible.
        binding.marketValueTrend.makeGone()
        binding.marketValue.makeGone()
        binding.marketValueGainLoss.makeGone()
        binding.clubMarketValueTrendLayout.makeGone()
        binding.clubPlayerStatsLayout.root.makeGone()

        when (currentPlayerStats) {
            StatisticsSortCriterion.SEVEN_DAYS.position -> {
                // A missing trend counts as 0, which shows the grey unchanged style with the text
                // "0".
                if (showClubStats) showClubTrend(myPlayer.sevenDaysMarketValueTrend ?: 0L) else showMarketValueTrend(myPlayer.sevenDaysMarketValueTrend ?: 0L)
            }
            StatisticsSortCriterion.TWENTY_FOUR_HOURS.position -> {
                if (showClubStats) showClubTrend(myPlayer.twentyFourHoursMarketValueTrend ?: 0L) else showMarketValueTrend(myPlayer.twentyFourHoursMarketValueTrend ?: 0L)
            }
            // Points and performance share the same layout, showing average and season points with
            // the same format string.
            StatisticsSortCriterion.POINTS.position, StatisticsSortCriterion.PERFORMANCE.position -> {
                val pointsFormat = binding.root.context.getString(R.string.player_points_format)
                binding.playerPointsLayout.root.makeVisible()
                binding.playerPointsLayout.playerAveragePoints.text = BudgetFormatter.formatPoints(pointsFormat, myPlayer.averagePoints ?: 0)
                binding.playerPointsLayout.playerTotalSeasonPoints.text = BudgetFormatter.formatPoints(pointsFormat, myPlayer.points ?: 0)
            }
            StatisticsSortCriterion.MARKET_VALUE.position -> {
                with(binding.marketValue) {
                    // The market value is shown whatever the user state, with a missing value
                    // shown as 0.
                    makeVisible()
                    text = BudgetFormatter.formatMarketValue(resources.getString(R.string.market_value_format), myPlayer.marketValue ?: 0L)
                }

                // Without a user, outside club view, only the market value stays visible, because
                // the gain/loss view was hidden by the reset above.
                if (appUser == null && !showClubStats) return

                // A null user gives false here, so in club view the branch below is entered
                // through showClubStats alone.
                val hasPermission = appUser?.hasPermission(FeatureFlag2.MARKET_VALUE_GAIN_LOSS) == true
                if (hasPermission || showClubStats) {
                    with(binding.marketValueGainLoss) {
                        if (showClubStats) {
                            // In club view this view shows the owner instead of a number: in the
                            // positive colour with the transfer icon while listed, otherwise in
                            // the secondary colour.
                            if (myPlayer.isOnTransferMarket == true) {
                                val transferColor = context.resolveColor(R.color.kb4_positive)
                                setTextColor(transferColor)
                                setTintedCompoundIcon(transferColor, R.drawable.ic_transfers)
                            } else {
                                setTextColor(context.resolveColor(R.color.kb4_secondary))
                            }
                            // Without an owner name the fallback string resource is shown.
                            text = myPlayer.playerOwnerName ?: context.getString(R.string.kickbase_name)
                        } else {
                            val gainLoss = myPlayer.marketValueGainLoss ?: 0L
                            val marketValue = myPlayer.marketValue

                            // A gain/loss equal to the full market value is shown as a grey "0";
                            // for example marketValue 5000000 and gainLoss 5000000 gives "0" and
                            // not "+5000000".
                            if (marketValue != null && gainLoss == marketValue) {
                                setTextColor(context.resolveColor(R.color.kb4_secondary))
                                text = "0"
                            } else if (gainLoss > 0) {
                                // The third argument is true only for gains; the same market value
                                // format is used for both signs.
                                text = BudgetFormatter.formatSignedValue(resources.getString(R.string.market_value_format), gainLoss, gainLoss > 0)
                                setTextColor(context.resolveColor(R.color.kb4_positive))
                            } else if (gainLoss < 0) {
                                // Here the third argument is always false because gainLoss is
                                // negative.
                                text = BudgetFormatter.formatSignedValue(resources.getString(R.string.market_value_format), gainLoss, gainLoss > 0)
                                setTextColor(context.resolveColor(R.color.kb4_alert))
                            } else {
                                // A zero or missing gain/loss (null becomes 0 above) shows "0" in
                                // the alert colour, unlike the grey "0" in the first branch.
                                text = "0"
                                setTextColor(context.resolveColor(R.color.kb4_alert))
                            }
                        }
                        // Shown only after text and colour are set, for either variant.
                        makeVisible()
                    }
                } else {
                    binding.marketValueGainLoss.makeGone()
                    binding.clubMarketValueTrendLayout.makeGone()
                }
            }
            null -> {
                // A null criterion shows the club stats block with market value and average
                // points, both falling back to 0.
                with(binding.clubPlayerStatsLayout) {
                    root.makeVisible()
                    syreLorTextView.text =
                        BudgetFormatter.formatMarketValue(binding.root.resources.getString(R.string.market_value_format), myPlayer.marketValue ?: 0L)
                    val pointsFormat = binding.root.context.getString(R.string.player_points_format)
                    playerAveragePointsTextView.text =
                        BudgetFormatter.formatPoints(pointsFormat, myPlayer.averagePoints ?: 0)
                }
            }
        }
    }

    private fun showMarketValueTrend(trend: Long) {
        // The shown amount is always unsigned; the sign comes only from colour, icon and
        // background. For example trend -250000 gives absTrend 250000 with the alert colour and
        // the downward icon.
        val absTrend = kotlin.math.abs(trend)
        with(binding.marketValueTrend) {
            when {
                trend > 0 -> {
                    styleTrendText(this, R.color.kb4_positive, context.resolveDrawable(R.drawable.ic_trend_up), R.drawable.bg_market_value_gain, formatMarketValueEuro(absTrend))
                }
                trend < 0 -> {
                    styleTrendText(this, R.color.kb4_alert, context.resolveDrawable(R.drawable.ic_trend_down), R.drawable.bg_market_value_loss, formatMarketValueEuro(absTrend))
                }
                else -> {
                    // Zero (including a missing trend mapped to 0 by the caller) uses the
                    // unchanged icon and the literal "0".
                    styleTrendText(this, R.color.kb4_secondary, context.resolveDrawable(R.drawable.ic_market_value_unchanged), R.drawable.bg_market_value_no_change, "0")
                }
            }
        }
    }

    /**
     * Zeigt den Marktwert-Trend im Vereins-Layout an und blendet Gewinn/Verlust aus.
     */
    private fun showClubTrend(trend: Long) {
        // Same sign rules as showMarketValueTrend: an unsigned amount, with the direction carried
        // by colour, icon and background.
        val absTrend = kotlin.math.abs(trend)
        binding.clubMarketValueTrendLayout.apply {
            when {
                trend > 0 -> {
                    applyClubTrend(R.color.kb4_positive, context.resolveDrawable(R.drawable.ic_trend_up), R.drawable.bg_market_value_gain, formatMarketValueEuro(absTrend))
                }
                trend < 0 -> {
                    applyClubTrend(R.color.kb4_alert, context.resolveDrawable(R.drawable.ic_trend_down), R.drawable.bg_market_value_loss, formatMarketValueEuro(absTrend))
                }
                else -> {
                    applyClubTrend(R.color.kb4_secondary, context.resolveDrawable(R.drawable.ic_market_value_unchanged), R.drawable.bg_market_value_no_change, "0")
                }
            }
        }
    }

    /**
     * Applies colour, start-side icon, background and text to the given view and makes it visible;
     * the rightImage drawable is placed at the start side.
     */
    private fun styleTrendText(textView: TextView, textColorRes: Int, rightImage: Drawable?, backgroundRes: Int, textValue: String) {
        textView.setTextColor(textView.context.resolveColor(textColorRes))
        textView.setCompoundStartDrawable(rightImage)
        textView.background = textView.context.resolveDrawable(backgroundRes)
        textView.text = textValue
        textView.makeVisible()
    }

    /**
     * Hides the gain/loss view so that only the club trend is visible, then styles the club trend
     * container, its text and its icon.
     */
    private fun applyClubTrend(textColorRes: Int, image: Drawable?, backgroundRes: Int, textValue: String) {
        with(binding) {
            val context = root.context
            marketValueGainLoss.makeGone()
            clubMarketValueTrendLayout.makeVisible()

            clubMarketValueTrendLayout.background = context.resolveDrawable(backgroundRes)
            clubMarketValueTrend.setTextColor(context.resolveColor(textColorRes))
            clubMarketValueTrend.text = textValue
            clubMarketValueTrendIcon.setImageDrawable(image)
        }
    }

    private fun bindTransferOffers(myPlayer: LineupPlayer) {
        // A null transfer flag returns without touching the badge, so it keeps whatever state it
        // had.
        val isOnTransferMarket = myPlayer.isOnTransferMarket ?: return
        if (!isOnTransferMarket) {
            binding.offersCountTextView.makeGone()
            return
        }

        // A missing offers count is treated as 0 and so gets the greyed style.
        val offersCount = myPlayer.offersCount ?: 0
        binding.offersCountTextView.makeVisible()
        binding.offersCountTextView.text = offersCount.toString()
        binding.root.context?.let { ctx ->
            // Mit Angeboten hervorgehoben, ohne Angebote ausgegraut
            if (offersCount > 0) {
                // Both branches use the same background; they differ only in text colour and
                // whether the transfer icon is tinted.
                binding.offersCountTextView.background = ctx.resolveDrawable(R.drawable.bg_rounded_high_contrast_extra_small_corner)
                binding.offersCountTextView.setTextColor(ctx.resolveColor(R.color.kb4_primary))
                binding.offersCountTextView.setCompoundStartDrawable(ctx.resolveDrawable(R.drawable.ic_transfers))
            } else {
                binding.offersCountTextView.background = ctx.resolveDrawable(R.drawable.bg_rounded_high_contrast_extra_small_corner)
                binding.offersCountTextView.setTextColor(ctx.resolveColor(R.color.kb4_secondary))
                // The icon is tinted with the secondary colour so that it matches the greyed text.
                binding.offersCountTextView.setCompoundStartDrawable(
                    ctx.resolveDrawable(R.drawable.ic_transfers).applyColorFilter(ctx.resolveColor(R.color.kb4_secondary))
                )
            }
        }
    }

    private fun openPlayerProfile(playerId: String?, teamId: String?) {
        val context = binding.root.context
        // Null player or team ids become empty strings before the image URLs are built.
        ImageLoader.loadPhotoWithPermission(context, ImageUrlUtils.getPlayerImageUrl(playerId.orEmpty()), ImageUrlUtils.getTeamUrl(teamId.orEmpty()), binding.playerImageCard.playerImage)
    }
}
