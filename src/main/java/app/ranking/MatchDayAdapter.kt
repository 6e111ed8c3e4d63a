/*
 * Shows match days as a selectable list and colours and enables each day by where it falls against
 * the current match day. The adapter owns the day list, the selected day and a live flag. setDays,
 * selectDay and setLive change that state and notify the affected rows, and each bind reads the
 * state back. Clicks are wired only for days up to the current one and just call onItemClick; the
 * highlight moves only through selectDay.
 */
package app.ranking

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.util.resolveColor
import app.util.setOnClickAction
import app.ui.binding.RankingHistoryDayBinding
import com.jalnetix.bundesliga.R

class MatchDayAdapter(
    private val currentMatchDay: Int,
    private val onItemClick: (Int) -> Unit,
) : RecyclerView.Adapter<MatchDayAdapter.DayViewHolder>() {
    private val days = ArrayList<Int>()
    /**
     * Starts on the current match day, so that day counts as selected before any choice is made.
     */
    private var selectedDay = currentMatchDay
    private var isLive = false

    fun hasDays() = days.isNotEmpty()

    // Current day: alert when live; past days: primary when selected; future days: high contrast
    fun getItemColor(item: Int, isSelected: Boolean): Int {
        // With currentMatchDay 10: day 10 is alert when live and secondary otherwise, a selected
        // day 7 is primary, an unselected day 7 is secondary, and day 12 is high contrast.
        return if (item == currentMatchDay)
            if (isLive) R.color.kb4_alert else R.color.kb4_secondary
        else if (item < currentMatchDay && isSelected)
            R.color.kb4_primary
        else if (item < currentMatchDay && !isSelected) R.color.kb4_secondary
        else R.color.kb4_high_contrast
    }

    override fun getItemCount(): Int = days.size

    override fun onBindViewHolder(holder: DayViewHolder, position: Int) {
        holder.bind(days[position], onItemClick)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayViewHolder {
        val binding = RankingHistoryDayBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return DayViewHolder(binding)
    }

    fun selectDay(newSelectedItem: Int) {
        if (selectedDay != newSelectedItem) {
            // Both the old and the new rows are refreshed so the highlight moves. A day not in the
            // list gives -1 and is skipped.
            val currentSelectedIndex = days.indexOf(selectedDay)
            if (currentSelectedIndex >= 0) {
                notifyItemChanged(currentSelectedIndex)
            }
            val newSelectedIndex = days.indexOf(newSelectedItem)
            if (newSelectedIndex >= 0) {
                notifyItemChanged(newSelectedIndex)
            }
            // Assigned after the lookups because the old row is found by the previous value. The
            // rebinds run later and read the new one.
            selectedDay = newSelectedItem
        }

    }

    fun setDays(days: List<Int>) {
        this.days.clear()
        this.days.addAll(days)
        notifyDataSetChanged()
    }


    fun setLive(isLive: Boolean) {
        this.isLive = isLive
        // Only the current day's colour depends on isLive. If that day is not in the list, the
        // whole list is redrawn.
        val currentDayIndex = days.indexOf(currentMatchDay)
        if (currentDayIndex >= 0) {
            notifyItemChanged(currentDayIndex)
        } else {
            notifyDataSetChanged()
        }
    }

    inner class DayViewHolder(private val binding: RankingHistoryDayBinding) :
        RecyclerView.ViewHolder(binding.root) {


        fun  bind(item: Int, doOnItemClicked: (Int) -> Unit) {
            binding.textView.text = item.toString()
            // Set first because getItemColor below reads this flag.
            binding.textView.isSelected = item == selectedDay
            binding.textView.setTextColor(
                binding.textView.context.resolveColor(
                    getItemColor(
                        item,
                        binding.textView.isSelected
                    )
                )
            )
            // Days after the current one are disabled and get no click action in this bind.
            if (item <= currentMatchDay) {
                binding.textView.isEnabled = true
                binding.textView.setOnClickAction {
                    doOnItemClicked(item)
                }
            } else {
                binding.textView.isEnabled = false
            }
        }
    }

}
