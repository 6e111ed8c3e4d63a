package com.jalnetix.bundesliga.modules.appstart.recoverpassword

import android.content.Intent
import android.net.Uri

/** Intents for outside apps. */
object IntentFactory {

    /** Opens a mail app on a "mailto:" address. */
    @JvmStatic
    fun createMailToIntent(mailTo: String): Intent = Intent(Intent.ACTION_SENDTO, Uri.parse(mailTo))
}
