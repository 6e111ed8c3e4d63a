package com.jalnetix.bundesliga.service

/**
 * Which part of an incoming push to read. NONE when there is nothing usable.
 */
enum class PushSource {
    //cases for PUSH data
    MESSAGE,
    PAYLOAD,
    NONE
}
