/*
 * A frame view with five match slots, each tinted from one match performance. setDranoZo maps list
 * positions 0 to 4 onto the first through fifth slot layouts. Each slot's background colour comes
 * from StatusUtils.colorFor for that performance.
 */
package com.jalnetix.bundesliga.version4.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.l.a.b.MatchPerformance
import com.jalnetix.bundesliga.l.e.StatusUtils

class DranoZoLastMatchesLayout: FrameLayout {

    /**
     * Only the XML-inflation constructors exist, so this view is meant to be declared in a layout
     * file. Both constructors inflate the same child layout.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflateLayout(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflateLayout(context)
    }

    private fun inflateLayout(context: Context) {
        FrameLayout.inflate(context, R.layout.player_performance_last_matches_layout, this)
    }

    fun setDranoZo(matchPerformances: List<MatchPerformance>?) {

        // A null list changes nothing. A short list colours only the leading slots: with three
        // entries, slots four and five keep whatever colour they had before. Entries past index 4
        // match no branch and are ignored.
        matchPerformances?.let {matchPerformances ->
            matchPerformances.forEachIndexed { index, matchPerformance ->
                when (index) {
                    0 -> {
                        findViewById<FrameLayout>(R.id.firstMatchLayout)?.setBackgroundColor(StatusUtils.colorFor(context, matchPerformance))
                    }
                    1 -> {
                        findViewById<FrameLayout>(R.id.secondMatchLayout)?.setBackgroundColor(StatusUtils.colorFor(context, matchPerformance))
                    }
                    2 -> {
                        findViewById<FrameLayout>(R.id.thirdMatchLayout)?.setBackgroundColor(StatusUtils.colorFor(context, matchPerformance))
                    }
                    3 -> {
                        findViewById<FrameLayout>(R.id.fourthMatchLayout)?.setBackgroundColor(StatusUtils.colorFor(context, matchPerformance))
                    }
                    4 -> {
                        findViewById<FrameLayout>(R.id.fifthMatchLayout)?.setBackgroundColor(StatusUtils.colorFor(context, matchPerformance))
                    }
                }
            }
        }
    }
}
