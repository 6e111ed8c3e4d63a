/*
 * Supplies Facebook CallbackManager objects; every invoke creates a fresh one, and the shared
 * instance holds no state of its own.
 */
package com.jalnetix.bundesliga.version4.ui.appStart

import com.facebook.CallbackManager
import kotlin.jvm.functions.Function0

internal class PreLoginCallbackManagerProvider : Function0<CallbackManager> {
    override fun invoke(): CallbackManager {
        return CallbackManager.Factory.create()
    }

    companion object {
        val instance = PreLoginCallbackManagerProvider()
    }
}
