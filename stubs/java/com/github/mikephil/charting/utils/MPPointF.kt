// Stand-in for MPAndroidChart's point type (the library is not served by Maven Central): a plain x/y pair.
package com.github.mikephil.charting.utils

class MPPointF(@JvmField var x: Float = 0f, @JvmField var y: Float = 0f)
