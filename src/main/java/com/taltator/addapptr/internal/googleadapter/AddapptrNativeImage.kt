/*
 * Supplies a native ad image whose bitmap is fetched from the URL on a background thread started
 * at construction. The bitmap is then wrapped in a BitmapDrawable on the main thread. Until that
 * finishes, or if loading returns null, getDrawable returns null, while getUri is available at
 * once from the URL.
 */
package com.taltator.addapptr.internal.googleadapter

import android.content.res.Resources
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.android.gms.ads.formats.NativeAd
import com.taltator.addapptr.internal.module.Logger
import com.taltator.addapptr.internal.module.Utils

internal class AddapptrNativeImage(private val url: String,
                                   private val resources: Resources) : NativeAd.Image() {
    private var drawable: Drawable? = null

    init {
        Thread {
            val bitmap = Utils.loadBitmap(url)
            if (bitmap != null) {
                // Posting to the main looper makes the drawable field get written on the main
                // thread.
                Handler(Looper.getMainLooper()).post {
                    drawable = BitmapDrawable(resources, bitmap)
                }
            } else {
                if (Logger.isLoggable(Log.ERROR)) {
                    Logger.e(Utils::class.java, "Error loading bitmap - bitmap is null!")
                }
            }
        }.start()
    }

    override fun getDrawable() = drawable

    override fun getScale() = 1.0

    override fun getUri(): Uri = Uri.parse(url)
}
