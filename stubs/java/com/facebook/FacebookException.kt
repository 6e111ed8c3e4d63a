// Stand-in for the Facebook SDK's exception type (see CallbackManager.kt).
package com.facebook

open class FacebookException(message: String?) : RuntimeException(message)
