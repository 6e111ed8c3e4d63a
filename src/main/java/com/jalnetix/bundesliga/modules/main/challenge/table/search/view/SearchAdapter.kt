/*
 * Draws the table search as rows built in code: a horizontal LinearLayout holding a label that
 * stretches and a star text. Two flags pick one of three modes: a single hint row, the result
 * rows, or an empty list. clearResults, showMinLengthHint and showResults switch between them, and
 * each redraws everything. submitList replaces the items but leaves the mode as it is, so its rows
 * show only once showResults or an earlier call has set shown. Taps on the row and on the star go
 * to the listener as separate callbacks.
 */
package com.jalnetix.bundesliga.modules.main.challenge.table.search.view

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.modules.main.challenge.table.search.model.SearchItem

/** Search rows (placement, name, points, favourite star), or the minimum-length hint, or nothing. */
class SearchAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var items: List<SearchItem> = emptyList()
    /**
     * Takes precedence over shown, so while it is true the list has exactly one row, whatever the
     * items.
     */
    private var showHint = false
    private var shown = false
    private var favoriteCount = 0
    /**
     * Only changes the label format. Ranking and points are the same either way.
     */
    private var isChampionship = false
    private var listener: SearchItemListener? = null

    fun setListener(listener: SearchItemListener) { this.listener = listener }

    fun submitList(list: List<SearchItem>) { items = list; notifyDataSetChanged() }

    fun setFavoriteCount(count: Int) { favoriteCount = count; notifyDataSetChanged() }

    fun setChampionship(championship: Boolean) { isChampionship = championship; notifyDataSetChanged() }

    fun clearResults() { shown = false; showHint = false; notifyDataSetChanged() }

    fun showMinLengthHint() { shown = false; showHint = true; notifyDataSetChanged() }

    fun showResults(state: TableSearchState) {
        items = state.items; favoriteCount = state.favoriteManagersCount; shown = true; showHint = false
        notifyDataSetChanged()
    }

    /**
     * For example: showHint gives 1 row; shown with 12 items gives 12; neither gives 0.
     */
    override fun getItemCount() = if (showHint) 1 else if (shown) items.size else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val row = LinearLayout(parent.context)
        // Weight 1 with zero width makes the label take all the space the star leaves.
        row.addView(TextView(parent.context), LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        row.addView(TextView(parent.context))
        return object : RecyclerView.ViewHolder(row) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = holder.itemView as LinearLayout
        val label = row.getChildAt(0) as TextView
        val star = row.getChildAt(1) as TextView
        // Rows are recycled, so the hint row must clear the star text and both click listeners, or
        // it would keep those of an earlier result row.
        if (showHint) {
            label.setText(R.string.account_settings__error__username)
            star.text = null
            row.setOnClickListener(null)
            star.setOnClickListener(null)
            return
        }
        val item = items[position]
        // Championship tables rank by best match days, so no overall placement is shown there.
        label.text = (if (isChampionship) "" else "${item.placement ?: "-"}. ") + "${item.name}  ${item.points ?: 0}"
        // Both typefaces are set, so recycling never leaves a stale bold.
        label.setTypeface(null, if (item.isSelected) Typeface.BOLD else Typeface.NORMAL)
        // Every row shows the same total favourite count, not a count for that manager. For
        // example, a favourite with a total of 3 shows "★ 3".
        star.text = (if (item.isFavorite) "★ " else "☆ ") + favoriteCount
        row.setOnClickListener { listener?.onItemClick(item) }
        star.setOnClickListener { listener?.onFavoriteClick(item) }
    }
}
