// Stand-in for the mediation SDK's BannerRequest: the sizes a banner cache asks for.
package com.taltator.addapptr

class BannerRequest(val delegate: Any?) {
    var bannerSizes: Set<BannerSize> = emptySet()
}
