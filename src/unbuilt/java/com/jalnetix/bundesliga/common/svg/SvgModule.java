/*
 * Lets Glide load SVG images. Raw streams are decoded into SVG objects by SvgDecoder, and
 * SvgDrawableTranscoder turns those into PictureDrawables for display.
 */
package com.jalnetix.bundesliga.common.svg;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.AppGlideModule;
import com.caverock.androidsvg.SVG;

import java.io.InputStream;

public class SvgModule extends AppGlideModule {

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {

        registry.register(SVG.class, PictureDrawable.class, new SvgDrawableTranscoder())
                .append(InputStream.class, SVG.class, new SvgDecoder());
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // False stops Glide from reading GlideModule entries from the manifest, so only this
        // annotated module is used.
        return false;
    }
}
