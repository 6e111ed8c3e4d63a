/*
 * When run, it tints the loading animation and calls u on it if animate is set.
 */
package com.jalnetix.bundesliga.version4.ui.ixteLor.playerCenter

import extensions.applyTint

internal class AnimationStopper(private val animate: Boolean, private val activity: PlayerCenterActivity, private val timestamp: Long) : Function0<Unit> {
    override fun invoke() {
        if (animate) with(activity.binding.loadingAnimation) {
            applyTint()
            u()
        }
        // This call runs whether or not animate is set.
        activity.onAnimationStopped(timestamp)
    }
}
