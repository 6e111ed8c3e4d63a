package helpers

import app.activity2.isValidEmail

/** Extension form of the app's email check, as the older screens call it. */
fun CharSequence?.isEmailValid(): Boolean = isValidEmail(this)
