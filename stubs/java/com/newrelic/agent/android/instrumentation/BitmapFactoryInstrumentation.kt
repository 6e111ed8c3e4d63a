// Stand-in for New Relic's agent (not served): the traced BitmapFactory call, here the plain call without tracing.
package com.newrelic.agent.android.instrumentation

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import java.io.InputStream

object BitmapFactoryInstrumentation {
    @JvmStatic
    fun decodeStream(stream: InputStream?, outPadding: Rect?, options: BitmapFactory.Options?): Bitmap? =
        BitmapFactory.decodeStream(stream, outPadding, options)
}
