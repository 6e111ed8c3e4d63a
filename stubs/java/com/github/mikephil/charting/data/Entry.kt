// Stand-in for MPAndroidChart's chart entry (the library is not served by Maven Central): one x/y value.
package com.github.mikephil.charting.data

open class Entry(var x: Float, var y: Float)
