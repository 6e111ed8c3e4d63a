// Stand-in for the mediation SDK (not served here): a fullscreen placement as its debug screen lists it.
package com.taltator.addapptr.internal

import com.taltator.addapptr.AdType

class FullscreenPlacementImplementation(realName: String, type: AdType) : PlacementImplementation(realName, type) {
    val lastShownAdName: String? get() = null
}
