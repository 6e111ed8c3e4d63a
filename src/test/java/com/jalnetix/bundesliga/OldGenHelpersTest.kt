package com.jalnetix.bundesliga

import com.jalnetix.bundesliga.data.model.FirestoreChatToken
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import util.DateFormatter
import util.DateUtils

@RunWith(RobolectricTestRunner::class)
class OldGenHelpersTest {

    /** Backend times end in a literal Z and are read as UTC, whatever the device zone. */
    @Test
    fun backendTimeIsReadAsUtc() {
        assertEquals(1717243200000L, DateFormatter.parseDateToMillis("2024-06-01T12:00:00Z"))
        assertTrue(DateUtils.isInPast("2000-01-01T00:00:00Z"))
        assertFalse(DateUtils.isInFuture("not a date"))
    }

    /** The chat token is reused only while its expiry lies ahead; an unreadable expiry counts as expired. */
    @Test
    fun chatTokenExpiry() {
        assertFalse(FirestoreChatToken("t", "2999-01-01T00:00:00Z").isExpired)
        assertTrue(FirestoreChatToken("t", "2001-01-01T00:00:00Z").isExpired)
        assertTrue(FirestoreChatToken("t", "tomorrow").isExpired)
    }
}
