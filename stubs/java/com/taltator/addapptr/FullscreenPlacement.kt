// Stand-in for the mediation SDK's fullscreen (interstitial) placement: it never holds an ad, so show() shows nothing.
package com.taltator.addapptr

class FullscreenPlacement internal constructor(private val name: String) : Placement {
    override fun getName(): String = name

    fun show(): Boolean = false

    fun startAutoReload() {}

    fun stopAutoReload() {}
}
