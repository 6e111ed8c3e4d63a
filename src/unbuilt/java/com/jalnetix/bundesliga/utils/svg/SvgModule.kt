package com.jalnetix.bundesliga.utils.svg

import android.content.Context
import android.graphics.drawable.PictureDrawable

import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.caverock.androidsvg.SVG

import java.io.InputStream

import q0.a_2

import svg.SvgDecoder
import svg.SvgDrawableTranscoder

class SvgModule : a_2() {
    override fun a(
        context: Context,
        glide: Glide,
        registry: Registry,
    ) {
        // Pairs SVG with PictureDrawable through SvgDrawableTranscoder, and InputStream with SVG
        // through SvgDecoder.
        registry.q(SVG::class.java, PictureDrawable::class.java, SvgDrawableTranscoder())
            .c(InputStream::class.java, SVG::class.java, SvgDecoder())
    }
}
