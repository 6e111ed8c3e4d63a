package utils

import app.activity2.BidValidator

fun CharSequence?.isEmailValid() = BidValidator.isValidEmail(this)

fun CharSequence?.isPasswordValid() = BidValidator.hasMinSixChars(this)
