// Stand-in for the mediation SDK's banner sizes (the two the app asks for).
package com.taltator.addapptr

enum class BannerSize(val width: Int, val height: Int) {
    Banner320x50(320, 50),
    Banner320x53(320, 53),
    Banner320x100(320, 100),
    Banner300x250(300, 250),
    Banner468x60(468, 60),
    Banner768x90(768, 90)
}
