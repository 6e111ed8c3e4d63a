/*
 * Wraps an AATKit reward as a Google reward item. A value that is not an integer, such as "abc",
 * gives an amount of 0.
 */
package com.taltator.addapptr.internal.googleadapter

import com.google.android.gms.ads.rewarded.RewardItem

internal class AddapptrRewardItem(val name: String = "", value: String = "") : RewardItem {
    private val value = value.toIntOrNull() ?: 0

    override fun getType(): String = name

    override fun getAmount(): Int = value
}
