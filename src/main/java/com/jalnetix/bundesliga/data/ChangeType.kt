/*
 * Names two kinds of change, added and removed, each with an integer code.
 */
package com.jalnetix.bundesliga.data

enum class ChangeType(val type: Int) {
    ADDED(0),
    REMOVED(1)
}
