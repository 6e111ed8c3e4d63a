/*
 * Shows a bottom sheet that offers a paid upgrade for one of several features, chosen by
 * UpsellingType. Once the view exists, configureContent fills the image or looping video, the
 * texts and the buttons for that type and records one tracking event. bindClickListeners then
 * wires the close, upgrade and watch-ad actions to the callbacks passed to the constructor. Only
 * LIVE_PITCH also sets up a rewarded video placement: its listener enables the watch-ad button
 * once an ad is loaded, and when a rewarded ad closes it calls onAdFinished and dismisses the
 * sheet. For video types, playback follows the sheet's drag state through a BottomSheetCallback.
 */
package versioncheck

import android.os.Bundle
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.content.DialogInterface
import androidx.annotation.RawRes
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.taltator.addapptr.AATKit
import com.taltator.addapptr.AATKitReward
import com.taltator.addapptr.Placement
import com.taltator.addapptr.RewardedVideoPlacement
import com.taltator.addapptr.RewardedVideoPlacementListener
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.ui.calrivik.UpgradeAccountActivity
import app.ui.binding.BottomSheetUpsellingBinding
import app.util.ActivityTransitions
import app.util.disableWithAlpha
import app.util.enableWithFullAlpha
import app.util.makeGone
import app.util.makeVisible
import app.util.resolveColor
import app.util.resolveDrawable
import app.util.setOnClickAction
import app.util.setTintedCompoundIcon
import app.enums.NavigationSection
import app.enums.TrackingScreen
import app.events.trackEvent
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * All content and behaviour come from constructor arguments, which are not saved in the fragment's
 * arguments bundle; that is why onCreate dismisses a recreated instance. allowedNumberOfLeagues is
 * only read by the two max-leagues types, fromSection only by the watch-ad styling, and
 * videoResource replaces the default raw video for the three video types.
 */
class UpsellingBottomSheet(
    private val type: UpsellingType = UpsellingType.LIGA_INSIDER,
    private val allowedNumberOfLeagues: Int? = null,
    private val fromSection: Int? = null,
    private val needToOpenLeagueHub: (Boolean) -> Unit = {},
    @RawRes private val videoResource: Int? = null,
    private val onClickUpgrade: () -> Unit = {},
    private val onAdFinished: () -> Unit = {},
    private val onClickClose: () -> Unit = {}
) : BottomSheetDialogFragment() {

    // Each value selects one branch in configureContent and one of three upgrade routes in
    // bindClickListeners, so a new value needs handling in both places; the when in
    // configureContent is exhaustive, so the compiler flags a missing branch there.
    enum class UpsellingType {
        LIGA_INSIDER, CLUB_CENTER, TOP_PLAYERS, TEAM_CENTER, LIVE_PITCH, PRO_MAX_LEAGUES_REACHED, AMATEUR_MAX_LEAGUES_REACHED, TEAM_CENTER_AMATEUR, CHALLENGE_TEAM_CENTER, CHALLENGE_TEAM_CENTER_AMATEUR, LIVE_CLUB_RANKING, PLAYER_CENTER
    }

    // Assigned in onCreateView; every later step (configureContent, the click actions, the ad
    // listener and the video callback) reads it, so none of them may run before the view is
    // inflated.
    private lateinit var binding: BottomSheetUpsellingBinding
    // Created on first access and may be null, so every use goes through a safe call; when null,
    // the watch-ad button stays disabled and tapping it does nothing.
    private val placement by lazy { createPlacement() }
    private val placementListener by lazy { RewardedAdListener() }

    // Set once the user earned the reward, checked when the ad closes
    private var rewarded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the dialog is built, which happens after onCreate, so the rounded sheet
        // theme applies to it.
        setStyle(STYLE_NORMAL, R.style.TourRoundedTopBottomSheetDialog)
        // The system recreates the sheet through its no-argument constructor, without the data and
        // callbacks it was shown with, so a recreated sheet closes.
        if (savedInstanceState != null) dismiss()
    }

    fun showIn(fragmentManager: FragmentManager) {
        show(fragmentManager, "UpsellingBottomSheet")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetUpsellingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Stops the auto-reload started in showWatchAdButton so the placement does not keep
        // fetching ads after the sheet has closed.
        placement?.stopAutoReload()
    }

    override fun onStart() {
        super.onStart()
        (dialog as BottomSheetDialog).findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            ?.let {
                // Opens the sheet fully expanded instead of at its peek height, so the whole
                // upsell content shows without dragging; if the container view is not found, the
                // default state stays.
                BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Content must be set before listeners are bound, because the upgrade route and the
        // watch-ad visibility both depend on the branch taken here.
        configureContent()
        bindClickListeners()
    }

    private fun configureContent() {
        // Each branch picks exactly one of the video or image views, sets the texts and returns
        // the TrackingScreen that is tracked once at the end. The close button is only shown by
        // the team center, challenge and live club ranking branches and hidden by PLAYER_CENTER;
        // other branches leave its layout default.
        val event = when (type) {
            UpsellingType.LIGA_INSIDER -> {
                binding.typeVideoView.isVisible = false
                binding.typeImageView.isVisible = true
                binding.typeImageView.setImageResource(R.drawable.ic_upselling_ligainsider)
                binding.titleTextView.text = getString(R.string.upselling_ligainsider_title)
                binding.descriptionTextView.text =
                    getString(R.string.upselling_ligainsider_description)
                binding.upgradeButtonTextView.text = getString(R.string.upselling_ligainsider_button)

                TrackingScreen.UPSELLING_LIGAINSIDER
            }
            UpsellingType.CLUB_CENTER -> {
                binding.typeVideoView.isVisible = false
                binding.typeImageView.isVisible = true
                binding.typeImageView.setImageResource(R.drawable.ic_upselling_club_center)
                binding.titleTextView.text = getString(R.string.upselling_club_center_title)
                binding.descriptionTextView.text =
                    getString(R.string.upselling_club_center_description)
                binding.upgradeButtonTextView.text = getString(R.string.member_upgrade_button)

                TrackingScreen.UPSELLING_CLUB_CENTER
            }
            UpsellingType.TOP_PLAYERS -> {
                binding.typeVideoView.isVisible = true
                binding.typeImageView.isVisible = false
                playVideo(videoResource ?: R.raw.upselling_top_players)
                binding.titleTextView.text = getString(R.string.upselling_top_players_title)
                binding.descriptionTextView.text =
                    getString(R.string.upselling_top_players_description)
                binding.upgradeButtonTextView.text =
                    getString(R.string.upselling_top_players_button)

                TrackingScreen.UPSELLING_TOP_PLAYERS
            }
            UpsellingType.TEAM_CENTER -> {
                binding.typeVideoView.isVisible = false
                binding.typeImageView.isVisible = true
                binding.typeImageView.setImageResource(R.drawable.ic_upselling_team_center)
                binding.titleTextView.text = getString(R.string.upselling_team_center__title__pro)
                binding.descriptionTextView.text =
                    getString(R.string.upselling_team_center__description__pro)
                binding.upgradeButtonTextView.text = getString(R.string.upselling_team_center__upgrade)
                binding.closeButtonTextView.text = getString(R.string.upselling_team_center__close)
                binding.closeButtonTextView.makeVisible()

                TrackingScreen.UPSELLING_TEAM_CENTER
            }
            UpsellingType.LIVE_PITCH -> {
                // The only branch that offers a rewarded ad as an alternative to upgrading; this
                // also starts ad loading.
                showWatchAdButton(R.string.rewarded_ads_live_pitch_button)
                binding.typeVideoView.isVisible = true
                binding.typeImageView.isVisible = false
                playVideo(videoResource ?: R.raw.upselling_live_pitch)
                binding.titleTextView.text = getString(R.string.upselling_my11_title)
                binding.descriptionTextView.text = getString(R.string.upselling_my11_description)
                binding.upgradeButtonTextView.text = getString(R.string.upselling_my11_button)

                TrackingScreen.UPSELLING_LIVE_PITCH
            }
            // Both league-limit types share the image, the title and the tracking screen. The
            // image is then replaced for the pro case, and each case gets its own button text and
            // description, with allowedNumberOfLeagues inserted into the format string using the
            // device locale.
            UpsellingType.PRO_MAX_LEAGUES_REACHED, UpsellingType.AMATEUR_MAX_LEAGUES_REACHED -> {
                binding.typeVideoView.isVisible = false
                binding.typeImageView.isVisible = true
                binding.typeImageView.setImageResource(R.drawable.ic_upselling_max_leagues)
                binding.titleTextView.text = getString(R.string.join_league_max_leagues_title)

                if (type == UpsellingType.AMATEUR_MAX_LEAGUES_REACHED) {
                    binding.typeImageView.setImageResource(R.drawable.ic_upselling_max_leagues)
                    binding.upgradeButtonTextView.text = getString(R.string.upgrade_now_button)

                    binding.descriptionTextView.text = String.format(
                        Locale.getDefault(),
                        getString(R.string.amateur_max_leagues_info),
                        allowedNumberOfLeagues
                    )
                } else {
                    binding.typeImageView.setImageResource(R.drawable.ic_upselling_max_leagues_pro_member)
                    binding.upgradeButtonTextView.text = getString(R.string.manage_leagues_button)

                    binding.descriptionTextView.text = String.format(
                        Locale.getDefault(),
                        getString(R.string.promember_max_leagues_info),
                        allowedNumberOfLeagues
                    )
                }

                TrackingScreen.UPSELLING_LEAGUE_LIMIT
            }
            UpsellingType.TEAM_CENTER_AMATEUR -> {
                binding.typeVideoView.isVisible = false
                binding.typeImageView.isVisible = true
                binding.typeImageView.setImageResource(R.drawable.ic_upselling_team_center)
                binding.titleTextView.text =
                    getString(R.string.upselling_team_center__title__amateur)
                binding.descriptionTextView.text =
                    getString(R.string.upselling_team_center__description__amateur)
                binding.upgradeButtonTextView.text =
                    getString(R.string.upselling_team_center__upgrade_button__amateur)
                binding.closeButtonTextView.text = getString(R.string.upselling_team_center__close)
                binding.closeButtonTextView.makeVisible()

                TrackingScreen.UPSELLING_TEAM_CENTER
            }
            UpsellingType.CHALLENGE_TEAM_CENTER -> {
                binding.typeVideoView.isVisible = false
                binding.typeImageView.isVisible = true
                binding.typeImageView.setImageResource(R.drawable.ic_upselling_team_center)
                binding.titleTextView.text = getString(R.string.upselling_team_center__title__pro)
                binding.descriptionTextView.text =
                    getString(R.string.upselling_team_center__description__pro)
                binding.upgradeButtonTextView.text = getString(R.string.upselling_team_center__upgrade)
                // The challenge variants differ from TEAM_CENTER and TEAM_CENTER_AMATEUR only in
                // this button background, but they take a different upgrade route (see
                // bindClickListeners).
                binding.upgradeButtonTextView.background =
                    resolveDrawable(binding.upgradeButtonTextView.context, R.drawable.bg_rounded_challenge_submit_button)
                binding.closeButtonTextView.text = getString(R.string.upselling_team_center__close)
                binding.closeButtonTextView.makeVisible()

                TrackingScreen.UPSELLING_TEAM_CENTER
            }
            UpsellingType.CHALLENGE_TEAM_CENTER_AMATEUR -> {
                binding.typeVideoView.isVisible = false
                binding.typeImageView.isVisible = true
                binding.typeImageView.setImageResource(R.drawable.ic_upselling_team_center)
                binding.titleTextView.text =
                    getString(R.string.upselling_team_center__title__amateur)
                binding.descriptionTextView.text =
                    getString(R.string.upselling_team_center__description__amateur)
                binding.upgradeButtonTextView.text =
                    getString(R.string.upselling_team_center__upgrade_button__amateur)
                binding.upgradeButtonTextView.background =
                    resolveDrawable(binding.upgradeButtonTextView.context, R.drawable.bg_rounded_challenge_submit_button)
                binding.closeButtonTextView.text = getString(R.string.upselling_team_center__close)
                binding.closeButtonTextView.makeVisible()

                TrackingScreen.UPSELLING_TEAM_CENTER
            }
            UpsellingType.LIVE_CLUB_RANKING -> {
                binding.typeVideoView.isVisible = true
                binding.typeImageView.isVisible = false
                playVideo(videoResource ?: R.raw.live_club_ranking_upsell)
                binding.titleTextView.text = getString(R.string.upselling_live_club_ranking__title)
                binding.descriptionTextView.text = getString(R.string.upselling_live_club_ranking__description)
                binding.upgradeButtonTextView.text = getString(R.string.upselling_live_club_ranking__upgrade_button)
                binding.closeButtonTextView.text = getString(R.string.upselling_live_club_ranking__close_button)
                binding.closeButtonTextView.makeVisible()

                TrackingScreen.UPSELLING_LIVE_CLUB_RANKING
            }
            UpsellingType.PLAYER_CENTER -> {
                binding.typeVideoView.isVisible = false
                binding.typeImageView.isVisible = true
                binding.typeImageView.setImageResource(R.drawable.bg_upselling_player_center)
                binding.titleTextView.text = getString(R.string.upselling_player_center__title)
                binding.descriptionTextView.text =
                    getString(R.string.upselling_player_center__description)
                binding.upgradeButtonTextView.text =
                    getString(R.string.upselling_player_center__upgrade)
                binding.closeButtonTextView.makeGone()

                TrackingScreen.UPSELLING_PLAYER_CENTER
            }
        }

        // Fired on every view creation, so a sheet shown twice is tracked twice.
        trackEvent(event.eventName)
    }

    // Placement name passed to the ad SDK; the SDK may return null, for example when no placement
    // can be created.
    private fun createPlacement(): RewardedVideoPlacement? =
        AATKit.createRewardedVideoPlacement("rewarded_livematchday")

    private fun showRewardedAd() {
        // Shows the ad only when one is loaded; the button is normally disabled until onHaveAd, so
        // a tap without an ad does nothing.
        placement?.takeIf { it.hasAd() }?.show()
    }

    private fun bindClickListeners() {
        binding.watchAdButtonLayout.setOnClickAction { showRewardedAd() }
        binding.closeButtonTextView.setOnClickAction {
            // Dismisses before running the caller's close callback, so the callback runs while the
            // dismissal is already under way.
            dismiss(); onClickClose()
        }

        binding.upgradeButtonTextView.setOnClickAction {
            // The sheet is dismissed before any routing; if the fragment has no activity at this
            // point, none of the three routes runs.
            dismiss()
            // Example routing: PRO_MAX_LEAGUES_REACHED calls needToOpenLeagueHub(true);
            // LIVE_PITCH, TEAM_CENTER and TEAM_CENTER_AMATEUR call onClickUpgrade; all others,
            // including AMATEUR_MAX_LEAGUES_REACHED and both challenge variants, open
            // UpgradeAccountActivity directly.
            activity?.let {
                // Pro members at the league limit go to the league hub, some feature upsells are handled by the caller
                if (type == UpsellingType.PRO_MAX_LEAGUES_REACHED) needToOpenLeagueHub(true)
                else if (type != UpsellingType.LIVE_PITCH
                    && type != UpsellingType.TEAM_CENTER
                    && type != UpsellingType.TEAM_CENTER_AMATEUR
                ) {
                    ActivityTransitions.startWithTransition(it, UpgradeAccountActivity.createIntent(it))
                } else onClickUpgrade()
            }
        }
    }

    // Inner class so that it can reach binding, rewarded and the callbacks; it is registered only
    // by showWatchAdButton, so only LIVE_PITCH sheets get these events.
    private inner class RewardedAdListener : RewardedVideoPlacementListener {

        /**
         * With no ad, the button stays disabled and the progress bar stays visible, as set by
         * showWatchAdButton.
         */
        override fun onNoAd(placement: Placement) {
        }

        override fun onHaveAd(placement: Placement) {
            // Reverses the loading state set in showWatchAdButton: the button becomes tappable and
            // the spinner disappears.
            binding.watchAdButtonLayout.enableWithFullAlpha()
            binding.progressBar.makeGone()
        }

        override fun onUserEarnedIncentive(placement: Placement, aatKitReward: AATKitReward) {
            rewarded = true
        }

        override fun onPauseForAd(placement: Placement) {
        }

        /**
         * Runs when the ad closes. Without a reward the sheet stays open unchanged; with one, the
         * button is locked and the spinner shown so no second ad can start, the caller is told,
         * and the flag is reset before dismissing.
         */
        override fun onResumeAfterAd(placement: Placement) {
            if (rewarded) {
                binding.progressBar.makeVisible()
                binding.watchAdButtonLayout.disableWithAlpha()
                onAdFinished()
                rewarded = false
                dismiss()
            }
        }
    }

    // Launched in the view's lifecycle scope, so the work is tied to the fragment's lifecycle;
    // both the video setup and the callback registration below run inside it.
    private fun playVideo(resId: Int) {
        lifecycleScope.launch {
            with(binding.typeVideoView) {
                // Playback starts only once the media is prepared, and looping is set on the
                // MediaPlayer passed to the listener so the clip repeats.
                setOnPreparedListener {
                    start()
                    it.isLooping = true
                }

                // The video is addressed as a raw resource of this app through an android.resource
                // URI built from the package name and the resource id.
                setVideoURI(Uri.parse("android.resource://${activity?.packageName}/$resId"))
            }

            val bottomSheet =
                dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as? FrameLayout
            bottomSheet?.let {
                BottomSheetBehavior.from(it).addBottomSheetCallback(VideoSheetCallback())
            }
        }
    }

    // Keeps video playback in step with the sheet: it plays while expanded, pauses during drags,
    // and stops when the sheet collapses.
    private inner class VideoSheetCallback : BottomSheetBehavior.BottomSheetCallback() {

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                BottomSheetBehavior.STATE_EXPANDED -> {
                    // Resumes only if not already playing, so repeated expanded events do not
                    // restart the clip.
                    if (!binding.typeVideoView.isPlaying) binding.typeVideoView.resume()
                }
                BottomSheetBehavior.STATE_COLLAPSED -> {
                    // stopPlayback releases the player, unlike pause; a later expand relies on
                    // resume to bring the video back.
                    binding.typeVideoView.stopPlayback()
                }
                BottomSheetBehavior.STATE_DRAGGING -> {
                    if (binding.typeVideoView.isPlaying) binding.typeVideoView.pause()
                }
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // Material reports offsets from -1 (hidden) through 0 (collapsed) to 1 (expanded); a
            // negative value means the sheet is being pulled below its collapsed height toward
            // hiding, so the video pauses.
            if (slideOffset < 0F) binding.typeVideoView.pause()
        }
    }

    private fun showWatchAdButton(@StringRes watchAdText: Int) {
        // The listener is set before auto-reload starts so that the first onHaveAd reaches it and
        // enables the button.
        placement?.setListener(placementListener)
        placement?.startAutoReload()

        binding.watchAdButtonLayout.makeVisible()
        binding.progressBar.makeVisible()

        // The button starts disabled and dimmed with the spinner visible;
        // RewardedAdListener.onHaveAd enables it once an ad has loaded.
        binding.watchAdButtonLayout.disableWithAlpha()
        binding.watchAdButtonTextView.text = binding.root.context.getString(watchAdText)

        context?.let {
            // Example: a null fromSection or any section other than CASUAL gets the invitation
            // background and the alert tint; only the CASUAL section gets the challenge background
            // and challenge colour. If context is null, neither styling is applied.
            if (fromSection == null || fromSection != NavigationSection.CASUAL.section) {
                binding.upgradeButtonTextView.background = resolveDrawable(binding.upgradeButtonTextView.context, R.drawable.bg_rounded_invitation_submit_button)

                binding.watchAdButtonTextView.setTintedCompoundIcon(
                    it.resolveColor(R.color.kb4_alert),
                    R.drawable.ic_rewarded_ad
                )
            } else {
                binding.upgradeButtonTextView.background = resolveDrawable(it, R.drawable.bg_rounded_challenge_submit_button)

                binding.watchAdButtonTextView.setTintedCompoundIcon(
                    it.resolveColor(R.color.kb4_challenge_color),
                    R.drawable.ic_rewarded_ad
                )
            }
        }
    }

    companion object
}
