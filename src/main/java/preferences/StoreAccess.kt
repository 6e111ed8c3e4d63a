@file:JvmName("StoreAccess")

package preferences

import com.jalnetix.bundesliga.data.DatastoreHelper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/** The settings store's values and writes for the older screens, which read and write them in place. */
fun <T> read(flow: Flow<T>): T = runBlocking { flow.first() }

fun saveCurrentLeagueId(store: DatastoreHelper, leagueId: String) = runBlocking { store.saveCurrentLeagueId(leagueId) }

fun isTrialExpiryShown(store: DatastoreHelper, userId: String): Boolean =
    read(store.getTrialExpiryShown())?.split(",")?.contains(userId) == true

fun saveTrialExpiryShown(store: DatastoreHelper, userId: String) = runBlocking { store.saveTrialExpiryShown(userId) }

fun saveProfileUpdate(store: DatastoreHelper, time: Long) = runBlocking { store.saveProfileImageTimestampCache(time) }
