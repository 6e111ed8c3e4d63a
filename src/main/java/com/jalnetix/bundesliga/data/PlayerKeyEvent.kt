/*
 * Pairs a fixed key with a mutable animation type and position; position defaults to -1 when not
 * given.
 */
package com.jalnetix.bundesliga.data

data class PlayerKeyEvent(
    val key: Int,
    var animationType: Int?,
    var position: Int? = -1
)
