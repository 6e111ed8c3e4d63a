// Stand-in for the mediation SDK (not served here): a placement as its debug screen lists it. No placement is
// created through the SDK here, so none of these exist at run time.
package com.taltator.addapptr.internal

import com.taltator.addapptr.AdNetwork
import com.taltator.addapptr.AdType

open class PlacementImplementation(val realName: String, val type: AdType) {
    class AdProvider(val isLoading: Boolean)
    class AdConfig(val network: AdNetwork)
    class AdImplementation(val config: AdConfig)

    open val loadedAdNames: String get() = ""
    open val provider: AdProvider? get() = null
}
