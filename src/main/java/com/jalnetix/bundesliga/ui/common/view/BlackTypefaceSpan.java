/*
 * Span that draws its text in a given typeface and always in the app's black colour. It fakes bold
 * or italic with paint flags when the old paint style asked for one the new typeface lacks.
 */
package com.jalnetix.bundesliga.ui.common.view;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

import com.jalnetix.bundesliga.App;
import com.jalnetix.bundesliga.R;

public class BlackTypefaceSpan extends TypefaceSpan {

    private final Typeface typeface;

    public BlackTypefaceSpan(String family, Typeface type) {
        super(family);

        typeface = type;
    }

    private static void applyTypeface(Paint paint, Typeface tf) {
        int oldStyle;

        Typeface old = paint.getTypeface();
        if (old == null) {
            oldStyle = 0;
        } else {
            oldStyle = old.getStyle();
        }

        // Keeps only the styles the new typeface cannot supply, e.g. old BOLD_ITALIC (3) with a
        // BOLD typeface (1) gives 2, so only italic is faked by skewing.
        int fake = oldStyle & ~tf.getStyle();
        if ((fake & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }

        // Set whatever the fake flags are, so every span of this kind overrides the text colour.
        int color = App.getInstance().getResources().getColor(R.color.black);

        paint.setColor(color);

        if ((fake & Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-0.25f);
        }

        paint.setTypeface(tf);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        applyTypeface(ds, typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyTypeface(paint, typeface);
    }
}
