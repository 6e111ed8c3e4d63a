/*
 * Returns a random eight-digit ID, from 10000000 to 99999999 inclusive, since the upper bound is
 * exclusive.
 */
package app.util

import kotlin.random.Random

object RandomNumbers {

    @JvmStatic
    fun getRandomId(): Int {
        return Random.nextInt(10000000, 100000000)
    }
}
