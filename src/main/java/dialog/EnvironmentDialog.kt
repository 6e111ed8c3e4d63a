package dialog

import android.app.Activity
import androidx.appcompat.app.AlertDialog

/** Lets a test build pick the server environment it logs in to; cancelling keeps the current one. */
object EnvironmentDialog {
    interface Listener {
        fun onDismissed()
        fun onSelected(dialogTag: String?)
    }

    private val environments = arrayOf("live", "staging", "develop")

    fun show(activity: Activity, listener: Listener) {
        AlertDialog.Builder(activity)
            .setItems(environments) { _, which -> listener.onSelected(environments[which]) }
            .setOnCancelListener { listener.onDismissed() }
            .show()
    }
}
