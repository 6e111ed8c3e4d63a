/*
 * Rewrites the offer field after every edit: only its digits are kept, grouped by MoneyFormatter,
 * and written back with the cursor at the end.
 */
package setprice

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import util.StringUtils
import helpers.MoneyFormatter

/** Keeps the offer field grouped as money (1.500.000) while the user types digits. */
class OfferTextWatcher(private val field: EditText) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable) {
        val digits = StringUtils.replaceNonDigits(s.toString())
        val text = if (digits.isEmpty()) "" else MoneyFormatter.format(digits.toLongOrNull())
        // Writing only when the text differs ends the loop once the text is formatted, and
        // detaching the watcher stops setText from calling afterTextChanged again.
        if (text != s.toString()) {
            field.removeTextChangedListener(this)
            field.setText(text)
            field.setSelection(text.length)
            field.addTextChangedListener(this)
        }
    }
}
