/*
 * Span that sets a given typeface and fakes bold or italic when the earlier paint style needs one
 * the typeface lacks. Unlike the black variant, it recolours text black only when it fakes bold.
 */
package com.jalnetix.bundesliga.ui.common.view;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

import com.jalnetix.bundesliga.App;
import com.jalnetix.bundesliga.R;

public class CustomTypefaceSpan extends TypefaceSpan {

    private final Typeface typeface;

    public CustomTypefaceSpan(String family, Typeface type) {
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

        // Example: old style BOLD (1) with a NORMAL typeface (0) gives 1, which fakes bold and
        // turns the text black; an ITALIC typeface (2) leaves bold set too.
        int fake = oldStyle & ~tf.getStyle();
        if ((fake & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);

            int color = App.getInstance().getResources().getColor(R.color.black);

            paint.setColor(color);
        }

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
