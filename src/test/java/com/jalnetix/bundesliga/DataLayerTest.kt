/*
 * Checks the data layer below the screens. Gson reads backend JSON with short keys into the
 * response and league models. A DatastoreHelper setting is written and then read back through its
 * Flow. A LeagueData must survive being put in a Bundle, written to a Parcel and read out again.
 * The Robolectric runner supplies the Android Bundle and Parcel classes and the App instance
 * behind App.instance.component.
 */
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
        // Each assertion below pins one short key to a model field. For example, "mpst":2 must
        // come out as rules.maxPlayersFromSameTeam == 2, and "shn":1 as the fixed player's
        // playerShirtNumber.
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
        // The JSON has no key for termsUrl, so the field is expected to be null.
        assertNull(profile.termsUrl)
    }

    /** The trial notice is noted once per user in the app's settings store and read back as its callers read it. */
    @Test
    fun settingSavedThroughDatastoreHelperReadsBackThroughItsFlow() = runBlocking {
        val datastore = App.instance.component.datastoreHelper()
        // Saving u1 twice and then u2 must give ",u1,u2". The repeated u1 adds nothing, and each
        // new id is appended after a comma.
        datastore.saveTrialPeriodShown("u1")
        datastore.saveTrialPeriodShown("u1")
        datastore.saveTrialPeriodShown("u2")
        assertEquals(",u1,u2", datastore.trialPeriodShown.first())
    }

    /** An older league list parses, its league survives the "ld" hand-over between screens, and its mode and challenge kind read as the screens test them. */
    @Test
    fun leagueFromTheLeagueListReachesTheNextScreenWithItsModeAndKind() {
        val json = """{"leagues":[{"id":"l1","competitionId":"bl","name":"Office","gm":2,"ch":"c9","cht":3,"amd":true,"pl":4},
            {"id":"l2","name":"Friends","gm":7}]}"""
        val leagues = Gson().fromJson(json, com.jalnetix.bundesliga.data.model.GetLeaguesResponse::class.java).leagues

        val args = android.os.Bundle().apply { putParcelable("ld", leagues[0]) }
        val parcel = android.os.Parcel.obtain()
        args.writeToParcel(parcel, 0)
        // Rewinding to position 0 lets the new Bundle read the bytes from the start. The class
        // loader set next lets it find LeagueData when the entry is read.
        parcel.setDataPosition(0)
        val handed = android.os.Bundle.CREATOR.createFromParcel(parcel).apply { classLoader = javaClass.classLoader }
            .getParcelable("ld", com.jalnetix.bundesliga.data.model.LeagueData::class.java)!!
        parcel.recycle()

        assertEquals("l1", handed.leagueId)
        assertEquals("Office", handed.leagueName)
        // The round trip must keep what was parsed: gm 2 reads as GameplayMode.WITHOUT_TEAM, cht 3
        // as a championship challenge, amd true as disabled achievement bonus money and pl 4 as
        // playerCapLimit.
        assertEquals(com.jalnetix.bundesliga.common.constants.enums.GameplayMode.WITHOUT_TEAM, handed.gameplayMode)
        assertEquals(true, handed.isChampionshipTypeOfChallenge)
        assertEquals(true, handed.isDisabledBonusMoneyForAchievements)
        assertEquals(4, handed.playerCapLimit)
        // The second league's gm 7 must give a null gameplayMode. Carrying neither "ch" nor "cht",
        // it must not count as a challenge league.
        assertNull(leagues[1].gameplayMode)
        assertEquals(false, leagues[1].isChallengeTypeOfLeague)
    }
}
