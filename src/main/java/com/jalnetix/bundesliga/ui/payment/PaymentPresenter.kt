package com.jalnetix.bundesliga.ui.payment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import calrivik.BenefitUiModel
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.ui.payment.holders.ProManagerDetailsHolder

/** The benefit rows of the payment details lists; each row names the ticket it comes with (member or pro). */
class PaymentPresenter : BaseAdapter() {
    private var items: List<BenefitUiModel> = emptyList()
    private var isMember = false

    fun setItems(items: List<BenefitUiModel>, isMember: Boolean) {
        this.items = items
        this.isMember = isMember
        notifyDataSetChanged()
    }

    override fun getCount() = items.size
    override fun getItem(position: Int) = items[position]
    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(parent.context).inflate(R.layout.list_item_pro_manager_details, parent, false)
            .also { it.tag = ProManagerDetailsHolder(it) }
        val holder = view.tag as ProManagerDetailsHolder
        val item = items[position]
        holder.setMainIcon(item.iconRes)
        holder.setMainText(item.title)
        holder.setSecondText(parent.context.getString(if (isMember) R.string.member_manager else R.string.pro_manager))
        return view
    }
}
