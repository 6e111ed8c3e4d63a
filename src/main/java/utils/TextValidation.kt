/*
 * Email and password checks on input text, done by InputValidator.
 */
package utils

import app.util.InputValidator
fun CharSequence?.isEmailValid() = InputValidator.isValidEmail(this)

fun CharSequence?.isPasswordValid() = InputValidator.hasMinSixChars(this)
