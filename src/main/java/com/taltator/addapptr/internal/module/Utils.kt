package com.taltator.addapptr.internal.module

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.net.HttpURLConnection
import java.net.URL

object Utils {
    /** Downloads and decodes an image; null when it can't be fetched or decoded. Blocks: call off the main thread. */
    @JvmStatic
    fun loadBitmap(url: String): Bitmap? = try {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            connection.inputStream.use { BitmapFactory.decodeStream(it) }
        } finally {
            connection.disconnect()
        }
    } catch (e: Exception) {
        null
    }
}
