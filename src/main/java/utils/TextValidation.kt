package utils

import app.util.BidValidator

fun CharSequence?.isEmailValid() = BidValidator.isValidEmail(this)

fun CharSequence?.isPasswordValid() = BidValidator.hasMinSixChars(this)
