/*
 * Registers SVG support with Glide: SvgDecoder turns an InputStream into an SVG, and
 * SvgDrawableTranscoder turns that into a PictureDrawable.
 */
package com.jalnetix.bundesliga.utils.svg

import android.content.Context
import android.graphics.drawable.PictureDrawable

import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.caverock.androidsvg.SVG

import java.io.InputStream

import com.bumptech.glide.module.AppGlideModule

import svg.SvgDecoder
import svg.SvgDrawableTranscoder

class SvgModule : AppGlideModule() {
    override fun registerComponents(
        context: Context,
        glide: Glide,
        registry: Registry,
    ) {
        // append puts the decoder after Glide's existing InputStream decoders, so those are tried
        // first.
        registry.register(SVG::class.java, PictureDrawable::class.java, SvgDrawableTranscoder())
            .append(InputStream::class.java, SVG::class.java, SvgDecoder())
    }
}
