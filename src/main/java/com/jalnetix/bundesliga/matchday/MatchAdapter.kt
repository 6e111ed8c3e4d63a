/*
 * RecyclerView adapter that draws each match as one line of text in a TextView built in code.
 */
package com.jalnetix.bundesliga.matchday

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The match day's matches, one a row: the clubs and the score ("-" before kick-off). */
class MatchAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var matches: List<MatchItem> = emptyList()

    /**
     * The list is replaced as a whole and every row is rebound, so one changed score redraws all
     * rows.
     */
    fun setDataSource(list: List<MatchItem>) { matches = list; notifyDataSetChanged() }

    override fun getItemCount() = matches.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(TextView(parent.context)) {}

    /**
     * With 2 and 1 goals a row reads "Club A 2:1 Club B".
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val m = matches[position]
        (holder.itemView as TextView).text = "${m.clubOneName} ${m.clubOneGoals ?: "-"}:${m.clubTwoGoals ?: "-"} ${m.clubTwoName}"
    }
}
