package app.util

import androidx.recyclerview.widget.RecyclerView

/**
 * Returns true if the given adapter contains no items.
 */
val RecyclerView.Adapter<RecyclerView.ViewHolder>.isEmpty: Boolean
    get() = itemCount == 0
