package navigation

import android.content.Context
import com.jalnetix.bundesliga.ui.ixteLor.managerProfile.ManagerProfileDetailsActivity
import helpers.ActivityNavigator

/** Opens a manager's profile in the league the user has open; a missing id opens nothing. */
object ProfileNavigator {
    @JvmStatic
    fun openProfile(context: Context?, userId: String?) {
        if (context == null || userId.isNullOrBlank()) return
        ActivityNavigator.startActivity(context, ManagerProfileDetailsActivity.createIntent(context, screenData(managerId = userId)))
    }

    @JvmStatic fun open(context: Context?, userId: String?) = openProfile(context, userId)
}
