/*
 * Builds a short-lived in-app banner and shows it inside a container the caller passes in. show
 * picks a message, text color, card background, optional end icon and optional icon tint for the
 * given NotificationType. It then inflates InAppNotificationBinding, styles it and adds its root
 * to parentView. It also schedules a fade-out, after which the caller's onEnd runs. The object
 * keeps no state, so each call inflates a separate banner.
 */
package app.util

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.jalnetix.bundesliga.R
import app.ui.binding.InAppNotificationBinding
import java.util.Locale

object NotificationBanner {
    /**
     * Each constant is matched in five lookups in show. Four of them are exhaustive whens, so a
     * new constant will not compile until message, color, backgroundColor and icon handle it,
     * while iconTintColor sends it to else, which means no tint.
     */
    enum class NotificationType {
        AdminSettingsSaved,
        AdminSettingsDiscarded,
        ManagerRemoved,
        ManagerPointsUnlocked,
        LeagueReset,
        LeftLeague,
        CommentToLong,

        AccountSettingsSaved,
        AccountSettingsDiscarded,
        PasswordChanged,

        PurchaseSuccess,
        RestoreSuccess,
        RestoreFailed,

        LeftChallenge
    }

    /**
     * Only ManagerRemoved and ManagerPointsUnlocked read managerName. Only LeagueReset, LeftLeague
     * and LeftChallenge read leagueName. Other types ignore both.
     */
    fun show(
        activity: Activity,
        parentView: ViewGroup,
        notificationType: NotificationType,
        managerName: String? = null,
        leagueName: String? = null,
        onEnd: () -> Unit = {}
    ) {

        // Where a name is passed, getString substitutes it into the format placeholders of that
        // string resource.
        val message = when (notificationType) {
            NotificationType.AdminSettingsSaved -> activity.getString(
                R.string.admin_settings__settings_saved__push
            )

            NotificationType.AdminSettingsDiscarded -> activity.getString(
                R.string.admin_settings__settings_discarded__push
            )

            NotificationType.ManagerRemoved -> activity.getString(
                R.string.admin_settings__manager_removed_push, managerName
            )

            NotificationType.ManagerPointsUnlocked -> activity.getString(
                R.string.admin_settings_manager_points_unlocked,
                managerName
            )

            NotificationType.LeagueReset -> activity.getString(
                R.string.admin_settings_league_reset,
                leagueName
            )

            NotificationType.LeftLeague -> activity.getString(
                R.string.league_hub__left_league,
                leagueName
            )

            NotificationType.CommentToLong -> activity.getString(
                R.string.league_feed_details__comments__character_limit
            )

            NotificationType.AccountSettingsSaved -> activity.getString(
                R.string.account_settings__sattings_saved
            )

            NotificationType.AccountSettingsDiscarded -> activity.getString(
                R.string.account_settings__settings_discarded__push
            )

            // PasswordChanged reuses the AccountSettingsSaved string and also matches it in text
            // color, background and the lack of an icon.
            NotificationType.PasswordChanged -> activity.getString(
                R.string.account_settings__sattings_saved
            )

            NotificationType.PurchaseSuccess -> activity.getString(
                R.string.subscription_shop__purchase_success
            )

            NotificationType.RestoreSuccess -> activity.getString(
                R.string.subscription_shop__restore_success
            )

            NotificationType.RestoreFailed -> activity.getString(
                R.string.subscription_shop__restore_failed
            )

            // Here the format string is fetched first and then filled with String.format using the
            // device default locale.
            NotificationType.LeftChallenge -> String.format(
                Locale.getDefault(), activity.getString(
                    R.string.leave_challenge__confirmation
                ), leagueName
            )
        }

        // color is the text color and backgroundColor fills the card, so RestoreFailed, for
        // example, gets kb4_neutral_white text on kb4_alert.
        val color = when (notificationType) {
            NotificationType.AdminSettingsSaved -> R.color.kb4_primary
            NotificationType.AdminSettingsDiscarded -> R.color.kb4_neutral_white
            NotificationType.ManagerRemoved -> R.color.kb4_neutral_white
            NotificationType.ManagerPointsUnlocked -> R.color.kb4_primary

            NotificationType.LeagueReset -> R.color.kb4_primary
            NotificationType.LeftLeague -> R.color.kb4_neutral_white
            NotificationType.CommentToLong -> R.color.kb4_neutral_white

            NotificationType.AccountSettingsSaved -> R.color.kb4_background
            NotificationType.AccountSettingsDiscarded -> R.color.kb4_neutral_white
            NotificationType.PasswordChanged -> R.color.kb4_background

            NotificationType.PurchaseSuccess -> R.color.kb4_neutral_white
            NotificationType.RestoreSuccess -> R.color.kb4_neutral_white
            NotificationType.RestoreFailed -> R.color.kb4_neutral_white

            NotificationType.LeftChallenge -> R.color.kb4_neutral_white
        }

        val backgroundColor = when (notificationType) {
            NotificationType.AdminSettingsSaved -> R.color.kb4_high_contrast
            NotificationType.AdminSettingsDiscarded -> R.color.kb4_alert
            NotificationType.ManagerRemoved -> R.color.kb4_alert
            NotificationType.ManagerPointsUnlocked -> R.color.kb4_high_contrast

            NotificationType.LeagueReset -> R.color.kb4_high_contrast
            NotificationType.LeftLeague -> R.color.kb4_alert
            NotificationType.CommentToLong -> R.color.kb4_alert

            NotificationType.AccountSettingsSaved -> R.color.kb4_positive
            NotificationType.AccountSettingsDiscarded -> R.color.kb4_alert
            NotificationType.PasswordChanged -> R.color.kb4_positive

            NotificationType.PurchaseSuccess -> R.color.kb4_positive
            NotificationType.RestoreSuccess -> R.color.kb4_positive
            NotificationType.RestoreFailed -> R.color.kb4_alert

            NotificationType.LeftChallenge -> R.color.kb4_alert
        }

        // null means the banner gets no end icon, as for the three account types and
        // LeftChallenge.
        val icon = when (notificationType) {
            NotificationType.AdminSettingsSaved -> R.drawable.ic_accept
            NotificationType.AdminSettingsDiscarded -> R.drawable.ic_cancel
            NotificationType.ManagerRemoved -> R.drawable.ic_cancel
            NotificationType.ManagerPointsUnlocked -> R.drawable.ic_points_unlocked
            NotificationType.LeagueReset -> R.drawable.ic_league_reset
            NotificationType.LeftLeague -> R.drawable.ic_notification_left_league
            NotificationType.CommentToLong -> R.drawable.ic_warning_white
            NotificationType.AccountSettingsSaved -> null
            NotificationType.AccountSettingsDiscarded -> null
            NotificationType.PasswordChanged -> null

            NotificationType.PurchaseSuccess -> R.drawable.ic_accept
            NotificationType.RestoreSuccess -> R.drawable.ic_accept
            NotificationType.RestoreFailed -> R.drawable.ic_cancel

            NotificationType.LeftChallenge -> null
        }

        // 0 marks no tint. Only ManagerPointsUnlocked, PurchaseSuccess and RestoreSuccess are
        // tinted.
        val iconTintColor = when (notificationType) {
            NotificationType.ManagerPointsUnlocked -> R.color.kb4_primary

            NotificationType.PurchaseSuccess -> R.color.kb4_neutral_white
            NotificationType.RestoreSuccess -> R.color.kb4_neutral_white

            else -> 0
        }

        // The root is inflated without a parent, so it takes the layout params set below or those
        // supplied by addView.
        val binding = InAppNotificationBinding.inflate(activity.layoutInflater)

        binding.parentView.setCardBackgroundColor(activity.getColorCompat(backgroundColor))

        // The drawable is loaded only when a resource id was chosen. Otherwise null goes on to
        // setCompoundEndDrawable.
        val iconDrawable = icon?.let { activity.getDrawableCompat(icon) }
        // Tinting is skipped for the 0 sentinel, and the ?. also skips it when there is no
        // drawable.
        if (iconTintColor != 0) {
            iconDrawable?.tintDrawable(
                activity.getColorCompat(iconTintColor)
            )
        }

        binding.descriptionTextView.text = message
        binding.descriptionTextView.setTextColor(activity.getColorCompat(color))
        binding.descriptionTextView.setCompoundEndDrawable(iconDrawable)

        // In a ConstraintLayout the banner is pinned to the top, start and end of the parent, at
        // full width and content height. Other parent types keep the default params from addView.
        if (parentView is ConstraintLayout) {
            val layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            layoutParams.endToEnd = ConstraintSet.PARENT_ID
            layoutParams.topToTop = ConstraintSet.PARENT_ID
            layoutParams.startToStart = ConstraintSet.PARENT_ID
            binding.root.layoutParams = layoutParams
        }

        parentView.addView(binding.root)
        binding.root.fadeIn()
        // The fade-out is posted to the main looper 2500 ms after the fade-in starts. onEnd is
        // called only from the fadeOut callback.
        Handler(Looper.getMainLooper()).postDelayed({
            binding.root.fadeOut {
                onEnd()
            }
        }, 2500)
    }
}
