/*
 * A badge view that stays hidden until a badge is set. init sets the background drawable and hides
 * the view. Each of the two setters makes the view visible and sets the label's text and color.
 */
package com.jalnetix.bundesliga.ui.customView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import com.jalnetix.bundesliga.R
import util.ColorResolver
import app.ui.binding.PlayerBadgeIconBinding

class PlayerBadgeIcon constructor(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * The binding is declared before the init block, so it is already inflated when init uses it.
     */
    private val binding: PlayerBadgeIconBinding = PlayerBadgeIconBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * colorRc is a color resource id, resolved against the label's context.
     */
    fun showBadge(textRc: Int, @ColorRes colorRc: Int) {
        visibility = VISIBLE
        binding.badgeText.setText(textRc)
        binding.badgeText.setTextColor(ColorResolver.getColor(binding.badgeText.context, colorRc))
    }

    /**
     * color is an already resolved color value, not a resource id.
     */
    fun setBadge(textRc: Int, color: Int) {
        visibility = VISIBLE
        binding.badgeText.setText(textRc)
        binding.badgeText.setTextColor(color)
    }

    init {
        binding.badgeBackground.setImageResource(R.drawable.badge_bg_shape)
        // GONE takes no layout space until one of the setters shows the badge.
        setVisibility(GONE)
    }
}
