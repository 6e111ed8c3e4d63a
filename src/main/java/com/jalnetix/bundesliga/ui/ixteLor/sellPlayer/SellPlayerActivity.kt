/*
 * Screen where the user sells one of his players. onCreate reads the screen data, the player and
 * the offer from the intent into the view model. It then fills the player card and the buyer row
 * and watches the view model's offer result: a success finishes with the sale result, and an error
 * shows a toast. Whether the offer has an offer id decides which buttons show. The manager accept
 * and decline taps set isDecline before calling the view model, so finishWithOffer can report
 * which one it was.
 */
package com.jalnetix.bundesliga.ui.ixteLor.sellPlayer

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.util.ActivityTransitions
import app.util.ErrorResult
import app.util.ImageLoader
import app.util.ImageUrlUtils
import app.util.Success
import app.util.formatMarketValueEuro
import app.util.getPlayerStatusIcon
import app.util.getPositionShortName
import app.util.makeGone
import app.util.makeVisible
import app.util.resolveDrawable
import app.util.setOnClickAction
import app.util.showErrorToast
import app.model.PlayerData
import app.ui.binding.SellPlayerBinding
import app.ui.sellplayer.SellPlayerViewModel
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.PlayerProfileOfferItem
import com.jalnetix.bundesliga.data.model.ScreenData

/**
 * Sells the user's player: either to the platform at market value or to the manager whose offer was
 * tapped (accept or decline). A done sale or decline ends with result 42, carrying the offer as
 * "player_offer_item" (isDecline set for a decline) and the player id as "playerId".
 */
class SellPlayerActivity : AppCompatActivity() {
    private lateinit var binding: SellPlayerBinding
    /**
     * Built on first access, which is readExtras, through the app's shared factory; as a ViewModel
     * it outlives configuration changes of this activity.
     */
    private val viewModel: SellPlayerViewModel by lazy {
        ViewModelProvider(this, App.instance.viewModelFactory)[SellPlayerViewModel::class.java]
    }
    /**
     * The manager accept tap sets this to false and the decline tap sets it to true, each just
     * before its request; the platform accept leaves it as it is.
     */
    private var isDecline = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SellPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // readExtras must run first, because bindPlayer and bindOffer read the view model fields
        // it sets.
        readExtras()
        bindPlayer()
        bindOffer()
        // Observed with the activity as lifecycle owner, so results only arrive while the screen
        // is active.
        viewModel.offerResult.observe(this) { result ->
            when (result) {
                is Success -> finishWithOffer()
                is ErrorResult -> showErrorToast(result.error)
            }
        }
        binding.backImage.setOnClickAction { ActivityTransitions.closeWithTransition(this) }
    }

    /**
     * The untyped getParcelableExtra overloads used below API 33 are deprecated.
     */
    @Suppress("DEPRECATION")
    private fun readExtras() {
        // API 33 and later use the type-checked overload; both paths give null when the extra is
        // missing.
        viewModel.screenData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(EXTRA_SCREEN_DATA, ScreenData::class.java)
        } else intent.getParcelableExtra(EXTRA_SCREEN_DATA)
        // The as? cast turns a missing extra, or one of another type, into null, and bindPlayer
        // then leaves the card untouched.
        viewModel.selectedClub = intent.getSerializableExtra(EXTRA_PLAYER) as? PlayerData
        viewModel.offerItem = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(EXTRA_OFFER, PlayerProfileOfferItem::class.java)
        } else intent.getParcelableExtra(EXTRA_OFFER)
    }

    private fun bindPlayer() {
        // With no player, the card keeps its layout defaults and no image is loaded.
        val player = viewModel.selectedClub ?: return
        binding.playerFirstNameText.text = player.firstName
        // Falls back to the nickname only when lastName is null.
        binding.playerNameText.text = player.lastName ?: player.nickname
        binding.playerPositionText.text = player.position?.let { getPositionShortName(it) }
        // A status with no icon hides the image as gone, so it takes no space.
        val statusIcon = getPlayerStatusIcon(player.status)
        if (statusIcon != null) {
            binding.playerStatusImage.setImageDrawable(resolveDrawable(statusIcon))
            binding.playerStatusImage.makeVisible()
        } else binding.playerStatusImage.makeGone()
        ImageLoader.loadPhotoWithPermission(
            this,
            ImageUrlUtils.getPlayerImageUrl(player.id),
            ImageUrlUtils.getTeamUrl(player.teamId),
            binding.playerImage
        )
    }

    private fun bindOffer() {
        val offer = viewModel.offerItem
        // A missing offer or price is shown as a formatted 0.
        binding.playerPriceText.text = formatMarketValueEuro(offer?.offerPrice ?: 0L)
        // An offer without an offer id is the platform's offer (its row carries a placeholder user id).
        val fromManager = !offer?.offerId.isNullOrBlank()
        // For example, offerId "a1" takes the manager branch, while null, "" or "  " take the
        // platform branch.
        if (fromManager) {
            binding.sellPlayerToNameText.text = offer?.userName
            // The safe calls never meet a null offer here, because fromManager is true only when
            // the offer exists.
            ImageLoader.loadCircularPhoto(this, ImageUrlUtils.getManagerAvatarUrl(offer?.userId), binding.sellPlayerToImage)
            binding.acceptPlayerOfferFromPlatformImage.makeGone()
            binding.acceptPlayerOfferFromManagerImage.makeVisible()
            binding.declinePlayerOfferFromManagerImage.makeVisible()
        } else {
            binding.sellPlayerToNameText.text = getString(R.string.kickbase_name)
            binding.acceptPlayerOfferFromPlatformImage.makeVisible()
            binding.acceptPlayerOfferFromManagerImage.makeGone()
            binding.declinePlayerOfferFromManagerImage.makeGone()
        }
        // Listeners go on all three images in both branches; only the visible ones can be tapped.
        binding.acceptPlayerOfferFromPlatformImage.setOnClickAction {
            binding.acceptPlatformAnimation.playAnimation()
            viewModel.acceptKickbaseOffer()
        }
        binding.acceptPlayerOfferFromManagerImage.setOnClickAction {
            binding.acceptManagerAnimation.playAnimation()
            isDecline = false
            viewModel.acceptManagerOffer()
        }
        binding.declinePlayerOfferFromManagerImage.setOnClickAction {
            binding.declineManagerAnimation.playAnimation()
            isDecline = true
            viewModel.declineManagerOffer()
        }
    }

    private fun finishWithOffer() {
        // Without an offer, the result still carries a blank item so the caller gets the isDecline
        // flag.
        val offer = viewModel.offerItem ?: PlayerProfileOfferItem(null, null, null, null, 0)
        // This changes the view model's own offer object, because offer refers to the same
        // instance.
        offer.isDecline = isDecline
        val data = Intent()
            .putExtra("player_offer_item", offer)
            .putExtra("playerId", viewModel.selectedClub?.id)
        setResult(RESULT_CODE_SOLD, data)
        ActivityTransitions.closeWithTransition(this)
    }

    companion object {
        /**
         * The keys are private, so createIntent is the only way to build an intent that readExtras
         * can read.
         */
        private const val EXTRA_SCREEN_DATA = "sd"
        private const val EXTRA_PLAYER = "player_data"
        private const val EXTRA_OFFER = "offer_item"
        private const val RESULT_CODE_SOLD = 42

        fun createIntent(
            from: Context,
            screenData: ScreenData?,
            player: PlayerData?,
            offerItem: PlayerProfileOfferItem?
        ): Intent = Intent(from, SellPlayerActivity::class.java)
            .putExtra(EXTRA_SCREEN_DATA, screenData)
            .putExtra(EXTRA_PLAYER, player)
            .putExtra(EXTRA_OFFER, offerItem)

        /**
         * Same intent as createIntent.
         */
        fun newIntent(
            from: Context,
            screenData: ScreenData?,
            player: PlayerData?,
            offerItem: PlayerProfileOfferItem?
        ): Intent = createIntent(from, screenData, player, offerItem)
    }
}
