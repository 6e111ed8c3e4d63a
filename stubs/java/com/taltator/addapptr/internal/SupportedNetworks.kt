// Stand-in for the mediation SDK (not served here): the networks it can't use; none are excluded here.
package com.taltator.addapptr.internal

import com.taltator.addapptr.AdNetwork

object SupportedNetworks {
    @JvmStatic
    fun getDisabledNetworks(): Set<AdNetwork> = emptySet()

    @JvmStatic
    fun getNetworksWithRemovedSdks(): Set<AdNetwork> = emptySet()

    @JvmStatic
    fun getUnsupportedNetworks(): Set<AdNetwork> = emptySet()
}
