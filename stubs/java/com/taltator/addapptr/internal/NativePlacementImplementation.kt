// Stand-in for the mediation SDK (not served here): a native placement as its debug screen lists it.
package com.taltator.addapptr.internal

import com.taltator.addapptr.AdType

class NativePlacementImplementation(realName: String) : PlacementImplementation(realName, AdType.NATIVE) {
    val lastShownAdName: String? get() = null
    val adsAttachedToLayout: List<AdImplementation> get() = emptyList()
}
