// Stand-in for the banner network SDK (not served here): the banner sizes it serves.
package com.soltebex.util

class MNGAdSize(val width: Int, val height: Int) {
    companion object {
        @JvmField val MNG_BANNER = MNGAdSize(320, 50)
        @JvmField val MNG_LARGE_BANNER = MNGAdSize(320, 100)
        @JvmField val MNG_MEDIUM_RECTANGLE = MNGAdSize(300, 250)
        @JvmField val MNG_LEADERBOARD = MNGAdSize(728, 90)
        @JvmField val MNG_FULL_BANNER = MNGAdSize(468, 60)
    }
}
