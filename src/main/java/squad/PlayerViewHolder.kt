/*
 * Renders one squad player row: name, photo, position, line-up and status icons, transfer-market
 * flag, and one stats block picked by the stats option. bind fills the fixed fields and then calls
 * bindPlayerStats, which hides every stats view before showing only the block for the option, so a
 * recycled row keeps no earlier block. Market value trends go either to the club trend layout
 * through styleTrendIndicator or to the marketValueTrend label through styleTrendLabel. Click
 * listeners are set again on every bind so they capture the current player.
 */
package squad

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.ImageLoader
import app.util.formatMarketValue
import app.util.formatSignedMarketValue as formatMarketValueChange
import app.util.formatPoints
import app.util.formatSignedMarketValue
import app.util.makeGone
import app.util.makeVisible
import app.util.resolveColor
import app.enums.SortCriterion
import app.util.resolveDrawable
import app.util.setCompoundStartDrawable
import app.util.setOnClickAction
import app.util.setVisibleState
import app.ui.binding.MySquadPlayerBinding
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import playerview.PlayerViewData
import java.util.Locale
import kotlin.math.abs

 class PlayerViewHolder (private val binding: MySquadPlayerBinding) : RecyclerView.ViewHolder(binding.root) {


    /**
     * Picks colour, arrow and background from the sign of value and shows the absolute amount,
     * e.g. -250000 gives the loss style with 250000 passed to formatSignedMarketValue; zero shows
     * the literal "0".
     */
    private fun bindClubMarketValue(value: Long) {
        val adjustedMarketValue = abs(value)
        val layout = binding.clubMarketValueTrendLayout
        when {
            value > 0 -> styleTrendIndicator(
                R.color.kb4_positive,
                layout.context.resolveDrawable(R.drawable.ic_trend_up),
                R.drawable.bg_market_value_gain,
                formatSignedMarketValue(adjustedMarketValue)
            )

            value < 0 -> styleTrendIndicator(
                R.color.kb4_alert,
                layout.context.resolveDrawable(R.drawable.ic_trend_down),
                R.drawable.bg_market_value_loss,
                formatSignedMarketValue(adjustedMarketValue)
            )

            else -> styleTrendIndicator(
                R.color.kb4_secondary,
                layout.context.resolveDrawable(R.drawable.ic_market_value_unchanged),
                R.drawable.bg_market_value_no_change,
                "0"
            )
        }
    }

    private fun invokeUnitAction(function: () -> Unit) = function.invoke()

    /**
     * Passes the id of the playerData captured when the row was bound.
     */
    private fun invokePlayerAction(function: (String) -> Unit, playerData: PlayerViewData) =
        function.invoke(playerData.id)

    /**
     * All seven stats views are hidden first, then at most one branch makes its views visible; a
     * null option or one matching no SortCriterion position leaves the stats area empty.
     */
    private fun bindPlayerStats(currentPlayerStats: Int?, playerData: PlayerViewData, showClubStats: Boolean) {
        binding.playerPointsLayout.root.makeGone()
        binding.marketValueTrend.makeGone()
        binding.marketValue.makeGone()
        binding.marketValueGainLoss.makeGone()
        binding.clubMarketValueTrendLayout.makeGone()
        binding.currentMarketValueText.makeGone()
        binding.profitValueTextView.makeGone()

        when {
            // A missing trend counts as 0 and so shows the unchanged style.
            currentPlayerStats == SortCriterion.SEVEN_DAYS.position -> {
                if (showClubStats) {
                    bindClubMarketValue(playerData.sevenDaysMarketValueTrend ?: 0L)
                } else {
                    binding.marketValueTrend.bindMarketValue(playerData.sevenDaysMarketValueTrend ?: 0L)
                }
            }
            currentPlayerStats == SortCriterion.TWENTY_FOUR_HOURS.position -> {
                if (showClubStats) {
                    bindClubMarketValue(playerData.twentyFourHoursMarketValueTrend ?: 0L)
                } else {
                    binding.marketValueTrend.bindMarketValue(playerData.twentyFourHoursMarketValueTrend ?: 0L)
                }
            }
            currentPlayerStats == SortCriterion.MARKET_VALUE.position -> {
                binding.currentMarketValueText.text = formatMarketValue(binding.currentMarketValueText.context.resources
                    .getString(R.string.market_value_format),
                    playerData.marketValue ?: 0L)
                binding.currentMarketValueText.makeVisible()
                // Missing values count as 0, e.g. market value 1200000 and price 1000000 give
                // profit 200000, shown as "+ " before the formatted amount.
                val profit: Long = (playerData.marketValue ?: 0L) - (playerData.price ?: 0L)
                // The format string gets the absolute profit; the sign is added afterwards as a
                // text prefix, and resources come from App.instance rather than the view context.
                val formattedProfit = String.format(Locale.getDefault(),
                    App.instance.resources.getString(R.string.offer_price_format),abs(profit))
                with(binding.profitValueTextView) {
                    when {
                        profit > 0 -> {
                            text = "+ $formattedProfit"
                            setTextColor(context.resolveColor(R.color.kb4_positive))
                        }
                        profit < 0 -> {
                            text = "- $formattedProfit"
                            setTextColor(context.resolveColor(R.color.kb4_alert))
                        }
                        else -> {
                            // Zero profit shows a dash instead of a number.
                            text = "-"
                            setTextColor(context.resolveColor(R.color.kb4_primary))
                        }
                    }
                }
                binding.profitValueTextView.makeVisible()
            }
            currentPlayerStats == SortCriterion.POINTS.position -> {
                // One format string serves both average and season total; missing points show as
                // 0.
                val pointsString = binding.root.context.getString(R.string.player_points_format)
                with(binding.playerPointsLayout) {
                    root.makeVisible()
                    playerAveragePoints.text = formatPoints(pointsString, playerData.averagePoints ?: 0)
                    playerTotalSeasonPoints.text = formatPoints(pointsString, playerData.totalPoints ?: 0)
                }
            }
        }
    }

    /**
     * Same sign logic as bindClubMarketValue, but styles this TextView itself;
     * formatMarketValueChange is formatSignedMarketValue imported under another name, called here
     * with null as its second argument.
     */
    private fun TextView.bindMarketValue(value: Long) {
        val adjustedMarketValue = abs(value)
        val textView = this
        when {
            value > 0 -> styleTrendLabel(
                textView,
                R.color.kb4_positive,
                context.resolveDrawable(R.drawable.ic_trend_up),
                R.drawable.bg_market_value_gain,
                formatMarketValueChange(adjustedMarketValue, null)
            )

            value < 0 -> styleTrendLabel(
                textView,
                R.color.kb4_alert,
                context.resolveDrawable(R.drawable.ic_trend_down),
                R.drawable.bg_market_value_loss,
                formatMarketValueChange(adjustedMarketValue, null)
            )

            else -> styleTrendLabel(
                textView,
                R.color.kb4_secondary,
                context.resolveDrawable(R.drawable.ic_market_value_unchanged),
                R.drawable.bg_market_value_no_change,
                "0"
            )
        }
    }

    /**
     * Hides marketValueGainLoss and shows the club trend layout, resolving resources through the
     * root view's context.
     */
    private fun styleTrendIndicator(
        textColorRes: Int,
        image: Drawable?,
        backgroundRes: Int,
        textValue: String
    ) {
        val context: Context = binding.root.context
        with(binding) {
            marketValueGainLoss.makeGone()
            clubMarketValueTrendLayout.makeVisible()
            clubMarketValueTrendLayout.background = context.resolveDrawable(backgroundRes)
            clubMarketValueTrend.setTextColor(context.resolveColor(textColorRes))
            clubMarketValueTrend.text = textValue
            clubMarketValueTrendIcon.setImageDrawable(image)
        }
    }

    /**
     * Clears padding and puts the given drawable at the start side of the text before showing the
     * label.
     */
    private fun styleTrendLabel(
        textView: TextView,
        textColorRes: Int,
        rightImage: Drawable?,
        backgroundRes: Int,
        textValue: String
    ) {
        with(textView) {
            setPadding(0, 0, 0, 0)
            setTextColor(context.resolveColor(textColorRes))
            setCompoundStartDrawable(rightImage)
            background = context.resolveDrawable(backgroundRes)
            text = textValue
            makeVisible()
        }
    }

    fun bind(
        playerData: PlayerViewData,
        currentPlayerStats: Int?,
        onClickPlayerStats: () -> Unit,
        onClickPlayer: (String) -> Unit,
        showClubStats: Boolean
    ) {
        with(binding) {
            nameTextView.text = playerData.name
            ImageLoader.loadPhotoWithPermission(root.context,
                playerData.urlImage,
                playerData.urlPlayerDress,
                playerImageCard.playerImage
            )
            // Text is set only when a position exists; otherwise the view is hidden and keeps its
            // old text.
            positionTextView.setVisibility(if (playerData.position != null) View.VISIBLE else View.GONE)
            playerData.position?.let { positionTextView.text = it }

            if (playerData.isLinedUp) {
                linedUpImageView.makeVisible()
                linedUpImageView.setImageResource(R.drawable.ic_formation)
            } else {
                linedUpImageView.makeGone()
                // Clearing the drawable keeps a recycled row from holding the previous player's
                // icon.
                linedUpImageView.setImageDrawable(null)
            }
            statusImageView.setVisibility(if (playerData.statusIcon != null) View.VISIBLE else View.GONE)

            // Shows the status icon when present and hides the view otherwise.
            playerData.statusIcon?.let {
                statusImageView.setImageDrawable(it)
                statusImageView.makeVisible()
            } ?: statusImageView.makeGone()

            // Transfer-market flag visibility follows isOnTransferMarket on every bind.
            isOnTransfermarketImageView.setVisibleState(playerData.isOnTransferMarket)
            bindPlayerStats(currentPlayerStats,playerData, showClubStats)
            // Listeners are replaced on every bind so recycled rows act on the player now shown;
            // the stats click carries no player data.
            playerStatsLayout.setOnClickAction { invokeUnitAction(onClickPlayerStats) }
            rootView.setOnClickAction { invokePlayerAction(onClickPlayer, playerData) }
        }
    }
}
