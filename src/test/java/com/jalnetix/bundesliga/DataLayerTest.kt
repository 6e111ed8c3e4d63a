package com.jalnetix.bundesliga

import api.response.ChallengeProfileResponse
import com.google.gson.Gson
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DataLayerTest {

    /** A challenge profile as the backend sends it, with its short field names, reaches the fields the screen reads. */
    @Test
    fun backendJsonParsesIntoTheModelsThroughTheirJsonNames() {
        val json = """{"ch":"c7","n":"Derby","uc":12,"uj":true,"mds":[3,4],
            "ruls":{"mpst":2,"pamax":23,"lt":["4-4-2"]},
            "pz":[{"ti":"Shirt","d":"A signed shirt"}],
            "usfp":[{"pi":"p1","pn":"Keeper","shn":1,"tid":"t1","pos":1,"mv":500000}],
            "gi":[{"i":"blue","n":"Blue team","fb":"b.png"}]}"""

        val profile = Gson().fromJson(json, ChallengeProfileResponse::class.java)

        assertEquals("c7", profile.challengeId)
        assertEquals("Derby", profile.name)
        assertEquals(12, profile.participantCount)
        assertEquals(listOf(3, 4), profile.matchDays)
        assertEquals(2, profile.rules.maxPlayersFromSameTeam)
        assertEquals(listOf("4-4-2"), profile.rules.allowedLineups)
        assertEquals("A signed shirt", profile.prizes!![0].description)
        assertEquals("Keeper", profile.fixedPlayersList!![0].playerName)
        assertEquals(1, profile.fixedPlayersList!![0].playerShirtNumber)
        assertEquals("Blue team", profile.versusChallengeTeams!![0].teamName)
        assertNull(profile.termsUrl)
    }

    /** The trial notice is noted once per user in the app's settings store and read back as its callers read it. */
    @Test
    fun settingSavedThroughDatastoreHelperReadsBackThroughItsFlow() = runBlocking {
        val datastore = App.instance.component.datastoreHelper()
        datastore.saveTrialPeriodShown("u1")
        datastore.saveTrialPeriodShown("u1")
        datastore.saveTrialPeriodShown("u2")
        assertEquals(",u1,u2", datastore.trialPeriodShown.first())
    }
}
