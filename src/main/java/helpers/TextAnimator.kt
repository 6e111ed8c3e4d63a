package helpers

import android.animation.Animator
import android.animation.ValueAnimator
import android.widget.TextView
import app.util.animateBudget
import java.util.Locale

/** The daily bonus screens' amount text and their balance count-up. */
object TextAnimator {

    fun setAmountText(view: TextView?, amount: Int) {
        view?.text = String.format(Locale.getDefault(), "+ %1\$s €", MoneyFormatter.formatAmount(amount))
    }

    /** Counts [view] up from [balance] to [balance] + [amount] in a second; [colored] shows it as a budget, red when not positive. */
    fun animateBalance(view: TextView?, balance: Int, amount: Int, colored: Boolean, listener: Animator.AnimatorListener) {
        if (colored) return view.animateBudget(1000, balance, amount, listener)
        ValueAnimator.ofInt(balance, balance + amount).apply {
            duration = 1000
            addUpdateListener { view?.text = MoneyFormatter.format(it.animatedValue as Int) }
            addListener(listener)
            start()
        }
    }
}
