/*
 * Shows a fixed list of league admin events in a RecyclerView, one row per item.
 * onCreateViewHolder inflates a row binding, and onBindViewHolder passes the item at each position
 * to the holder's bind. bind sets the label, then shows either an old-to-new value change or a
 * status icon. The adapter sends no change notifications, so the list is treated as fixed.
 */
package app.activitydetails.admin

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util.makeVisible
import app.ui.binding.LeagueAdminEventBinding
import com.jalnetix.bundesliga.R

class AdminEventsAdapter(
    private val items: List<LeagueAdminEventItem>
) : RecyclerView.Adapter<AdminEventsAdapter.AdminEventViewHolder>() {

    override fun onBindViewHolder(holder: AdminEventViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdminEventViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself, while the parent still
        // supplies layout params.
        val binding =
            LeagueAdminEventBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AdminEventViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    class AdminEventViewHolder(private val binding: LeagueAdminEventBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(data: LeagueAdminEventItem) {
            binding.eventNameText.text = data.label
            // The arrow and both values appear only when both values are present. Otherwise the
            // value views are hidden.
            if (!data.newValue.isNullOrBlank() && !data.oldValue.isNullOrBlank()) {
                binding.oldValueText.makeVisible()
                // "0" is shown as the infinity symbol, so old "0" and new "5" reads as ∞ → 5.
                binding.oldValueText.text =
                    if (data.oldValue == "0") binding.root.context.getString(R.string.infinity_symbol)
                    else data.oldValue
                // The arrow icon sits between the old and new values.
                binding.valueIconImage.setImageResource(R.drawable.ic_arrow_right_no_padding)
                binding.newValueText.makeVisible()
                binding.newValueText.text =
                    if (data.newValue == "0") binding.root.context.getString(R.string.infinity_symbol)
                    else data.newValue
            } else {
                // Both views are hidden here because a recycled holder may still show values from
                // an earlier item. This branch also covers an item that has only one value.
                binding.oldValueText.visibility = View.GONE
                binding.newValueText.visibility = View.GONE
                // With no values and no flag, only the label is shown.
                if (data.achievementBonusDisabled != null) {
                    // true shows the disabled icon and false shows the accept icon.
                    binding.valueIconImage.setImageResource(
                        if (data.achievementBonusDisabled) R.drawable.ic_disabled
                        else R.drawable.ic_accept
                    )
                } else {
                    // The icon is cleared so a recycled row keeps no earlier arrow or flag icon.
                    binding.valueIconImage.setImageDrawable(null)
                }
            }
        }
    }
}
