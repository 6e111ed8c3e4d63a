/*
 * Shows a profile panel with three season figures and a container for a placement chart. addGraph
 * appends a chart into the placement layout and ignores null. setValues writes average points,
 * maximum points and match days won through PriceFormatter, or the literal "0" in all three fields
 * when no stats are given.
 */
package com.jalnetix.bundesliga.ui.managerProfile.misc

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.LeagueManagerSeasonStats
import formatting.PriceFormatter
import com.jalnetix.bundesliga.ui.common.view.TypefaceTextView
import com.jalnetix.bundesliga.ui.managerProfile.graphs.PlacementChartView
class ManagerPlacementGraphView : LinearLayout {

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        initView(context)
    }

    private fun initView(context: Context) {
        val inflater : LayoutInflater  = LayoutInflater.from(context)
        inflater.inflate(2131558822,this,true)
    }

    /**
     * Each call appends another child, so calling twice shows two charts.
     */
    fun addGraph(graphView: PlacementChartView?){
        if(graphView != null)
            findViewById<LinearLayout>(R.id.placement_layout)?.addView(graphView)
    }

    fun setValues(seasonStats : LeagueManagerSeasonStats?){

        if(seasonStats != null){
            // Average and wins are converted with toLong before formatting. If the average has a
            // fraction, it is dropped: 45.8 shows as 45.
            findViewById<TypefaceTextView>(R.id.text_profile_points_avg_number)?.setText(PriceFormatter.format(seasonStats.getAveragePoints().toLong()))
            findViewById<TypefaceTextView>(R.id.text_highest_points_avg_number)?.setText(PriceFormatter.format(seasonStats.getMaxPoints()))
            findViewById<TypefaceTextView>(R.id.text_match_day_won_number)?.setText(PriceFormatter.format(seasonStats.getWins().toLong()))
        }else{
            // The fallback text bypasses PriceFormatter and is set directly.
            findViewById<TypefaceTextView>(R.id.text_profile_points_avg_number)?.setText("0")
            findViewById<TypefaceTextView>(R.id.text_highest_points_avg_number)?.setText("0")
            findViewById<TypefaceTextView>(R.id.text_match_day_won_number)?.setText("0")
        }
    }
}
