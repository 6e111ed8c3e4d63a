// Stand-in for the mediation SDK (not served here): the last known location it targets with; none is collected here.
package com.taltator.addapptr.internal.module

import android.location.Location

object LocationUtils {
    @JvmStatic
    fun getLocation(): Location? = null
}
