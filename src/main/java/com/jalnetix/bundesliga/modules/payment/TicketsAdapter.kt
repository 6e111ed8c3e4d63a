package com.jalnetix.bundesliga.modules.payment

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalnetix.bundesliga.R
import helpers.DimenUtils

/**
 * The tickets of the shop, one row each: its name (in Spain the Spanish ticket of its interval), its price and, for
 * the yearly member ticket, the saving over a year of monthly tickets; the ticket held is marked. A tap hands the
 * ticket to [onTicketClick].
 */
class TicketsAdapter(private val onTicketClick: (ProductInfo) -> Unit) : RecyclerView.Adapter<TicketsAdapter.Holder>() {
    var tickets: List<ProductInfo> = emptyList()
        set(value) { field = value; notifyDataSetChanged() }
    var activeTicket: ProductInfo? = null
        set(value) { field = value; notifyDataSetChanged() }
    var countryCode: String? = null
        set(value) { field = value; notifyDataSetChanged() }
    var saveMoneyPercentage = 0
        set(value) { field = value; notifyDataSetChanged() }

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context).apply {
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setPadding(DimenUtils.dpToPx(16), DimenUtils.dpToPx(12), DimenUtils.dpToPx(16), DimenUtils.dpToPx(12))
    })

    override fun getItemCount() = tickets.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val ticket = tickets[position]
        val yearly = ticket.productData.productIntervalType == ProductInterval.YEARLY.key
        val res = holder.text.resources
        val name = when {
            countryCode == "es" -> res.getString(if (yearly) R.string.ticket_shop__spain__yearly else R.string.ticket_shop__spain__monthly)
            ticket.type == TicketType.MEMBER -> res.getString(R.string.ticket_shop__member)
            else -> res.getString(R.string.ticket_shop__pro)
        }
        val saving = if (yearly && ticket.type == TicketType.MEMBER && saveMoneyPercentage > 0) " -$saveMoneyPercentage%" else ""
        holder.text.text = "$name\n${ticket.productDetails.price}$saving"
        holder.text.isSelected = ticket.productData.productId == activeTicket?.productData?.productId
        holder.text.setOnClickListener { onTicketClick(ticket) }
    }
}
