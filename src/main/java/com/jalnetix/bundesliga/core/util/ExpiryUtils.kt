/*
 * Builds the benefit rows of the payment details screens from fixed pairs of icon and text
 * resource, resolving each text through the caller's context so that it follows the current
 * language.
 */
package com.jalnetix.bundesliga.core.util

import android.content.Context
import calrivik.BenefitUiModel
import com.jalnetix.bundesliga.R

/** The benefits the payment details screens list: the pro ticket's, and the member ticket's (the pro ones and more). */
object ExpiryUtils {
    private val PRO = listOf(
        R.drawable.ic_account_benefit_live_stats to R.string.ticket_shop__benefits__live_stats,
        R.drawable.ic_account_benefit_player_live_points to R.string.ticket_shop__benefits__live_player_points,
        R.drawable.ic_account_benefit_ligainsider to R.string.ticket_shop__benefits__ligainsider,
        R.drawable.ic_account_benefit_adsfree to R.string.ticket_shop__benefits__less_ads,
    )
    /**
     * The pro list's last pair is dropped and replaced, so MEMBER holds 3 + 6 = 9 rows and ends
     * with the same ads-free icon but with the "no ads" text instead of "less ads".
     */
    private val MEMBER = PRO.dropLast(1) + listOf(
        R.drawable.ic_account_benefit_manager_live_points to R.string.ticket_shop__benefits__live_manager_points,
        R.drawable.ic_account_benefit_club_live_ranking to R.string.ticket_shop__benefits__live_club_ranking,
        R.drawable.ic_account_benefit_market_value to R.string.ticket_shop__benefits__market_value,
        R.drawable.ic_account_benefit_play_league_multiple to R.string.ticket_shop__benefits__leagues,
        R.drawable.ic_account_benefit_dfl_photos to R.string.ticket_shop__benefits__official_photos,
        R.drawable.ic_account_benefit_adsfree to R.string.ticket_shop__benefits__no_ads,
    )

    @JvmStatic fun getProItems(context: Context) = items(context, PRO)
    @JvmStatic fun getMemberItems(context: Context) = items(context, MEMBER)

    /**
     * A new list is built on each call, and every row gets true as its third argument.
     */
    private fun items(context: Context, list: List<Pair<Int, Int>>) = list.map { BenefitUiModel(it.first, context.getString(it.second), true) }
}
