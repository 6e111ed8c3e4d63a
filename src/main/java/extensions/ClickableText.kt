package extensions

import android.widget.TextView

/** Makes a text view act as a link: a tap runs [action]. */
fun TextView.setClickableText(action: () -> Unit) {
    isClickable = true
    setOnClickListener { action() }
}
