package app.placebid

import android.text.Editable
import android.text.TextWatcher
import app.util.extractLongDigits
import app.util.formatLongBudget

/**
 * Keeps a price field grouped in thousands with dots ("1.234.567") while the user types a
 * selling price. Text that is already grouped is left as it is.
 */
class CurrencyWatcher : TextWatcher {
    private var formatting = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (formatting || s.isNullOrEmpty()) return
        val amount = s.toString().extractLongDigits() ?: return
        val formatted = formatLongBudget("%,d", amount)
        if (formatted != s.toString()) {
            formatting = true
            s.replace(0, s.length, formatted)
            formatting = false
        }
    }
}
