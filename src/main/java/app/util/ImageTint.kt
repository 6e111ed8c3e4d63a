package app.util

import android.content.res.ColorStateList
import android.widget.ImageView
import androidx.annotation.ColorRes

// Tints the image with a colour resource (key event icons switch between the alert and primary tint).
fun ImageView.setImageTint(@ColorRes color: Int) {
    imageTintList = ColorStateList.valueOf(context.resolveColor(color))
}
