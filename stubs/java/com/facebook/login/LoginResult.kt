// Stand-in for the Facebook SDK's login result (see ../CallbackManager.kt).
package com.facebook.login

import com.facebook.AccessToken

class LoginResult(val accessToken: AccessToken)
