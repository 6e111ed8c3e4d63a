package com.jalnetix.bundesliga.modules.appstart.recoverpassword

/** Outcome of a password reset request on the recover password screen. */
enum class RecoverPasswordResult {
    SUCCESS,
    INVALID_INPUT_ERROR,
    API_ERROR
}
