/*
 * Shows one ranked manager row. bind sets the avatar, name, verified icon, placement and group
 * icon, and then either the favourite toggle on the search screen or the points or pending
 * animation elsewhere. bindWithAnimation runs a show animator and then a hide animator. When the
 * show animator ends, a listener rebinds the row with the new data and, 10 ms later, reads the
 * views' current widths and hands them to both animators. The bounds map and both animators are
 * built lazily once per holder and shared by every animated bind. isMatchLive only affects the
 * points colour.
 */
package app.challenge.list

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.BudgetFormatter
import app.util.ImageLoader
import app.util.ImageUrlUtils
import app.util.bindClipHideListener
import app.util.bindClipRevealListener
import app.util.createDelayedRevealAnimator
import app.util.createRevealAnimator
import app.util.getMatchPointsColor
import app.util.intOrZero
import app.util.makeGone
import app.util.makeVisible
import app.util.resolveColor
import app.util.resolveDrawable
import app.util.setCompoundEndDrawable
import app.util.setCompoundEndIcon
import app.util.setCompoundStartIcon
import app.util.setOnClickAction
import app.util.setVisibleState
import app.model.ChallengeTopManager
import app.ui.binding.LannoLorItemBinding
import com.airbnb.lottie.LottieDrawable
import com.jalnetix.bundesliga.R
import java.util.WeakHashMap

class LannoLorViewHolder(
    private val binding: LannoLorItemBinding,
    var isMatchLive: Boolean,
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Duration of each of the two animation phases
     */
    private val animationDuration = 300L
    /**
     * Built on first access from the sizes the four views have at that moment, so the values are
     * zero if it is first read before layout. Each Pair holds the view's bounds and its width.
     * Both animators receive this same map instance, and the weak keys do not keep the views
     * alive.
     */
    val positionBoundsMap: WeakHashMap<View, Pair<Rect, Int>> by lazy {
        // Get the measured widths of each view
        val profileWidth = binding.rankingUserImage.width
        val nameWidth = binding.rankingUserNameText.width
        val pointsWidth = binding.rankingUserPointsText.width
        val placementWidth = binding.placementLayout.width

        // Create Rect bounds for each view at its measured size
        val nameBounds = Rect(0, 0, nameWidth, binding.rankingUserNameText.height)
        val profileBounds = Rect(0, 0, profileWidth, binding.rankingUserImage.height)
        val pointsBounds = Rect(0, 0, pointsWidth, binding.rankingUserPointsText.height)
        val placementBounds = Rect(0, 0, placementWidth, binding.placementLayout.height)

        // Store each view with its bounds and measured width
        WeakHashMap<View, Pair<Rect, Int>>().apply {
            put(binding.rankingUserNameText, nameBounds to nameWidth)
            put(binding.rankingUserImage, profileBounds to profileWidth)
            put(binding.rankingUserPointsText, pointsBounds to pointsWidth)
            put(binding.placementLayout, placementBounds to placementWidth)
        }
    }
    /**
     * Both animators are created once per holder and reused by every later bindWithAnimation call.
     */
    val hideAnimator: ValueAnimator by lazy { createDelayedRevealAnimator(animationDuration, positionBoundsMap) }
    val showAnimator: ValueAnimator by lazy { createRevealAnimator(animationDuration, positionBoundsMap) }

    /**
     * Keeps the arguments of one bindWithAnimation call so the row can be rebound with them once
     * the show animator finishes.
     */
    private class AnimationEndListener(
        private val holder: LannoLorViewHolder,
        private val manager: ChallengeTopManager,
        private val onManagerItemClicked: (String) -> Unit,
        private val isSearchScreen: Boolean,
        private val onAddFavoriteClicked: (String, Boolean) -> Unit,
        private val shouldShowPendingDots: Boolean,
        private val shouldShowBackgroundDots: Boolean
    ) : AnimatorListenerAdapter() {

        override fun onAnimationEnd(animation: Animator) {
            holder.bind(
                manager,
                onManagerItemClicked,
                isSearchScreen,
                onAddFavoriteClicked,
                shouldShowPendingDots,
                shouldShowBackgroundDots
            )
            // The 10 ms delay lets the rebound text and icons lay out before widths are read. Only
            // the widths are refreshed, and the Rects stay as captured in positionBoundsMap. For
            // example, a name that grew from 80 to 120 px is passed on as its old Rect paired with
            // 120.
            holder.binding.rankingUserLayout.postDelayed({
                // Capture the view widths after rebinding and hand them to both animators
                val actualWidths = WeakHashMap<View, Pair<Rect, Int>>()
                holder.positionBoundsMap.forEach { view, (bounds, _) ->
                    val actualWidth = view.width
                    actualWidths[view] = bounds to actualWidth
                }
                bindClipRevealListener(holder.hideAnimator, actualWidths)
                bindClipHideListener(holder.showAnimator, actualWidths)
            }, 10)
        }
    }

    /**
     * Replaces the points text with a looping Lottie animation. bind's non-search branch hides it
     * again when dots are not wanted.
     */
    private fun showPendingDots() {
        binding.rankingUserPointsText.makeGone()
        val pendingAnimation = binding.pendingPointsAnimation
        pendingAnimation.makeVisible()
        pendingAnimation.setAnimation(R.raw.pending_ranking)
        pendingAnimation.repeatCount = LottieDrawable.INFINITE
        pendingAnimation.playAnimation()
    }

    /**
     * The text comes from the player_points_format string through BudgetFormatter. The colour
     * depends on both the points and isMatchLive, so a change to isMatchLive shows only on the
     * next update.
     */
    fun updatePoints(points: Int) {
        binding.rankingUserPointsText.apply {
            val formattedText = context.getString(R.string.player_points_format)
            text = BudgetFormatter.formatPoints(formattedText, points.intOrZero())
            setTextColor(context.getMatchPointsColor(points.intOrZero().toLong(), isMatchLive))
        }
    }

    /**
     * Null and 0 both show "-". A position of 1 to 3 gets the laurel background, and a higher one
     * gets none; for example, 2 shows "2" with the laurel, while 5 shows "5" with no background.
     */
    fun updatePlacement(position: Int?) {
        binding.placementText.apply {
            if (position != null && position != 0) {
                text = position.toString()
                background = if (position <= 3) context.resolveDrawable(R.drawable.ic_placement_laurel) else null
            } else {
                text = "-"
            }
        }
    }

    /**
     * Used only on the search screen, where the toggle replaces the points text. A null isFavorite
     * counts as not favourite, so the row offers the add action.
     */
    fun updateFavoriteButton(isFavorite: Boolean?) {
        binding.rankingUserPointsText.makeGone()
        binding.addFavoriteText.apply {
            val (text, backgroundRes, colorRes) = if (isFavorite == true) {
                // User has favorite - show active state
                Triple(
                    context.getString(R.string.challenge_ranking__add_favorites__added),
                    R.drawable.rounded_shape_with_positive_fill,
                    R.color.kb4_neutral_white
                )
            } else {
                // User does not have favorite - show add state
                Triple(
                    context.getString(R.string.challenge_ranking__add_favorites__add),
                    R.drawable.rounded_shape_with_tertiary_border,
                    R.color.kb4_primary
                )
            }

            this.text = text
            setBackground(context.resolveDrawable(backgroundRes))
            setTextColor(context.resolveColor(colorRes))
            val startIcon = if (isFavorite == true) R.drawable.ic_accept else R.drawable.ic_add
            setCompoundStartIcon(startIcon)
            makeVisible()
        }
    }

    fun updateManagerName(managerName: String?, isOfficialAccount: Boolean?) {
        binding.rankingUserNameText.apply {
            text = managerName
            // A null isOfficialAccount counts as not official, and clears an earlier verified icon.
            if (isOfficialAccount == true) {
                setCompoundEndIcon(R.drawable.ic_verified)
            } else {
                setCompoundEndDrawable(null)
            }
        }
    }

    /**
     * Sets every part of the row from the manager and the flags. A recycled holder depends on each
     * branch both showing and hiding views. A null managerId reaches the callbacks as an empty
     * string.
     */
    fun bind(
        manager: ChallengeTopManager,
        onManagerItemClicked: (String) -> Unit,
        isSearchScreen: Boolean,
        onAddFavoriteClicked: (String, Boolean) -> Unit,
        shouldShowPendingDots: Boolean,
        shouldShowBackgroundDots: Boolean
    ) {
        val context = binding.root.context
        val avatarUrl = ImageUrlUtils.getManagerAvatarUrl(manager.managerId)
        ImageLoader.loadBorderedImage(
            avatarUrl,
            binding.rankingUserImage,
            borderWidth = context.resources.getDimension(R.dimen.small_image_border_width),
            borderColor = context.resolveColor(R.color.kb4_tertiary)
        )
        // Show/hide the points grid based on shouldShowBackgroundDots flag
        binding.pointsGridImage.setVisibleState(shouldShowBackgroundDots)
        updateManagerName(
            managerName = manager.managerName,
            isOfficialAccount = manager.isOfficialAccount
        )
        binding.rankingUserLayout.setOnClickAction { onManagerItemClicked(manager.managerId.orEmpty()) }

        // Search rows show the placement and the favourite toggle, and the toggle reports the
        // current favourite state with null sent as false. Other rows show either the pending dots
        // or the points, followed by the placement.
        if (isSearchScreen) {
            updatePlacement(manager.placement)
            updateFavoriteButton(manager.isFavorite)
            binding.addFavoriteText.setOnClickAction {
                onAddFavoriteClicked(manager.managerId.orEmpty(), manager.isFavorite == true)
            }
        } else {
            binding.addFavoriteText.makeGone()
            if (shouldShowPendingDots) {
                showPendingDots()
            } else {
                binding.pendingPointsAnimation.makeGone()
                binding.rankingUserPointsText.makeVisible()
                updatePoints(manager.points.intOrZero())
            }
            updatePlacement(manager.placement)
        }
        val groupIconUrl = manager.groupIconUrl
        // The group icon appears only outside search and only for a non-blank URL. Otherwise it is
        // hidden, so a recycled row drops an old icon.
        if (groupIconUrl.isNullOrBlank().not()
            && isSearchScreen.not()
        ) {
            ImageLoader.loadErrorImage(manager.groupIconUrl, null, binding.versusGroupIconImage)
            binding.versusGroupIconImage.makeVisible()
        } else {
            binding.versusGroupIconImage.makeGone()
        }
    }

    /**
     * Posting runs the work on a later turn of the main thread, after the caller returns. That is
     * where positionBoundsMap is first read if the animators do not exist yet.
     */
    fun bindWithAnimation(
        manager: ChallengeTopManager,
        onManagerItemClicked: (String) -> Unit,
        isSearchScreen: Boolean,
        onAddFavoriteClicked: (String, Boolean) -> Unit,
        shouldShowPendingDots: Boolean,
        shouldShowBackgroundDots: Boolean
    ) {
        binding.rankingUserLayout.post {
            // Plays the show animator, then the hide animator; the holder is rebound when the show animator ends
            showAnimator.addListener(
                AnimationEndListener(
                    holder = this,
                    manager = manager,
                    onManagerItemClicked = onManagerItemClicked,
                    isSearchScreen = isSearchScreen,
                    onAddFavoriteClicked = onAddFavoriteClicked,
                    shouldShowPendingDots = shouldShowPendingDots,
                    shouldShowBackgroundDots = shouldShowBackgroundDots
                )
            )
            // A new AnimatorSet is built on each call, while the two animators inside it are
            // shared. playSequentially starts hideAnimator only after showAnimator ends.
            val animatorSet = AnimatorSet().apply {
                playSequentially(showAnimator, hideAnimator)
            }
            animatorSet.start()
        }

    }
}
