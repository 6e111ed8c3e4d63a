package util

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment

/** Offers a text to the apps that can share it. */
object ShareHelper {
    fun share(activity: Activity?, text: String, fragment: Fragment) {
        if (activity == null) return
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        fragment.startActivity(Intent.createChooser(send, null))
    }
}
