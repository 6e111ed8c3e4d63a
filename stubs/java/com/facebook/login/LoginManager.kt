// Stand-in for the Facebook SDK's LoginManager. Facebook login can't be reached here: a login attempt reports
// an error to the callback registered on the given CallbackManager (an activity login: to the last one registered);
// logOut has nothing to clear.
package com.facebook.login

import android.app.Activity
import androidx.fragment.app.Fragment
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException

class LoginManager private constructor() {
    private var callback: FacebookCallback<LoginResult>? = null

    fun registerCallback(callbackManager: CallbackManager?, callback: FacebookCallback<LoginResult>) {
        (callbackManager as? CallbackManager.Impl)?.callback = callback
        this.callback = callback
    }

    fun logInWithReadPermissions(activity: Activity, permissions: Collection<String>) {
        val callback = callback ?: return
        activity.runOnUiThread { callback.onError(FacebookException("Facebook login is not available")) }
    }

    fun logInWithReadPermissions(fragment: Fragment, callbackManager: CallbackManager, permissions: Collection<String>) {
        val callback = (callbackManager as? CallbackManager.Impl)?.callback ?: return
        fragment.requireActivity().runOnUiThread {
            callback.onError(FacebookException("Facebook login is not available"))
        }
    }

    fun logOut() = Unit

    companion object {
        private val instance = LoginManager()

        @JvmStatic
        fun getInstance(): LoginManager = instance
    }
}
