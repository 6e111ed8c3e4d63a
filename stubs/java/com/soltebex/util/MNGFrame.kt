// Stand-in for the banner network SDK (not served here): a banner's new frame after a resize.
package com.soltebex.util

class MNGFrame(val x: Int, val y: Int, val width: Int, val height: Int)
