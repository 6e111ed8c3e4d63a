package com.jalnetix.bundesliga

import comparators.PlayerComparator
import live.LivePlayer
import org.junit.Assert.assertEquals
import org.junit.Test

class PlayerComparatorTest {
    @Test
    fun teamCenterRanksMostPointsFirst() {
        val players = listOf(3, 15, 7).map { LivePlayer().apply { setTotalPointsScores(it) } }
        assertEquals(listOf(15, 7, 3), players.sortedWith(PlayerComparator()).map { it.totalPointsScored })
    }
}
