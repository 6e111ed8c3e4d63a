// Stand-in for the mediation SDK (not served here): the app and device its requests name (live mode, no test app).
package com.taltator.addapptr.internal.http

import android.os.Build

object AdRequestParams {
    @JvmStatic
    fun getAppID(): String = ""

    @JvmStatic
    fun getTestAppBundle(): String? = null

    @JvmStatic
    fun getTestAppId(): Int = 0

    @JvmStatic
    fun getModel(): String = Build.MODEL
}
