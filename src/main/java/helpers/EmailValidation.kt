package helpers

import app.util.isValidEmail

/** Extension form of the app's email check, as the older screens call it. */
fun CharSequence?.isEmailValid(): Boolean = isValidEmail(this)
