/*
 * Builds the manager rows for a lock settings list. The lock status is shown only while a match
 * day is running and the manager can be unlocked or is already unlocked. Unlocked managers get the
 * primary color and the open-lock icon; every other manager gets the alert color and the
 * closed-lock icon.
 */
package app.util

import app.manager.lock.ManagerLockInfo
import app.model.LeagueManager
import com.jalnetix.bundesliga.R

/**
 * Maps raw manager entries to [ManagerLockInfo] items with their lock icon and color.
 */
object UnlockItemMapper {

    fun mapUnlockItems(
        rawData: List<LeagueManager>?,
        isMatchDayRunning: Boolean
    ): List<ManagerLockInfo> {
        if (rawData.isNullOrEmpty()) return emptyList()
        // A null canBeUnlocked or isUserUnlocked counts as false. So outside a running match day,
        // every row hides its lock status, even for an unlocked manager.
        return rawData.map { manager ->
            val isEnabled = isMatchDayRunning &&
                (manager.canBeUnlocked == true || manager.isUserUnlocked == true)
            val iconColor: Int
            val icon: Int
            if (manager.isUserUnlocked == true) {
                iconColor = R.color.kb4_primary
                icon = R.drawable.ic_settings_unlocked
            } else {
                iconColor = R.color.kb4_alert
                icon = R.drawable.ic_settings_locked
            }
            ManagerLockInfo(
                managerId = manager.id,
                name = manager.name,
                shouldShowLockStatus = isEnabled,
                lockStatusImageResourceId = icon,
                lockStatusImageTintColorId = iconColor
            )
        }
    }
}
