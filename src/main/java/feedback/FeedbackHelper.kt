package feedback

import androidx.fragment.app.FragmentActivity
import dialogs.AppRatingDialog

object FeedbackHelper {
    /** After the user confirmed, the app asks for a rating. */
    fun onConfirmed(activity: FragmentActivity) = AppRatingDialog().show(activity.supportFragmentManager, AppRatingDialog::class.java.name)
}
