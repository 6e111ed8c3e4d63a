/*
 * Shows five result icons for a team's recent matches. The binding is inflated once at
 * construction, and callers push results through setFlags, which turns each integer code into the
 * drawable for its slot.
 */
package com.jalnetix.bundesliga.modules.main.bundesliga.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.jalnetix.bundesliga.R
import app.ui.binding.BundesligaLastMatchesBinding
import util.ColorResolver

class BundesligaLastMatchesView(context: Context, attr: AttributeSet?) : FrameLayout(context, attr) {
    private lateinit var binding: BundesligaLastMatchesBinding

    /**
     * Codes 1, 2 and 3 pick the won, lost and draw drawables. Null or any other value falls back
     * to the empty drawable.
     */
    private fun resolveResultDrawable(result: Int?) = when (result) {
        1 -> R.drawable.bundesliga_match_won
        2 -> R.drawable.bundesliga_match_lost
        3 -> R.drawable.bundesliga_match_draw
        else -> R.drawable.bundesliga_match_empty
    }

    fun setFlags(lastResult: ArrayList<Int>?) {
        // Only indices 0 to 4 set an icon, so entries past the fifth are ignored. A null or short
        // list leaves the other slots unchanged; for example, [1, 3] updates only the first two.
        lastResult?.forEachIndexed { index, i ->
            when (index) {
                0 -> binding.firstMatch.setImageDrawable(ColorResolver.getDrawable(context, resolveResultDrawable(i)))
                1 -> binding.secondMatch.setImageDrawable(ColorResolver.getDrawable(context, resolveResultDrawable(i)))
                2 -> binding.thirdMatch.setImageDrawable(ColorResolver.getDrawable(context, resolveResultDrawable(i)))
                3 -> binding.fourthMatch.setImageDrawable(ColorResolver.getDrawable(context, resolveResultDrawable(i)))
                4 -> binding.fifthMatch.setImageDrawable(ColorResolver.getDrawable(context, resolveResultDrawable(i)))
            }
        }
    }

    private fun inflateLayout(context: Context) {
        val inflater = LayoutInflater.from(context)
        binding = BundesligaLastMatchesBinding.inflate(inflater, this, true)
    }

    init {
        inflateLayout(context)
    }
}
