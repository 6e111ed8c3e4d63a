// Stand-in for the mediation SDK (not served here): where a collapsible banner collapses to.
package com.taltator.addapptr

class CollapsibleBannerOptions {
    enum class CollapsiblePosition { TOP, BOTTOM }
}
