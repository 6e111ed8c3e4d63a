// Stand-in for Firebase Authentication's invalid-credentials error (see FirebaseAuth.kt).
package com.google.firebase.auth

class FirebaseAuthInvalidCredentialsException(val errorCode: String, message: String) : Exception(message)
