package viewholders

import android.view.View
import android.widget.TextView
import base.BaseViewHolder

/** Base of the older list rows that colour their texts by resource. */
abstract class ItemViewHolder(itemView: View) : BaseViewHolder(itemView) {
    protected fun setTextColorRes(view: TextView, colorRes: Int) = setTextColorResource(view, colorRes)
}
