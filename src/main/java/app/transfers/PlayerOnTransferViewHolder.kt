/*
 * Fills one transfer-market list row from a PlayerOnTransfer: name, position, status icon, photos,
 * value trend, time left, points or price, owner, and an optional list of offers. bindPlayer is
 * the entry point. It decides whether the listed player's owner is the signed-in user, and that
 * choice drives the offer area, the price color and the cancel icon. The row's taps go to the
 * callbacks passed in. The onOfferClicked field is the only state kept between calls; bindPlayer
 * stores it before any offer views are built, because each offer view's tap reads it.
 */
package app.transfers

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import api.response.UserV4
import app.util.ImageLoader
import app.util.ImageUrlUtils
import app.util.BudgetFormatter
import app.util.getTimeUnit
import app.util.isMinutesOrSeconds
import app.util.getMarketTrendIcon
import app.util.getPositionShortName
import app.util.getPlayerStatusIcon
import app.util.makeVisible
import app.util.makeGone
import app.util.resolveColor
import app.util.resolveDrawable
import app.util.setVisibleState
import app.util.setOnClickAction
import app.util.setCompoundEndIcon
import app.util.intOrZero
import app.enums.FeatureFlag2
import app.model.ChallengeStatus
import app.model.PlayerData
import app.schedule.ExpirationUnit
import app.schedule.OfferType
import app.schedule.PriceTrend
import app.schedule.SortOption
import app.ui.binding.PlayerOnTransferItemBinding
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.PlayerOnTransfer
import com.jalnetix.bundesliga.data.model.PlayerOwner
import com.jalnetix.bundesliga.data.model.PlayerProfileOfferItem
import java.util.Locale

class PlayerOnTransferViewHolder(
    private val binding: PlayerOnTransferItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Defaults to a no-op, so offer views built before the first bindPlayer call ignore taps;
     * bindOffers and addMarketValueOffer read this field rather than taking a parameter.
     */
    private var onOfferClicked: (PlayerData, PlayerProfileOfferItem) -> Unit = { _, _ -> }
    fun bindPlayer(
        playerOnTransfer: PlayerOnTransfer,
        appUser: UserV4?,
        onClickWithdrawIcon: (String, String, Int, Boolean) -> Unit,
        onClickInputField: (PlayerOnTransfer, Int, Boolean) -> Unit,
        onClickPlayer: (String?, String?, Boolean) -> Unit,
        onOfferClicked: (PlayerData, PlayerProfileOfferItem) -> Unit,
        shouldShowOffers: Boolean,
        currentFilter: Int,
        currentSorting: Int?
    ) =
        with(binding) {
            playerOnTransferName.text = playerOnTransfer.name
            playerOnTransfer.position?.let {
                playerOnTransferPosition.text =
                    root.context.getPositionShortName(it)
            }
            // Must be stored before bindOffers runs a few lines later, or the new offer views
            // would keep the previous row's callback.
            this@PlayerOnTransferViewHolder.onOfferClicked = onOfferClicked
            bindStatusIcon(playerOnTransfer.status)
            loadPlayerImages(playerOnTransfer.id, playerOnTransfer.teamId)
            bindMarketValueTrend(playerOnTransfer.marketValueTrend, appUser)
            scoutPlayerIconImageView.isVisible = playerOnTransfer.isScoutedPlayer == true
            bindExpirationTime(playerOnTransfer.expirationTime)
            // True only when the owner has a non-null id equal to the app user's id; a null
            // appUser makes it false.
            val isMyOffer = playerOnTransfer.owner?.id != null && appUser?.userId == playerOnTransfer.owner.id
            // Own listing with a price: the offers area is cleared and shown even when
            // shouldShowOffers is false, in which case it stays empty. Own listing with both
            // prices null falls through to showWithoutOffers; anyone else's listing just hides the
            // offers area.
            if (isMyOffer && (playerOnTransfer.usersOfferPrice != null || playerOnTransfer.targetPrice != null)) {
                offersLayout.removeAllViews()
                if (shouldShowOffers) bindOffers(playerOnTransfer)
                offersLayout.makeVisible()
                offersLineView.makeVisible()
                priceLayoutText.setTextColor(root.context.resolveColor(R.color.kb4_positive))
                cancelOfferIcon.makeVisible()
            } else if (!isMyOffer) {
                offersLayout.makeGone()
                offersLineView.makeGone()
            } else showWithoutOffers(playerOnTransfer)
            playerInLineupIcon.setVisibleState(playerOnTransfer.linedUpPosition != null)
            // Null and zero prices both count as absent here.
            val userOffer = (playerOnTransfer.usersOfferPrice ?: 0L) > 0
            val targetPrice = (playerOnTransfer.targetPrice ?: 0L) > 0
            // For the owner, either price switches the row to market value. For example, an own
            // listing with targetPrice 5000000 and usersOfferPrice null shows the market value
            // with the price icon. For others only a positive own bid does that; otherwise points
            // are shown.
            val shouldShowPrice = if (isMyOffer) targetPrice || userOffer else userOffer
            bindPointsRow(
                formatValueText(shouldShowPrice, playerOnTransfer.marketValue, playerOnTransfer.points),
                playerOnTransfer.averagePoints,
                shouldShowPrice
            )
            bindPriceAndOwner(
                owner = playerOnTransfer.owner,
                targetPrice = playerOnTransfer.targetPrice ?: playerOnTransfer.usersOfferPrice ?: playerOnTransfer.marketValue,
                usersOfferPrice = playerOnTransfer.usersOfferPrice,
                isMyOffer && (playerOnTransfer.usersOfferPrice != null || playerOnTransfer.targetPrice != null)
            )
            // Hidden when the filter is the sell option or the list is sorted by recently added; a
            // null sorting counts as neither.
            newPlayerBadge.setVisibleState(
                playerOnTransfer.isNew == true && currentFilter != OfferType.SELL.option && currentSorting != SortOption.RECENTLY_ADDED.position
            )
            // absoluteAdapterPosition is read when tapped, not when bound, so it follows later
            // moves in the list. A null player id makes the tap do nothing, and a missing offer id
            // is sent as an empty string.
            cancelOfferIcon.setOnClickAction {
                playerOnTransfer.id?.let { id ->
                    onClickWithdrawIcon(id, playerOnTransfer.userOfferId ?: "", absoluteAdapterPosition, isMyOffer)
                }
            }
            playerOnTransferLayout.setOnClickAction { onClickPlayer(playerOnTransfer.id, playerOnTransfer.teamId, false) }
            ownerAndPriceLayout.setOnClickAction { onClickInputField(playerOnTransfer, absoluteAdapterPosition, isMyOffer) }
        }
    private fun invokeOfferClick(
        onOfferClicked: (PlayerData, PlayerProfileOfferItem) -> Unit,
        playerData: PlayerData,
        item: PlayerProfileOfferItem
    ) {
        onOfferClicked(playerData, item)
    }

    // Placeholder offer at the player's current market value
    private fun addMarketValueOffer(marketValue: Long, playerData: PlayerData) {
        val marketValueOffer = PlayerProfileOfferItem(
            userId = "-2",
            userName = "League Office",
            offerPrice = marketValue,
            offerId = null,
            offerStatus = ChallengeStatus.NONE.status
        )
        binding.offersLayout.addView(
            createOfferView(marketValueOffer, playerData, onOfferClicked)
        )
    }

    /**
     * Each view captures its own offer and the shared playerData, so a tap reports exactly the row
     * that was tapped.
     */
    private fun createOfferView(
        offer: PlayerProfileOfferItem,
        playerData: PlayerData,
        onOfferClicked: (PlayerData, PlayerProfileOfferItem) -> Unit
    ): PlayerOfferView {
        return PlayerOfferView(binding.root.context).apply {
            bind(offer) { invokeOfferClick(onOfferClicked, playerData, offer) }
        }
    }


    /**
     * True selects the market-value template and false the points template; a null value is
     * formatted as 0.
     */
    private fun formatValueText(isMarketValueNeeded: Boolean, marketValue: Long?, points: Int?): String {
        val resources = binding.root.context.resources
        return if (isMarketValueNeeded) {
            val template = resources.getString(R.string.market_value_format)
            BudgetFormatter.formatMarketValue(template, marketValue ?: 0L)
        } else {
            val template = resources.getString(R.string.player_points_format)
            BudgetFormatter.formatPoints(template, points ?: 0)
        }
    }

    private fun bindExpirationTime(expirationTime: Long?) {
        // A null expiration leaves the label's text and visibility as they were.
        expirationTime?.let { time ->
            val timeUnit = time.getTimeUnit()
            // Integer division truncates. With a period of 3600 and a time of 7300, the shown
            // value is 2.
            val timeValue = time.div(timeUnit.period).toInt()
            binding.expirationTimeValue.text = String.format(
                Locale.getDefault(),
                itemView.resources.getString(timeUnit.format),
                timeValue
            )
            bindExpiryColor(timeUnit)
            binding.expirationTimeValue.makeVisible()
        }
    }

    private fun bindExpiryColor(expiryType: ExpirationUnit) = with(binding.expirationTimeValue) {
        // Minute and second units get the alert color; any longer unit gets the secondary color.
        setTextColor(context.resolveColor(if (expiryType.isMinutesOrSeconds()) R.color.kb4_alert else R.color.kb4_secondary))
    }

    private fun bindMarketValueTrend(marketValueTrend: Int?, appUser: UserV4?): Unit =
        with(binding) {
            // Without a user the trend icon is left untouched.
            appUser ?: return
            if (appUser.hasPermission(FeatureFlag2.SEVEN_DAYS_TREND)) {
                val trend =
                    PriceTrend.values().find { value -> marketValueTrend?.let { it == value.value } ?: false }
                trend ?: return
                val icon =
                    root.context?.let { it -> it.getMarketTrendIcon(trend.value) }
                marketValueTrendIcon.setImageDrawable(icon)
                if (icon != null) {
                    marketValueTrendIcon.makeVisible()
                } else {
                    marketValueTrendIcon.makeGone()
                }
            } else marketValueTrendIcon.makeGone()
        }

    private fun bindPriceAndOwner(
        owner: PlayerOwner?,
        targetPrice: Long?,
        usersOfferPrice: Long?,
        isOwnPlayerOnTransfer: Boolean
    ) = with(binding) {
        // A nonzero bid by the user wins over everything else, even when the listing is not the
        // user's own. A zero bid on someone else's listing shows targetPrice in the secondary
        // color and hides the cancel icon.
        val price: Long = if (usersOfferPrice != null && usersOfferPrice != 0L) {
            priceLayoutText.setTextColor(root.context.resolveColor(R.color.kb4_positive))
            cancelOfferIcon.makeVisible()
            usersOfferPrice
        } else if (isOwnPlayerOnTransfer) {
            priceLayoutText.setTextColor(root.context.resolveColor(R.color.kb4_positive))
            cancelOfferIcon.makeVisible()
            targetPrice ?: 0L
        } else {
            priceLayoutText.setTextColor(root.context.resolveColor(R.color.kb4_secondary))
            cancelOfferIcon.makeGone()
            targetPrice ?: 0L
        }
        priceLayoutText.text = BudgetFormatter.formatMarketValue(
            priceLayoutText.resources.getString(R.string.market_value_format),
            price
        )
        // With no owner a fixed owner drawable is shown; otherwise the manager photo is loaded by
        // owner id, with the profile drawable as placeholder.
        if (owner == null) {
            playerOwnerImage.setImageResource(R.drawable.ic_kickbase_owner)
        } else {
            ImageLoader.loadManagerPhoto(
                root.context, owner.id, R.drawable.ic_player_profile_base,
                binding.playerOwnerImage
            )
        }
    }

    private fun bindPointsRow(
        totalPointsOrPrice: String?,
        averagePoints: Int?,
        isMarketValueNeeded: Boolean = false
    ) {
        val pointsTemplate = binding.root.context.getString(R.string.player_points_format)
        with(binding.playerPointsBinding) {
            playerAveragePoints.text = BudgetFormatter.formatPoints(pointsTemplate, averagePoints ?: 0)
            playerTotalSeasonPoints.text = totalPointsOrPrice
            // The end icon tells whether the total column holds a price or season points.
            val iconRes = if (isMarketValueNeeded) R.drawable.ic_price else R.drawable.ic_points
            binding.playerPointsBinding.playerTotalSeasonPoints.setCompoundEndIcon(iconRes)
        }
    }

    /**
     * A null status changes nothing, 0 hides the icon, and any other value shows it. A new
     * drawable is set only when getPlayerStatusIcon returns a non-null id.
     */
    private fun bindStatusIcon(status: Int?) = status?.let { st ->
        if (st != 0) {
            binding.playerOnTransferStatusIcon.makeVisible()
            getPlayerStatusIcon(st)
                ?.toInt()?.let {
                    val statusIcon = binding.root.context.resolveDrawable(it)
                    binding.playerOnTransferStatusIcon.setImageDrawable(statusIcon)
                }
        } else {
            binding.playerOnTransferStatusIcon.makeGone()
        }
    }


    private fun loadPlayerImages(playerId: String?, teamId: String?) {
        val context = binding.playerOnTransferImage.context
        // Null ids become empty strings before the URLs are built.
        val imageUrl = ImageUrlUtils.getPlayerImageUrl(playerId.orEmpty())
        val teamLogoUrl = ImageUrlUtils.getTeamUrl(teamId.orEmpty())
        ImageLoader.loadPhotoWithPermission(
            context, imageUrl, teamLogoUrl, binding.playerOnTransferImage
        )
    }

    /**
     * Views are appended in list order, each bound to the callback stored in the field.
     */
    private fun addOfferViews(offers: List<PlayerProfileOfferItem>, playerData: PlayerData) {
        offers.forEach { offer ->
            val view = createOfferView(offer, playerData, onOfferClicked)
            binding.offersLayout.addView(view)
        }
    }

    fun bindOffers(playerOnTransfer: PlayerOnTransfer) {
        binding.offersLayout.removeAllViews()
        // Built once and shared by every offer view of this row; lastName is left null.
        val playerData = PlayerData(
            id = playerOnTransfer.id,
            nickname = playerOnTransfer.name,
            lastName = null,
            firstName = playerOnTransfer.firstName,
            teamId = playerOnTransfer.teamId,
            marketValueTendency = playerOnTransfer.marketValueTrend,
            position = playerOnTransfer.position,
            status = playerOnTransfer.status
        )
        binding.offersLayout.makeVisible()
        binding.offersLineView.makeVisible()
        // The layout was cleared at the top of this method, so this sees zero children. As a
        // result, the market-value placeholder row is added after any real offer rows.
        val hadOffers = binding.offersLayout.childCount == 0
        if (!playerOnTransfer.offers.isNullOrEmpty()) addOfferViews(playerOnTransfer.offers, playerData)
        if (hadOffers) {
            addMarketValueOffer(playerOnTransfer.marketValue ?: 0L, playerData)
        }
    }

    /**
     * Resets the row to the plain state: no offers area, market value in the secondary color, no
     * cancel icon, and the points row with the points icon.
     */
    fun showWithoutOffers(playerOnTransfer: PlayerOnTransfer) =
        with(binding) {
            offersLayout.makeGone()
            offersLineView.makeGone()
            priceLayoutText.setTextColor(root.context.resolveColor(R.color.kb4_secondary))
            cancelOfferIcon.makeGone()
            priceLayoutText.text = BudgetFormatter.formatMarketValue(
                root.context.getString(R.string.market_value_format),
                playerOnTransfer.marketValue ?: 0L
            )
            val pointsTemplate = root.context.getString(R.string.player_points_format)
            bindPointsRow(
                BudgetFormatter.formatPoints(pointsTemplate, playerOnTransfer.points.intOrZero()),
                playerOnTransfer.averagePoints
            )
        }
}
