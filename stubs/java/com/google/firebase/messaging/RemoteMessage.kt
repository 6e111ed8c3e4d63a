// Stand-in for Firebase Cloud Messaging's RemoteMessage (Firebase is not served by Maven Central): only the
// members the app calls. A message is the bundle of string extras it arrived with.
package com.google.firebase.messaging

import android.content.Intent
import android.os.Bundle

class RemoteMessage(private val extras: Bundle) {

    /** The message's key/value payload: every string extra. */
    val data: Map<String, String>
        get() = extras.keySet().mapNotNull { key -> extras.getString(key)?.let { key to it } }.toMap()

    /** The message as an intent carrying its extras. */
    fun toIntent(): Intent = Intent().putExtras(extras)
}
