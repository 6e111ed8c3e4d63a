package com.jalnetix.bundesliga.ui.casualSection

import android.widget.ImageView
import androidx.annotation.DrawableRes
import app.util.ImageLoader

/**
 * Loads a challenge host's (organizer's) image, showing [placeholder] while loading and when the
 * image can't be had.
 */
fun ImageLoader.loadHostImage(photoUrl: String?, into: ImageView, @DrawableRes placeholder: Int) {
    loadImageWithCallback(into.context, photoUrl, placeholder, into)
}
