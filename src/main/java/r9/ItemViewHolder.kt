package r9

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class ItemViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!)
