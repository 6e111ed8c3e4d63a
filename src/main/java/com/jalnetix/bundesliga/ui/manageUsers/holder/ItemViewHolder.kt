/*
 * Base row holder; a null view throws NullPointerException at construction.
 */
package com.jalnetix.bundesliga.ui.manageUsers.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class ItemViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!)
