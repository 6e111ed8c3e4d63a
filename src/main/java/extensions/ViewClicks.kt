package extensions

import android.view.View

/** A click handler without the view, as the older screens set it. */
fun View.setOnClick(action: () -> Unit) = setOnClickListener { action() }

fun View.setClickAction(action: () -> Unit) = setOnClickListener { action() }
fun View.onClickListener(action: () -> Unit) = setOnClickListener { action() }
