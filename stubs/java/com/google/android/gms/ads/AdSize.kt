// Stand-in for Google Mobile Ads' AdSize: a width and height in dp.
package com.google.android.gms.ads

class AdSize(val width: Int, val height: Int) {
    override fun toString(): String = "${width}x$height"
}
