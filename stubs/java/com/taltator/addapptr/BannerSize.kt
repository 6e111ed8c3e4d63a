// Stand-in for the mediation SDK's banner sizes (the two the app asks for).
package com.taltator.addapptr

enum class BannerSize(val width: Int, val height: Int) {
    Banner320x50(320, 50),
    Banner300x250(300, 250)
}
