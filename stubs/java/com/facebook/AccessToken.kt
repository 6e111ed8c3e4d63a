// Stand-in for the Facebook SDK's access token (see CallbackManager.kt): the token text only.
package com.facebook

class AccessToken(val token: String)
