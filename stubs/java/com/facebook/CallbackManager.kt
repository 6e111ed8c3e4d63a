// Stand-in for the Facebook SDK's CallbackManager (Facebook login is not reachable here). It holds the login
// callback that LoginManager registered and hands it activity results; no result ever comes from Facebook.
package com.facebook

import android.content.Intent

interface CallbackManager {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean

    object Factory {
        @JvmStatic
        fun create(): CallbackManager = Impl()
    }

    class Impl internal constructor() : CallbackManager {
        internal var callback: FacebookCallback<*>? = null

        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean = false
    }
}
