/*
 * Keeps the app's session, selections and UI flags in one Preferences DataStore file and exposes
 * each value as a Flow mapped from the store's data stream. Reads go through the flow properties,
 * or the get... accessors that return the same instances, and each one re-maps every new
 * Preferences snapshot. Writes go through suspend save, remove and clear methods, and each of
 * these runs its own edit transaction. Three values are also kept in memory: currentUser,
 * profileImageLastUpdateTimestamp and pubnubSubscriptionKey. The init block fills them once, and
 * some of the flows and saves below refresh them later. Inner Flow and collector classes map the
 * same keys by hand, and the companion holds the stored key names, which must stay unchanged for
 * saved values to be found again.
 */
package com.jalnetix.bundesliga.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import api.response.CacheItemDescriptorData
import api.response.UserV4
import app.util.CrashReporter
import app.util.FCMUtils
import app.util.PurchaseEncryption
import app.util.intOrZero
import app.util.longOrZero
import app.model.ChatToken
import app.model.LinkedStringArrayMapModel
import challenge.Challenge
import com.google.gson.Gson
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

/**
 * Open, with several open getters, keys and saves, so a subclass can replace a flow or redirect
 * the key a save writes to. All persistent state lives in the DataStore below, and the three
 * mirror fields hold in-memory copies beside it.
 */
open class DatastoreHelper(private val context: Context) {

    /**
     * Every read and edit in this class goes through this one DataStore. When the file can't be
     * parsed, the handler reports the exception and replaces the contents with empty preferences.
     * Every key then falls back to the default its flow supplies, for example false for
     * isUserLoggedInFlow and true for showOnboardingScreenFlow. Its own IO scope uses a
     * SupervisorJob, so a failing child job does not cancel the scope.
     */
    private val Context.mainDatastore: DataStore<Preferences> by preferencesDataStore(
        name = KICKBASE_SHARED_PREFERENCES,
        corruptionHandler = ReplaceFileCorruptionHandler { exception ->
            CrashReporter.e(exception)
            emptyPreferences()
        },
        scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    )

    /**
     * Fills the three mirrors once by taking the first snapshot of each flow in a coroutine
     * launched on the main dispatcher. Until that coroutine has run, currentUser and
     * profileImageLastUpdateTimestamp keep their declared null and pubnubSubscriptionKey keeps its
     * empty string, so code that reads them straight after construction sees those values.
     */
    init {
        //Popular la variable currentUser
        CoroutineScope(Dispatchers.Main).launch {
            // getUserFlow() is open, so a subclass's flow is used here. Collecting userFlow also
            // assigns currentUser inside its map, so this assignment and that side effect store
            // the same object.
            currentUser = getUserFlow().first()
            profileImageLastUpdateTimestamp = profileImageTimestampCacheFlow.first()
            // A missing key gives null here, and so does an IOException, which
            // pubnubSubscriptionFlow turns into empty preferences. Either way the mirror ends up
            // as an empty string.
            pubnubSubscriptionKey = pubnubSubscriptionFlow.first() ?: ""
        }
    }

    //Preferences keys and Flow<T> business
    private val dataKeyAppAuthToken = stringPreferencesKey(KEY_APP_AUTH_TOKEN)
    @get:JvmName("appAuthTokenFlow") val appAuthTokenFlow = context.mainDatastore.data.map { contents ->
        contents[dataKeyAppAuthToken]
    }

    internal val dataKeyAppAuthTokenExpiry = longPreferencesKey(KEY_APP_AUTH_TOKEN_EXPIRY)
    /**
     * Reached only through getAppAuthTokenExpiryFlow. Emits null when no expiry has been saved, or
     * after logout's second transaction removed it.
     */
    private val appAuthTokenExpiryFlow = context.mainDatastore.data.map { contents ->
        contents[dataKeyAppAuthTokenExpiry]
    }

    internal val dataKeyIsUserLoggedIn = booleanPreferencesKey(KEY_IS_USER_LOGGED_IN)
    /**
     * An absent key counts as logged out, so a fresh or reset store reads false.
     */
    val isUserLoggedInFlow = context.mainDatastore.data.map { contents ->
        contents[dataKeyIsUserLoggedIn] ?: false
    }

    internal val dataKeyEmail = stringPreferencesKey(KEY_EMAIL)
    @get:JvmName("emailFlow") val emailFlow = context.mainDatastore.data.map { contents ->
        contents[dataKeyEmail]
    }

    internal val dataKeyPassword = stringPreferencesKey(KEY_PASSWORD)
    /**
     * Written by savePassword and removed by logout's first transaction. Emits null when absent.
     */
    @get:JvmName("passwordFlow") val passwordFlow = context.mainDatastore.data.map { contents ->
        contents[dataKeyPassword]
    }

    internal val dataKeyCachedImages = stringPreferencesKey(KEY_CACHED_IMAGES)
    /**
     * Decodes the stored text with mapToCachedThings on every snapshot. An absent key gives an
     * empty linked map, never null. stringCachedImages below reads the same key without decoding
     * it.
     */
    open val getCachedImages = context.mainDatastore.data.map { contents ->
        contents[dataKeyCachedImages]?.mapToCachedThings() ?: linkedMapOf()
    }
    val stringCachedImages = context.mainDatastore.data.map { contents ->
        contents[dataKeyCachedImages]
    }

    /**
     * Open, so a subclass can move the stored user to another key. saveUser, logout, userFlow and
     * getUser all go through this property.
     */
    open val dataKeyUser = stringPreferencesKey(KEY_CURRENT_USER)
    /**
     * In-memory copy of the signed-in user. The init block, saveUser and every userFlow emission
     * set it, and logout clears it. getCurrentUser and the private savePurchaseJson read it
     * synchronously.
     */
    open var currentUser: UserV4? = null
    /**
     * Returns the mirror without touching the DataStore, so it is null before init's coroutine has
     * run, and again after logout.
     */
    @JvmName("currentUserOrNull") fun getCurrentUser(): UserV4? = currentUser
    /** The signed-in user, for the older screens, which are shown only to one. */
    fun currentUser(): UserV4 = currentUser ?: preferences.read(userFlow)!!

    /**
     * An absent key becomes the text "null" through toString before convertToUserV4 sees it, so
     * that function decides what an empty store yields. Each emission overwrites currentUser,
     * which means any active collector keeps the mirror in step with the stored user.
     */
    @get:JvmName("userFlow") val userFlow = context.mainDatastore.data.map { contents ->
        val json = contents[dataKeyUser].toString()
        val currentUser = json.convertToUserV4()
        this.currentUser = currentUser
        return@map currentUser
    }

    //user profile picture caching strategy
    private val dataKeyUserProfileImageTimestampCache = longPreferencesKey(KEY_CURRENT_USER_PROFILE_IMAGE_TIMESTAMP_CACHE)
    /**
     * Mirror of the stored profile-image timestamp. Emissions of profileImageTimestampCacheFlow,
     * the init block and the private saveProfileImageTimestampCache set it. The public suspend
     * saveProfileImageTimestampCache does not.
     */
    var profileImageLastUpdateTimestamp: Long? = null

    /**
     * Emits the stored timestamp, or null, and copies the value into
     * profileImageLastUpdateTimestamp as a side effect of each emission.
     */
    val profileImageTimestampCacheFlow = context.mainDatastore.data.map { contents ->
        val timestamp = contents[dataKeyUserProfileImageTimestampCache]
        profileImageLastUpdateTimestamp = timestamp
        return@map timestamp
    }

    private val dataKeyFacebookToken = stringPreferencesKey(KEY_FACEBOOK_TOKEN)
    @get:JvmName("facebookTokenFlow") val facebookTokenFlow = context.mainDatastore.data.map { contents ->
        contents[dataKeyFacebookToken]
    }

    internal val dataKeyIsLoggedInWithFacebook = booleanPreferencesKey(KEY_IS_LOGGED_IN_WITH_FACEBOOK)
    /**
     * No default is applied, so this emits null until saveIsLoggedInWithFacebook stores a value,
     * and again after it is called with null.
     */
    val isLoggedInWithFacebookFlow = context.mainDatastore.data.map { contents ->
        contents[dataKeyIsLoggedInWithFacebook]
    }

    internal val dataKeyFirestoreTokenV4 = stringPreferencesKey(KEY_FIRESTORE_TOKEN_V4)
    /**
     * Decodes the JSON written by saveFirestoreChatTokenV4 into a ChatToken. The key may be
     * absent, so the nullable string goes straight to fromJson. logout removes this key.
     */
    @get:JvmName("firestoreChatTokenV4Flow") val firestoreChatTokenV4Flow = context.mainDatastore.data.map { contents ->
        contents[dataKeyFirestoreTokenV4].fromJson<ChatToken>()
    }

    internal val dataKeyShowOnboardingScreen = booleanPreferencesKey(KEY_SHOW_ONBOARDING_SCREEN)
    /**
     * Defaults to true, so the onboarding screen counts as pending until
     * saveShowOnboardingScreen(false) runs.
     */
    @get:JvmName("showOnboardingScreenFlow") val showOnboardingScreenFlow = context.mainDatastore.data.map { contents ->
        contents[dataKeyShowOnboardingScreen] ?: true
    }

    private val dataKeyShowPurchaseExpireDialog = booleanPreferencesKey(KEY_SHOW_PURCHASE_EXPIRE_DIALOG)
    private val showPurchaseExpireDialogFlow = context.mainDatastore.data.map { contents ->
        contents[dataKeyShowPurchaseExpireDialog]
    }

    internal val dataKeyDisplaySettings = intPreferencesKey(KEY_DISPLAY_SETTINGS)
    /**
     * An unset value falls back to the dark-mode type from DisplaySettingsManager.
     * saveDisplaySettings stores whatever Int it is given.
     */
    private val displaySettingsFlow = context.mainDatastore.data.map { contents ->
        contents[dataKeyDisplaySettings] ?: app.events.DisplaySettingsManager.DisplayMode.DarkMode.type
    }

    private val dataKeyLastDailyBonusCollectDate = stringPreferencesKey(KEY_LAST_DAILY_BONUS_COLLECT_DATE)
    private val lastDailyBonusCollectDateFlow = context.mainDatastore.data.map { contents ->
        contents[dataKeyLastDailyBonusCollectDate]
    }

    internal val dataKeyAppCurrentVersion = stringPreferencesKey(KEY_APP_CURRENT_VERSION)
    @get:JvmName("appCurrentVersionFlow") val appCurrentVersionFlow = context.mainDatastore.data.map { contents ->
        contents[dataKeyAppCurrentVersion]
    }

    internal val dataKeyBaseOnboardingTourCompleted = booleanPreferencesKey(KEY_BASE_ONBOARDING_TOUR_COMPLETED)
    @get:JvmName("hasBaseOnboardingTourCompletedFlow") val hasBaseOnboardingTourCompletedFlow = context.mainDatastore.data.map { contents ->
        contents[dataKeyBaseOnboardingTourCompleted] ?: false
    }

    private val dataKeyLineupOnboardingTourCompleted = booleanPreferencesKey(KEY_LINEUP_ONBOARDING_TOUR_COMPLETED)
    /**
     * In a public release build this emits true whatever is stored, so
     * saveSquadOnboardingTutorialData returns before writing in that build. In other builds it
     * reads the stored flag, with false as the default.
     */
    @get:JvmName("hasLineupOnboardingTourCompletedFlow") val hasLineupOnboardingTourCompletedFlow = context.mainDatastore.data.map { contents ->
        return@map if (BuildFlavorUtil.isPublicRelease) true else contents[dataKeyLineupOnboardingTourCompleted] ?: false
    }

    internal val dataKeyLineupOnboardingTourData = stringPreferencesKey(KEY_LINEUP_ONBOARDING_TOUR_DATA)
    /**
     * Decodes the JSON list written by saveSquadOnboardingTutorialData and copies it into a
     * read-only List. An absent key gives an empty list.
     */
    @get:JvmName("squadOnboardingTutorialData") val squadOnboardingTutorialData = context.mainDatastore.data.map { contents ->
        contents[dataKeyLineupOnboardingTourData] ?.fromJson<ArrayList<String>>()?.toList() ?: emptyList()
    }

    internal val dataKeyRankingOnboardingDismissed = booleanPreferencesKey(KEY_RANKING_ONBOARDING_DISMISSED)
    @get:JvmName("wasRankingOnboardingDismissedFlow") val wasRankingOnboardingDismissedFlow = context.mainDatastore.data.map { contents ->
        contents[dataKeyRankingOnboardingDismissed] ?: false
    }

    /**
     * Builds one key per competition from the format string in the companion. For competition id
     * "7" the key name is KEY_TICKET_SHOP_BANNER_CLOSED_FORMAT_7.
     * saveRankingUpgradeAccountBannerClosed and saveCalriVikBannerClosed both write this key, and
     * rankingUpgradeAccountBannerClosedFlow reads it.
     */
    private fun getDataKeyForCalriVikBannerClosed(competitionId: String) =
        intPreferencesKey(KEY_TICKET_SHOP_BANNER_CLOSED_FORMAT.format(competitionId))

    private val dataKeyCurrentCompetitionId = stringPreferencesKey(KEY_CURRENT_COMPETITION_ID)
    private val dataKeyCurrentCompetitionName = stringPreferencesKey(KEY_CURRENT_COMPETITION_NAME)
    private val dataKeyCurrentCompetitionType = intPreferencesKey(KEY_CURRENT_COMPETITION_TYPE)
    /**
     * Emits null unless a competition id is stored. The name and type can each still be null
     * inside the Triple, because saveCurrentCompetition writes them only when they are given. The
     * local compType holds the id.
     */
    @get:JvmName("currentCompetitionFlow") val currentCompetitionFlow = context.mainDatastore.data.map { contents ->
        val compType = contents[dataKeyCurrentCompetitionId]
        val compName = contents[dataKeyCurrentCompetitionName]
        val type = contents[dataKeyCurrentCompetitionType]
        return@map compType?.let { Triple(it, compName, type) }
    }

    private val dataKeyCurrentLeague = stringPreferencesKey(KEY_CURRENT_LEAGUE)
    /**
     * A missing league reads as an empty string, never null. Saves and removeLeagueData go through
     * the open getDataKeyCurrentLeague(), while this flow reads dataKeyCurrentLeague directly.
     */
    private val currentLeagueId = context.mainDatastore.data.map { contents ->
        return@map contents[dataKeyCurrentLeague] ?: ""
    }

    internal val dataKeyCurrentLeagueCompetition = stringPreferencesKey(KEY_CURRENT_LEAGUE_COMPETITION)
    /**
     * Same pattern as currentLeagueId: absent reads as "". The value is written through the open
     * getDataKeyCurrentLeagueCompetition().
     */
    private val currentLeagueCompetitionId = context.mainDatastore.data.map { contents ->
        return@map contents[dataKeyCurrentLeagueCompetition] ?: ""
    }

    private val dataKeyCurrentLeagueName = stringPreferencesKey(KEY_CURRENT_LEAGUE_NAME)

    //Current Challenge
    internal val dataKeyCurrentChallengeId = stringPreferencesKey(KEY_ACTIVE_CHALLENGE_ID)
    internal val dataKeyCurrentChallengeName = stringPreferencesKey(KEY_ACTIVE_CHALLENGE_NAME)
    internal val dataKeyCurrentChallengeType = intPreferencesKey(KEY_ACTIVE_CHALLENGE_TYPE)
    internal val dataKeyActiveChallengeCompetitionId = stringPreferencesKey(KEY_ACTIVE_CHALLENGE_COMPETITION_ID)
    internal val dataKeyActiveChallengeLeagueId = stringPreferencesKey(KEY_ACTIVE_CHALLENGE_LEAGUE_ID)
    internal val dataKeyCurrentChallengeImage = stringPreferencesKey(KEY_ACTIVE_CHALLENGE_IMAGE)

    internal val dataKeyCurrentChallengeIGroupsEnabled = booleanPreferencesKey(KEY_ACTIVE_CHALLENGE_GROUPS_ENABLED)

    /**
     * Emits a Challenge on every snapshot, never null. Missing fields fall back to empty strings,
     * 0 and false. After clearCurrentChallenge, or when nothing was saved, this flow emits a
     * Challenge with an empty challengeId.
     */
    private val currentChallengeFlow = context.mainDatastore.data.map { contents ->
        return@map Challenge(
            challengeId = contents[dataKeyCurrentChallengeId] ?: "",
            challengeName = contents[dataKeyCurrentChallengeName] ?: "",
            challengeType = contents[dataKeyCurrentChallengeType] ?: 0,
            competitionId = contents[dataKeyActiveChallengeCompetitionId] ?: "",
            leagueId = contents[dataKeyActiveChallengeLeagueId] ?: "",
            challengeImageUrl = contents[dataKeyCurrentChallengeImage] ?: "",
            groupsEnabled = contents[dataKeyCurrentChallengeIGroupsEnabled] ?: false,
        )
    }

    internal val dataKeyCompetitionPlayerSortingOption = stringPreferencesKey(KEY_COMPETITION_PLAYER_SORTING_OPTION)
    internal val dataKeyCompetitionPlayerPositionOption = stringPreferencesKey(KEY_COMPETITION_PLAYER_POSITION_OPTION)
    private val dataKeyZalneRiaSortingOption = stringPreferencesKey(KEY_COMPETITION_TABLE_SORTING_OPTION)
    /**
     * This flow, competitionPlayerPositionOptionFlow and pubnubSubscriptionFlow catch an
     * IOException by emitting empty preferences, so their readers get null instead of a failed
     * flow. Any other exception is rethrown. The other flows in this class have no such catch.
     */
    @get:JvmName("competitionPlayerSortingOptionFlow") val competitionPlayerSortingOptionFlow = context.mainDatastore.data.catch { exception ->
        // Fall back to empty preferences when the storage can't be read
        if (exception is IOException) emit(emptyPreferences()) else throw exception
    }.map {
        it[dataKeyCompetitionPlayerSortingOption]
    }
    @get:JvmName("competitionPlayerPositionOptionFlow") val competitionPlayerPositionOptionFlow = context.mainDatastore.data.catch { exception ->
        if (exception is IOException) emit(emptyPreferences()) else throw exception
    }.map {
        it[dataKeyCompetitionPlayerPositionOption]
    }
    internal val dataKeyRankingSortingOption = intPreferencesKey(KEY_RANKING_SORTING_OPTION)
    /**
     * Emits null until saveRankingSortingOption has stored a value; no default is applied.
     */
    @get:JvmName("rankingSortingOptionFlow") val rankingSortingOptionFlow = context.mainDatastore.data.map {
        it[dataKeyRankingSortingOption]
    }
    internal val dataKeyPlayerSquadStatsOption = intPreferencesKey(KEY_PLAYER_SQUAD_STATS_OPTION)
    /**
     * Emits null when unset or after savePlayerStatsOption(null) removed the value.
     */
    private val playerStatsOptionFlow = context.mainDatastore.data.map {
        it[dataKeyPlayerSquadStatsOption]
    }
    internal val dataKeyTransferMarketSortingOption = stringPreferencesKey(KEY_TRANSFER_MARKET_SORTING_OPTION)
    @get:JvmName("transferMarketSortingOptionFlow") val transferMarketSortingOptionFlow = context.mainDatastore.data.map {
        it[dataKeyTransferMarketSortingOption]
    }
    internal val dataKeyTransferPlayerFilterOption = stringPreferencesKey(KEY_TRANSFER_PLAYER_FILTER_OPTION)
    @get:JvmName("transferPlayerFilterOptionFlow") val transferPlayerFilterOptionFlow = context.mainDatastore.data.map {
        it[dataKeyTransferPlayerFilterOption]
    }

    internal val dataKeyPubnubSubscription = stringPreferencesKey(KEY_PUBNUB_SUBSCRIPTION)
    /**
     * Read once by the init block to fill pubnubSubscriptionKey. The flow itself does not update
     * that field.
     */
    private val pubnubSubscriptionFlow = context.mainDatastore.data.catch { exception ->
        if (exception is IOException) emit(emptyPreferences()) else throw exception
    }.map {contents ->
        contents[dataKeyPubnubSubscription]
    }
    private val dataKeyApiUrlForTesting = stringPreferencesKey(KEY_API_URL_FOR_TESTING)
    /**
     * Null until saveApiUrlForTesting runs. That method writes this URL and filesUrlForTesting in
     * one transaction.
     */
    @get:JvmName("apiUrlForTesting") val apiUrlForTesting = context.mainDatastore.data.map {
        it[dataKeyApiUrlForTesting]
    }
    private val dataKeyFilesUrlForTesting = stringPreferencesKey(KEY_FILES_URL_FOR_TESTING)
    @get:JvmName("filesUrlForTesting") val filesUrlForTesting = context.mainDatastore.data.map {
        it[dataKeyFilesUrlForTesting]
    }
    private val dataKeyPushWithDeepLinkReceived = booleanPreferencesKey(KEY_PUSH_WITH_DEEPLINK_RECEIVED)
    /**
     * Nullable, with no default. getIsPushWithDeepLinkReceived below reads the same key with false
     * as the default.
     */
    @get:JvmName("pushWithDeepLinkReceived") val pushWithDeepLinkReceived = context.mainDatastore.data.map {
        it[dataKeyPushWithDeepLinkReceived]
    }
    internal val dataKeyAppPushRegistrationId = stringPreferencesKey(KEY_PUSH_REGISTRATION_ID)
    /**
     * Written by saveAppPushRegistrationId. Absent gives null.
     */
    @get:JvmName("appPushRegistrationIdFlow") val appPushRegistrationIdFlow = context.mainDatastore.data.map { contents ->
        contents[dataKeyAppPushRegistrationId]
    }

    //Images cache invalidate timestamp
    internal val dataKeyImagesCacheInvalidateTimestamp = longPreferencesKey(
        KEY_IMAGES_CACHE_INVALIDATE_TIMESTAMP)
    /**
     * An absent key reads as 0, so a store with no saved timestamp behaves like a timestamp of
     * zero.
     */
    private val imagesCacheInvalidateTimestamp = context.mainDatastore.data.map {
        it[dataKeyImagesCacheInvalidateTimestamp] ?: 0
    }

    internal val dataKeyTrialPeriodInfoShown = stringPreferencesKey(TRIAL_PERIOD_INFO_SHOWN)
    /**
     * Holds a comma-led list of user ids built by saveTrialPeriodShown, such as ",42,7". Emits
     * null when nothing has been stored.
     */
    @get:JvmName("trialPeriodShown") val trialPeriodShown = context.mainDatastore.data.map {
        it[dataKeyTrialPeriodInfoShown]
    }
    internal val dataKeyTrialExpiredInfoShown = stringPreferencesKey(TRIAL_EXPIRY_INFO_SHOWN)
    @get:JvmName("trialExpiryShown") val trialExpiryShown = context.mainDatastore.data.map {
        it[dataKeyTrialExpiredInfoShown]
    }

    private val dataKeyUserDismissedPushBannerCount = intPreferencesKey(USER_DISMISSED_PUSH_BANNER_COUNT)
    /**
     * An absent count reads as 0. saveUserDismissedPushBanner adds one to this value on each call.
     */
    @get:JvmName("pushBannerDismissedCount") val pushBannerDismissedCount = context.mainDatastore.data.map {
        it[dataKeyUserDismissedPushBannerCount] ?: 0
    }
    private val dataKeyUserDismissedPushBannerTimestamp = longPreferencesKey(USER_DISMISSED_PUSH_BANNER_TIMESTAMP)
    @get:JvmName("pushBannerDismissedTimestamp") val pushBannerDismissedTimestamp = context.mainDatastore.data.map {
        it[dataKeyUserDismissedPushBannerTimestamp] ?: 0
    }
    /**
     * Decides from the dismissal count and the last dismissal time, re-evaluated on each snapshot.
     * System.currentTimeMillis() is read only when a snapshot arrives, so the result does not flip
     * to true on its own once a waiting period ends.
     */
    @get:JvmName("shouldShowPushBanner") val shouldShowPushBanner = context.mainDatastore.data.map {
        val dismissedCount = it[dataKeyUserDismissedPushBannerCount] ?: 0
        val dismissedDate = it[dataKeyUserDismissedPushBannerTimestamp] ?: 0
        return@map when {
            // Debug builds show the banner whatever has been stored.
            BuildFlavorUtil.isDebug -> return@map true
            dismissedCount == 0 -> true
            // After one or two dismissals the banner returns once three days of MILLIS_IN_DAY have
            // passed since the last one. From the third dismissal on the wait is sixty days.
            // Example: count 2, last dismissed two days ago gives false; count 3, last dismissed
            // ten days ago gives false as well.
            dismissedCount in 1..2 -> (System.currentTimeMillis() - dismissedDate) >= (MILLIS_IN_DAY * 3)
            else -> (System.currentTimeMillis() - dismissedDate) >= (MILLIS_IN_DAY * 60)
        }
    }

    //Data key saved Purchases Map<UserID, List<PurchaseObject String>>
    internal val dataKeySavedPurchase = stringPreferencesKey(KEY_SAVED_PURCHASES)
    /**
     * Maps each user id to that user's stored purchase strings, decoded from JSON on each
     * snapshot. An absent key gives an empty map. The entries are kept in the form they were
     * stored in, and getPurchasesForUser decrypts them.
     */
    private val savedPurchases = context.mainDatastore.data.map {
        it[dataKeySavedPurchase]?.fromJson<LinkedHashMap<String, ArrayList<String>>>() ?: linkedMapOf()
    }
    val stringSavedPurchases = context.mainDatastore.data.map {
        it[dataKeySavedPurchase]
    }

    /**
     * Returns null when the user has no entry or an empty list. Otherwise it decrypts each entry
     * and drops those that decrypt to null or blank text. Example: stored ["a", "b"], where "b"
     * decrypts to blank, gives a list holding only the decrypted "a". A list where every entry is
     * dropped comes back empty, not null.
     */
    suspend fun getPurchasesForUser(userId: String): ArrayList<String>? =
        savedPurchases.first()[userId]?.takeIf(List<String>::isNotEmpty)?.mapNotNullTo(ArrayList()) {
            PurchaseEncryption.decrypt(it)?.takeIf(String::isNotBlank)
        }

    private val dataKeyLeagueIds = stringPreferencesKey(KEY_LEAGUE_IDS)
    /**
     * Decodes the JSON list written by saveLeagueIds. An absent key gives an empty list.
     */
    @get:JvmName("leagueIds") val leagueIds = context.mainDatastore.data.map {
        it[dataKeyLeagueIds]?.fromJson<List<String>>() ?: listOf()
    }

    internal val dataKeySelectedMainTab = intPreferencesKey(KEY_SELECTED_MAIN_TAB)
    private val selectedMainTab = context.mainDatastore.data.map {
        it[dataKeySelectedMainTab]
    }
    private val dataKeyChallengeLiveUpsellingHiddenForMatchDay = intPreferencesKey(KEY_CHALLENGE_LIVE_UPSELL_HIDDEN_FOR_MATCHDAY)
    /**
     * Holds the matchday passed to saveChallengeLiveUpsellingHiddenForMatchDay, or null. logout
     * removes it.
     */
    private val challengeLiveUpsellingHiddenForMatchDay = context.mainDatastore.data.map {
        it[dataKeyChallengeLiveUpsellingHiddenForMatchDay]
    }
    internal val dataKeySelectedChallengeSwitchPlayerSortingOption = intPreferencesKey(KEY_CHALLENGE_SELECT_SWITCH_SORTING_OPTION)
    private val selectedChallengeSwitchPlayerSortingOption = context.mainDatastore.data.map {
        it[dataKeySelectedChallengeSwitchPlayerSortingOption]
    }

    //Strategies to show the rating
    private val dataKeyShouldShowAppRating = booleanPreferencesKey(KEY_SHOW_APP_RATING)
    /**
     * Defaults to false until saveShouldShowAppRatingModule stores a value.
     */
    @get:JvmName("shouldShowAppRating") val shouldShowAppRating = context.mainDatastore.data.map {
        it[dataKeyShouldShowAppRating] ?: false
    }
    internal val dataKeyHasReviewBeenShown = booleanPreferencesKey(KEY_REVIEW_WAS_SHOWN)
    @get:JvmName("reviewShown") val reviewShown = context.mainDatastore.data.map {
        it[dataKeyHasReviewBeenShown] ?: false
    }
    internal val dataKeyRatingClosedDate = longPreferencesKey(KEY_RATING_CLOSED_DATE)
    /**
     * An absent date reads as 0.
     */
    @get:JvmName("lastRatingClosedDate") val lastRatingClosedDate = context.mainDatastore.data.map {
        it[dataKeyRatingClosedDate] ?: 0
    }

    //Previous Design formats, Do not use
    private val KEY_RANKING_SORTING_OPTION_OLD = "key_ranking_sorting_option"
    private val KEY_CURRENT_LEAGUE_OLD = "key_current_league"
    private val KEY_PLAYER_STATS_OPTION_OLD = "key_player_stats_option"
    /**
     * These two keys are public and keep their earlier names, so values stored under those names
     * can still be read or removed from outside.
     */
    val dataKeyRankingSortingOptionOld = stringPreferencesKey(KEY_RANKING_SORTING_OPTION_OLD)
    val dataKeyCurrentLeagueOld = stringPreferencesKey(KEY_CURRENT_LEAGUE_OLD)
    private val dataKeyPlayerStatsOptionOld = stringPreferencesKey(KEY_PLAYER_STATS_OPTION_OLD)
    private val KEY_CURRENT_LEAGUE_VERSION = "key_current_league_version"
    private val dataKeyCurrentLeagueVersion = intPreferencesKey(KEY_CURRENT_LEAGUE_VERSION)
    private val KEY_ACTIVE_LEAGUE_ID = "key_active_league_id"
    private val KEY_ACTIVE_COMPETITION_ID = "key_active_competition_id"
    private val KEY_ACTIVE_BETA_COMPETITION_ID = "key_active_beta_competition_id"
    private val dataKeyActiveLeagueId = stringPreferencesKey(KEY_ACTIVE_LEAGUE_ID)
    private val dataKeyActiveCompetitionId = stringPreferencesKey(KEY_ACTIVE_COMPETITION_ID)
    private val dataKeyActiveBetaCompetitionId = stringPreferencesKey(KEY_ACTIVE_BETA_COMPETITION_ID)

    /**
     * Each getter returns the same flow instance as its property, so collecting either one has the
     * same effect. The open ones can be overridden, and init reads the user through getUserFlow().
     */
    open fun getUserFlow() = userFlow
    fun getAppAuthTokenFlow() = appAuthTokenFlow
    fun getAppAuthTokenExpiryFlow() = appAuthTokenExpiryFlow
    fun getEmailFlow() = emailFlow
    fun getPasswordFlow() = passwordFlow
    fun getFacebookTokenFlow() = facebookTokenFlow
    fun getFirestoreChatTokenV4Flow() = firestoreChatTokenV4Flow
    open fun getCurrentChallengeFlow() = currentChallengeFlow
    fun getShowOnboardingScreenFlow() = showOnboardingScreenFlow
    fun getShowPurchaseExpireDialogFlow() = showPurchaseExpireDialogFlow
    fun getDisplaySettingsFlow() = displaySettingsFlow
    fun getLastDailyBonusCollectDateFlow() = lastDailyBonusCollectDateFlow
    fun getAppPushRegistrationIdFlow() = appPushRegistrationIdFlow
    fun getAppCurrentVersionFlow() = appCurrentVersionFlow
    fun getHasBaseOnboardingTourCompletedFlow() = hasBaseOnboardingTourCompletedFlow
    fun getWasRankingOnboardingDismissedFlow() = wasRankingOnboardingDismissedFlow
    fun getHasLineupOnboardingTourCompletedFlow() = hasLineupOnboardingTourCompletedFlow
    fun getSquadOnboardingTutorialData() = squadOnboardingTutorialData
    fun getCurrentCompetitionFlow() = currentCompetitionFlow
    open fun getDataKeyCurrentLeague() = dataKeyCurrentLeague
    fun getCurrentLeagueId() = currentLeagueId
    open fun getDataKeyCurrentLeagueCompetition() = dataKeyCurrentLeagueCompetition
    fun getCurrentLeagueCompetitionId() = currentLeagueCompetitionId
    fun getCompetitionPlayerSortingOptionFlow() = competitionPlayerSortingOptionFlow
    fun getCompetitionPlayerPositionOptionFlow() = competitionPlayerPositionOptionFlow
    open fun getDataKeyRankingSortingOption() = dataKeyRankingSortingOption
    open fun getRankingSortingOptionFlow() = rankingSortingOptionFlow
    fun getPlayerStatsOptionFlow() = playerStatsOptionFlow
    open fun getTransferMarketSortingOptionFlow() = transferMarketSortingOptionFlow
    fun getTransferPlayerFilterOptionFlow() = transferPlayerFilterOptionFlow
    open fun getDataKeyTransferMarketSortingOption() = dataKeyTransferMarketSortingOption
    open fun getApiUrlForTesting() = apiUrlForTesting
    open fun getFilesUrlForTesting() = filesUrlForTesting
    open fun getPushWithDeepLinkReceived() = pushWithDeepLinkReceived
    /**
     * Builds a new flow on each call. It decodes the whole cached-image map on every snapshot and
     * emits the entry for path, or an empty string when the key or the path is missing.
     */
    fun getCachedImagesTimestamp(path: String) = context.mainDatastore.data.map {
        it[dataKeyCachedImages]?.mapToCachedThings()?.get(path) ?: ""
    }
    open fun getImagesCacheInvalidateTimestamp() = imagesCacheInvalidateTimestamp
    open fun getTrialExpiryShown() = trialExpiryShown
    open fun getTrialPeriodShown() = trialPeriodShown
    open fun getPushBannerDismissedCount() = pushBannerDismissedCount
    open fun getPushBannerDismissedTimestamp() = pushBannerDismissedTimestamp
    open fun getShouldShowPushBanner() = shouldShowPushBanner
    open fun getLeagueIds() = leagueIds
    fun getSelectedMainTab() = selectedMainTab
    fun getChallengeLiveUpsellingHiddenForMatchDay() = challengeLiveUpsellingHiddenForMatchDay
    fun getSelectedChallengeSwitchPlayerSortingOption() = selectedChallengeSwitchPlayerSortingOption
    open fun getShouldShowAppRating() = shouldShowAppRating
    open fun getReviewShown() = reviewShown
    open fun getLastRatingClosedDate() = lastRatingClosedDate

    /**
     * Mirror of the stored pubnub key, set by the init block and by the public
     * savePubnubSubscriptionKey. An empty string stands for no key.
     */
    var pubnubSubscriptionKey = ""
    //End Preferences Key<T> and Flow<T> business

    //---- GENERAL ----//
    fun logout() {
        // Returns at once and does the work in an IO coroutine that nothing waits for, so a caller
        // that reads the store right after logout may still see the old session.
        CoroutineScope(Dispatchers.IO).launch {
            // The first transaction clears the login flag, credentials, stored user, league
            // selection, chat token and current challenge in one atomic write, and it resets the
            // main tab to TAB_HOME. The auth token and expiry, saved purchases, onboarding flags
            // and display settings survive this step.
            context.mainDatastore.edit { preferences ->
                currentUser = null
                preferences.remove(dataKeyIsUserLoggedIn)
                preferences.remove(dataKeyEmail)
                preferences.remove(dataKeyPassword)
                preferences[dataKeyCurrentLeague] = ""
                preferences[dataKeyCurrentLeagueCompetition] = ""
                preferences[dataKeyUser] = ""
                // The tab is set here and not removed below, so the next session starts on the
                // home tab.
                preferences[dataKeySelectedMainTab] = TAB_HOME
                preferences.remove(dataKeyUser)
                preferences.remove(dataKeyCurrentLeague)
                preferences.remove(dataKeyCurrentLeagueCompetition)
                preferences.remove(dataKeyFirestoreTokenV4)
                preferences.remove(dataKeyCurrentChallengeId)
                preferences.remove(dataKeyCurrentChallengeName)
                preferences.remove(dataKeyCurrentChallengeType)
                preferences.remove(dataKeyActiveChallengeCompetitionId)
                preferences.remove(dataKeyActiveChallengeLeagueId)
                preferences.remove(dataKeyCurrentChallengeImage)
                preferences.remove(dataKeyCurrentChallengeIGroupsEnabled)
                preferences.remove(dataKeyChallengeLiveUpsellingHiddenForMatchDay)
            }
            // the token goes once the push-token delete call has gone out with it
            FCMUtils.unregisterFCMToken()
            // Runs only after unregisterFCMToken returns, and drops the auth token and its expiry
            // only if the logged-in flag is not true at that moment. If saveIsUserLoggedIn(true)
            // landed in the gap, the token of that new session is kept.
            context.mainDatastore.edit { preferences ->
                if (preferences[dataKeyIsUserLoggedIn] != true) {
                    preferences.remove(dataKeyAppAuthToken)
                    preferences.remove(dataKeyAppAuthTokenExpiry)
                }
            }
        }
    }

    //---- CHALLENGE RELATED KEYS & DATA FLOWS ----//
    suspend fun saveCurrentChallenge(
        challengeId: String,
        challengeName: String?,
        challengeType: Int?,
        competitionId: String?,
        leagueId: String?,
        challengeImage: String?,
        groupsEnabled: Boolean?,
    ) {
        // challengeId is always written, but each nullable field is written only when it is
        // non-null, so a null argument leaves the earlier value in place. Example: a previous
        // challenge named "A" followed by saveCurrentChallenge("2", null, ...) leaves the name "A"
        // stored with id "2". Call clearCurrentChallenge first for a clean replacement.
        context.mainDatastore.edit { preference ->
            preference[dataKeyCurrentChallengeId] = challengeId
            challengeName?.let { preference[dataKeyCurrentChallengeName] = it }
            challengeType?.let { preference[dataKeyCurrentChallengeType] = it }
            competitionId?.let { preference[dataKeyActiveChallengeCompetitionId] = it }
            leagueId?.let { preference[dataKeyActiveChallengeLeagueId] = it }
            challengeImage?.let { preference[dataKeyCurrentChallengeImage] = it }
            groupsEnabled?.let { preference[dataKeyCurrentChallengeIGroupsEnabled] = it }
        }
    }

    suspend fun clearCurrentChallenge() {
        // Removes all seven keys that currentChallengeFlow reads, in one transaction, so that flow
        // then emits a Challenge made only of defaults.
        context.mainDatastore.edit { preference ->
            preference.remove(dataKeyCurrentChallengeId)
            preference.remove(dataKeyCurrentChallengeName)
            preference.remove(dataKeyCurrentChallengeType)
            preference.remove(dataKeyActiveChallengeCompetitionId)
            preference.remove(dataKeyActiveChallengeLeagueId)
            preference.remove(dataKeyCurrentChallengeImage)
            preference.remove(dataKeyCurrentChallengeIGroupsEnabled)
        }
    }

    suspend fun saveChallengeLiveUpsellingHiddenForMatchDay(matchDay: Int) {
        // Overwrites the matchday stored before; logout removes this key.
        context.mainDatastore.edit { preference ->
            preference[dataKeyChallengeLiveUpsellingHiddenForMatchDay] = matchDay
        }
    }

    suspend fun saveSelectedChallengeSwitchPlayerSortingOption(sortingOption: Int) {
        context.mainDatastore.edit { preference ->
            preference[dataKeySelectedChallengeSwitchPlayerSortingOption] = sortingOption
        }
    }

    //---- OTHERS ----//
    open suspend fun saveRankingSortingOption(sortingOption: Int) {
        context.mainDatastore.edit { preference ->
            preference[dataKeyRankingSortingOption] = sortingOption
        }
    }
    open suspend fun saveTransferMarketSortingOption(option: String) {
        context.mainDatastore.edit { preference ->
            preference[dataKeyTransferMarketSortingOption] = option
        }
    }
    suspend fun saveTransferPlayerFilterOption(option: String) {
        context.mainDatastore.edit { preference ->
            preference[dataKeyTransferPlayerFilterOption] = option
        }
    }

    suspend fun savePlayerStatsOption(option: Int?) {
        // A null option removes the key, so playerStatsOptionFlow then emits null.
        context.mainDatastore.edit { preference ->
            option?.let {
                preference[dataKeyPlayerSquadStatsOption] = it
            } ?: run {
                preference.remove(dataKeyPlayerSquadStatsOption)
            }
        }
    }

    suspend fun saveCompetitionPlayerSortingOption(sortingOption: String) {
        context.mainDatastore.edit { preference ->
            preference[dataKeyCompetitionPlayerSortingOption] = sortingOption
        }
    }

    suspend fun saveCompetitionPlayerPositionOption(sortingOption: String) {
        context.mainDatastore.edit { preference ->
            preference[dataKeyCompetitionPlayerPositionOption] = sortingOption
        }
    }

    suspend fun saveProfileImageTimestampCache(timestamp: Long?) {
        // Writes or removes the stored timestamp but leaves profileImageLastUpdateTimestamp as it
        // was. The mirror catches up only when profileImageTimestampCacheFlow is collected.
        context.mainDatastore.edit { preference ->
            timestamp?.let {
                preference[dataKeyUserProfileImageTimestampCache] = it
            } ?: run {
                preference.remove(dataKeyUserProfileImageTimestampCache)
            }
        }
    }

    suspend fun saveFacebookToken(token: String?) {
        // A null token removes the key; any other value, blank included, is stored as given.
        context.mainDatastore.edit { preference ->
            if (token == null) preference.remove(dataKeyFacebookToken) else preference[dataKeyFacebookToken] = token
        }
    }

    suspend fun saveIsLoggedInWithFacebook(isFacebookLogin: Boolean?) {
        context.mainDatastore.edit { preference ->
            isFacebookLogin?.let {
                preference[dataKeyIsLoggedInWithFacebook] = it
            } ?: run {
                preference.remove(dataKeyIsLoggedInWithFacebook)
            }
        }
    }

    suspend fun saveFirestoreChatTokenV4(chatToken: ChatToken) {
        // Serialised with a fresh Gson, and firestoreChatTokenV4Flow decodes it back into a
        // ChatToken.
        context.mainDatastore.edit { preference ->
            preference[dataKeyFirestoreTokenV4] = Gson().toJson(chatToken)
        }
    }

    suspend fun saveDisplaySettings(settingsType: Int) {
        context.mainDatastore.edit { preference ->
            preference[dataKeyDisplaySettings] = settingsType
        }
    }

    suspend fun savePurchaseJson(json: String) {
        // Replaces the whole purchases entry with json as given, without encryption or merging.
        // savedPurchases can decode it only if it is the JSON map of user id to string list that
        // it expects.
        context.mainDatastore.edit { preference ->
            preference[dataKeySavedPurchase] = json
        }
    }

    suspend fun removePurchaseFromStorage(userId: String, purchase: String) {
        // Does nothing when userId has no entry. Otherwise it removes the first entry equal to
        // purchase from that user's list in the decoded copy and writes the whole map back, even
        // when nothing matched. purchase has to match the stored form of the entry, not the
        // decrypted text. An emptied list stays stored as an empty array, which
        // getPurchasesForUser reports as null.
        savedPurchases.first().takeIf { maps -> userId in maps }?.let { maps ->
            val userPurchases = maps[userId]
            userPurchases?.remove(purchase)
            context.mainDatastore.edit { preference ->
                preference[dataKeySavedPurchase] = Gson().toJson(maps)
            }
        }
    }

    suspend fun clearDataOnRestart() {
        // Runs as two transactions, so the challenge is already cleared before the competition
        // keys and the tab are reset. The league selection and the session are left in place.
        clearCurrentChallenge()
        context.mainDatastore.edit { preference ->
            preference.remove(dataKeyCurrentCompetitionId)
            preference.remove(dataKeyCurrentCompetitionName)
            preference.remove(dataKeyCurrentCompetitionType)
            preference[dataKeySelectedMainTab] = TAB_HOME
        }
    }

    suspend fun saveAppPushRegistrationId(pushRegistrationId: String?) {
        // A null id removes the key, while a blank id is stored. The private
        // appPushRegistrationIdEditor removes blank ids as well.
        context.mainDatastore.edit { preference ->
            pushRegistrationId?.let {
                preference[dataKeyAppPushRegistrationId] = it
            } ?: run {
                preference.remove(dataKeyAppPushRegistrationId)
            }
        }
    }

    suspend fun removePushWithDeepLinkReceivedStatus() {
        context.mainDatastore.edit { preference ->
            preference.remove(dataKeyPushWithDeepLinkReceived)
        }
    }

    suspend fun saveAppCurrentVersion(version: String) {
        context.mainDatastore.edit { preference ->
            preference[dataKeyAppCurrentVersion] = version
        }
    }

    suspend fun saveApiUrlForTesting(apiUrl: String, filesUrl: String) {
        // Both URLs are written in one transaction, so apiUrlForTesting and filesUrlForTesting
        // change together.
        context.mainDatastore.edit { preference ->
            preference[dataKeyApiUrlForTesting] = apiUrl
            preference[dataKeyFilesUrlForTesting] = filesUrl
        }
    }

    suspend fun savePushWithDeepLinkReceived(pushWithDeepLinkReceived: Boolean?) {
        context.mainDatastore.edit { preference ->
            pushWithDeepLinkReceived?.let {
                preference[dataKeyPushWithDeepLinkReceived] = it
            } ?: run {
                preference.remove(dataKeyPushWithDeepLinkReceived)
            }
        }
    }

    suspend fun saveEmail(email: String?) {
        context.mainDatastore.edit { preference ->
            if (email == null) preference.remove(dataKeyEmail) else preference[dataKeyEmail] = email
        }
    }

    suspend fun savePassword(password: String?) {
        context.mainDatastore.edit { preference ->
            if (password == null) preference.remove(dataKeyPassword) else preference[dataKeyPassword] = password
        }
    }

    suspend fun saveUser(user: UserV4?) {
        // The mirror is set inside the edit block, before the write completes, so getCurrentUser
        // returns the new user once the transaction body has run. A null user removes the stored
        // JSON as well as clearing the mirror.
        context.mainDatastore.edit { preference ->
            currentUser = user
            user?.let { 
                preference[dataKeyUser] = Gson().toJson(it)
            } ?: run {
                preference.remove(dataKeyUser)
            }
        }
    }

    suspend fun saveIsUserLoggedIn(isUserLoggedIn: Boolean?) {
        context.mainDatastore.edit { preference ->
            isUserLoggedIn?.let {
                preference[dataKeyIsUserLoggedIn] = it
            } ?: run {
                preference.remove(dataKeyIsUserLoggedIn)
            }
        }
    }

    suspend fun saveLeagueIds(ids: List<String>) {
        // When toJson returns null, nothing is written and the earlier list stays.
        context.mainDatastore.edit { preference ->
            ids.toJson()?.let {
                preference[dataKeyLeagueIds] = it
            }
        }
    }

    suspend fun saveAppAuthToken(authToken: String?) {
        // A non-null token is written first, and then a null or blank one is removed. Example:
        // "abc" is stored; "" is written and then removed in the same transaction; null removes
        // the key. The stored token is therefore never blank.
        context.mainDatastore.edit { preference ->
            if (authToken != null) preference[dataKeyAppAuthToken] = authToken
            if (authToken.isNullOrBlank()) {
                preference.remove(dataKeyAppAuthToken)
            }
        }
    }

    suspend fun saveAppAuthTokenExpiry(tokenExpiry: Long?) {
        // A null expiry removes the key, so appAuthTokenExpiryFlow then emits null.
        context.mainDatastore.edit { preference ->
            tokenExpiry?.let {
                preference[dataKeyAppAuthTokenExpiry] = tokenExpiry
            } ?: run {
                preference.remove(dataKeyAppAuthTokenExpiry)
            }
        }
    }

    suspend fun saveImagesCacheInvalidateTimestamp(timestamp: Long?) {
        // A null timestamp removes the key, and getImagesCacheInvalidateTimestamp then reads 0.
        context.mainDatastore.edit { preferences ->
            timestamp?.let {
                preferences[dataKeyImagesCacheInvalidateTimestamp] = timestamp
            } ?: run {
                preferences.remove(dataKeyImagesCacheInvalidateTimestamp)
            }
        }
    }

    suspend fun saveTrialPeriodShown(userId: String) {
        // Blank ids are ignored. The method reads the current list through getTrialPeriodShown()
        // and appends ",userId" unless that text already occurs. Starting from no value, ids "42"
        // then "7" give ",42,7", and a second call with "42" leaves the value unchanged.
        if (userId.isBlank()) return
        context.mainDatastore.edit { preferences ->
            val currentEntry = getTrialPeriodShown().firstOrNull() ?: ""
            if (currentEntry.contains(",$userId"))
                // return@edit ends the transaction body without changing any key.
                return@edit
            preferences[dataKeyTrialPeriodInfoShown] = "$currentEntry,$userId"
        }
    }

    suspend fun saveTrialExpiryShown(userId: String) {
        // Same rules as saveTrialPeriodShown, applied to the trial-expiry list and read through
        // getTrialExpiryShown().
        if (userId.isBlank()) return
        context.mainDatastore.edit { preferences ->
            val currentEntry = getTrialExpiryShown().firstOrNull() ?: ""
            if (currentEntry.contains(",$userId"))
                return@edit
            preferences[dataKeyTrialExpiredInfoShown] = "$currentEntry,$userId"
        }
    }

    suspend fun saveUserDismissedPushBanner(timestamp: Long) {
        // Increments the count read through getPushBannerDismissedCount() and records the time
        // passed in. Example: a count of 1 becomes 2, which keeps shouldShowPushBanner on its
        // three-day wait; the next call makes it 3 and switches to sixty days.
        context.mainDatastore.edit { preferences ->
            preferences[dataKeyUserDismissedPushBannerCount] = getPushBannerDismissedCount().first() + 1
            preferences[dataKeyUserDismissedPushBannerTimestamp] = timestamp
        }
    }

    suspend fun saveLastDailyBonusCollectDate(lastDailyBonusCollectDate: String) {
        context.mainDatastore.edit { preference ->
            preference[dataKeyLastDailyBonusCollectDate] = lastDailyBonusCollectDate
        }
    }

    suspend fun saveRatingClosedDate(dateInMillis: Long?) {
        context.mainDatastore.edit { preferences ->
            dateInMillis?.let {
                preferences[dataKeyRatingClosedDate] = it
            } ?: run {
                preferences.remove(dataKeyRatingClosedDate)
            }
        }
    }

    suspend fun saveShowPurchaseExpireDialog(showDialog: Boolean) {
        context.mainDatastore.edit { preference ->
            preference[dataKeyShowPurchaseExpireDialog] = showDialog
        }
    }
    
    suspend fun saveShowOnboardingScreen(showOnboardingScreen: Boolean) {
        context.mainDatastore.edit { preference ->
            preference[dataKeyShowOnboardingScreen] = showOnboardingScreen
        }
    }

    //Update saved Images
    suspend fun saveCachedImages(cachedImages: ArrayList<CacheItemDescriptorData>) {
        // When toJson returns null, the transaction ends without writing, so the earlier
        // cached-image entry stays.
        context.mainDatastore.edit { preferences ->
            val messagesListString = cachedImages.toJson()
            messagesListString?.let {
                preferences[dataKeyCachedImages] = it
            }
        }
    }

    suspend fun savePubnubSubscriptionKey(key: String?) {
        // The mirror is updated before the suspend write, so pubnubSubscriptionKey shows the new
        // key even while the write is still pending. A null key becomes "" in the mirror and
        // removes the stored key.
        this@DatastoreHelper.pubnubSubscriptionKey = key ?: ""
        context.mainDatastore.edit { preferences ->
            key?.let {
                preferences[dataKeyPubnubSubscription] = it
            } ?: run {
                preferences.remove(dataKeyPubnubSubscription)
            }
        }
    }

    suspend fun saveCurrentCompetition(competition: Triple<String, String?, Int?>) {
        // The id is always written, and the name and type only when they are non-null. Saving
        // ("5", null, null) after ("4", "Cup", 2) therefore leaves "Cup" and 2 paired with id "5".
        context.mainDatastore.edit { preferences ->
            preferences[dataKeyCurrentCompetitionId] = competition.first
            competition.second?.let {
                preferences[dataKeyCurrentCompetitionName] = it
            }
            competition.third?.let {
                preferences[dataKeyCurrentCompetitionType] = it
            }
        }
    }

    suspend fun saveCurrentLeagueId(leagueId: String) {
        context.mainDatastore.edit { preferences ->
            preferences[getDataKeyCurrentLeague()] = leagueId
        }
    }

    suspend fun saveCurrentLeagueCompetitionId(competitionId: String) {
        context.mainDatastore.edit { preferences ->
            preferences[getDataKeyCurrentLeagueCompetition()] = competitionId
        }
    }

    suspend fun removeLeagueData() {
        // Uses the same open getters as the saves above, so it removes whatever keys a subclass
        // writes to.
        context.mainDatastore.edit { preferences ->
            preferences.remove(getDataKeyCurrentLeague())
            preferences.remove(getDataKeyCurrentLeagueCompetition())
        }
    }

    suspend fun saveShouldShowAppRatingModule(shouldShow: Boolean) {
        context.mainDatastore.edit { preferences ->
            preferences[dataKeyShouldShowAppRating] = shouldShow
        }
    }

    suspend fun saveReviewShown(wasShown: Boolean) {
        context.mainDatastore.edit { preferences ->
            preferences[dataKeyHasReviewBeenShown] = wasShown
        }
    }

    suspend fun saveSelectedMainTab(position: Int) {
        context.mainDatastore.edit { preferences ->
            preferences[dataKeySelectedMainTab] = position
        }
    }

    suspend fun saveBaseOnboardingTourCompleted(isCompleted: Boolean) {
        context.mainDatastore.edit { preferences ->
            preferences[dataKeyBaseOnboardingTourCompleted] = isCompleted
        }
    }

    suspend fun saveLineupOnboardingTourCompleted(isCompleted: Boolean) {
        context.mainDatastore.edit { preferences ->
            preferences[dataKeyLineupOnboardingTourCompleted] = isCompleted
        }
    }
    suspend fun saveSquadOnboardingTutorialData(tutorialData: List<String>) {
        // Returns without writing once the lineup tour counts as completed. That is every call in
        // a public release build, because hasLineupOnboardingTourCompletedFlow emits true there.
        if (hasLineupOnboardingTourCompletedFlow.first()) return
        context.mainDatastore.edit { preference ->
            preference[dataKeyLineupOnboardingTourData] = Gson().toJson(tutorialData)
        }
    }
    
    suspend fun saveRankingOnboardingDismissed(wasShown: Boolean) {
        context.mainDatastore.edit { preference ->
            preference[dataKeyRankingOnboardingDismissed] = wasShown
        }
    }

    suspend fun saveRankingUpgradeAccountBannerClosed(currentCompetitionId: String, matchday: Int) {
        // Stores the matchday under the per-competition key built by
        // getDataKeyForCalriVikBannerClosed, the same key saveCalriVikBannerClosed writes.
        context.mainDatastore.edit { preferences ->
            preferences[getDataKeyForCalriVikBannerClosed(currentCompetitionId)] = matchday
        }
    }

    /**
     * Builds a new flow on each call. It reads the per-competition key and gives 0 when nothing
     * has been stored for that competition.
     */
    fun rankingUpgradeAccountBannerClosedFlow(currentCompetitionId: String) = context.mainDatastore.data.map {
        it[getDataKeyForCalriVikBannerClosed(currentCompetitionId)] ?: 0
    }

    /**
     * Shorthand used by the methods below, resolving to the same DataStore as
     * context.mainDatastore.
     */
    private val dataStore get() = context.mainDatastore

    /**
     * Decodes with Gson directly instead of convertToUserV4 and does not touch currentUser. Gson
     * returns null for a null string, so an absent user gives null.
     */
    fun getUser(): Flow<UserV4?> = dataStore.data.map {
        Gson().fromJson(it[dataKeyUser], UserV4::class.java)
    }

    fun getIsUserLoggedIn(): Flow<Boolean?> = dataStore.data.map { it[dataKeyIsUserLoggedIn] }

    /**
     * Writes referrerId to the same per-competition key that saveRankingUpgradeAccountBannerClosed
     * uses for a matchday, so the last write of either one wins.
     */
    suspend fun saveCalriVikBannerClosed(competitionId: String, referrerId: Int) {
        dataStore.edit {
            it[getDataKeyForCalriVikBannerClosed(competitionId)] = referrerId
        }
    }

    /**
     * Same key as pushWithDeepLinkReceived, but an absent value reads as false.
     */
    fun getIsPushWithDeepLinkReceived(): Flow<Boolean> = dataStore.data.map { it[dataKeyPushWithDeepLinkReceived] ?: false }

    fun getLastDailyBonusCollectDate(): Flow<String?> = dataStore.data.map { it[dataKeyLastDailyBonusCollectDate] }

    /**
     * Reads the same key as appAuthTokenFlow, but each call builds a new flow.
     */
    fun getAppAuthToken(): Flow<String?> = dataStore.data.map { it[dataKeyAppAuthToken] }

    /**
     * Works inside a caller's open transaction on the given MutablePreferences. It encrypts json
     * and returns without writing when encryption yields null. It then decodes the stored
     * purchases text, appends the encrypted entry to the current user's list, creating the list if
     * needed, and writes the whole model back. Example: user "u1" with one entry ends with two.
     * Without a current user or userId, the decoded model is written back unchanged.
     */
    private suspend fun savePurchaseJson(
        preferences: MutablePreferences,
        json: String
    ) {
        val encrypted = PurchaseEncryption.encrypt(json) ?: return
        val stringData = stringSavedPurchases.first()
        val array = Gson().fromJson(stringData, LinkedStringArrayMapModel::class.java)
        val currentUser = currentUser

        if (currentUser != null) {
            val userId = currentUser.userId

            if (userId != null) {
                var current = array.items[userId]
                current = current ?: arrayListOf()
                current.add(encrypted)
                array.addItem(userId, current)
            }
        }

        preferences[dataKeySavedPurchase] = Gson().toJson(array)
    }

    /**
     * Editor for use inside an open transaction. A null timestamp removes the key and leaves the
     * mirror alone, and a non-null one updates profileImageLastUpdateTimestamp as well as the
     * stored value.
     */
    private fun saveProfileImageTimestampCache(
        preferences: MutablePreferences,
        timestamp: Long?
    ) {
        when {
            timestamp == null ->
                preferences.remove(dataKeyUserProfileImageTimestampCache)
            else -> {
                profileImageLastUpdateTimestamp = timestamp
                preferences[dataKeyUserProfileImageTimestampCache] = timestamp
            }
        }
    }

    /**
     * Unlike the public savePubnubSubscriptionKey, this editor does not touch the
     * pubnubSubscriptionKey mirror.
     */
    private fun savePubnubSubscriptionKey(preferences: MutablePreferences, key: String?) {
        when {
            key == null ->
                preferences.remove(dataKeyPubnubSubscription)
            else ->
                preferences[dataKeyPubnubSubscription] = key
        }
    }

    /**
     * Editor for an open transaction: null removes the expiry, and any other value is stored.
     */
    private fun saveAppAuthTokenExpiry(preferences: MutablePreferences, tokenExpiry: Long?) {
        when {
            tokenExpiry == null ->
                preferences.remove(dataKeyAppAuthTokenExpiry)
            else ->
                preferences [dataKeyAppAuthTokenExpiry] = tokenExpiry
        }
    }

    /**
     * Unlike the public saveAppAuthToken, this stores a blank token and removes the key only for
     * null.
     */
    private fun saveAppAuthToken(preferences: MutablePreferences, authToken: String?) {
        when {
            authToken == null ->
                preferences.remove(dataKeyAppAuthToken)
            else ->
                preferences [dataKeyAppAuthToken] = authToken
        }
    }

    /**
     * Maps each Preferences snapshot from source to the daily-bonus date by hand. collect hands
     * every snapshot to the inner collector, which forwards that key's value, or null. Nothing
     * runs until collect is called, and each collect starts a new collection of source.
     */
    inner class LastDailyBonusCollectDateFlow(private val source: Flow<Preferences>) :
        Flow<String?> {
        override suspend fun collect(collector: FlowCollector<String?>) {
            source.collect(LastDailyBonusCollectDateCollector(collector))
        }

        /**
         * collector to convert a Flow<Preferences> into a more
         * usable Flow<String?>
         * */
        inner class LastDailyBonusCollectDateCollector(private val collector: FlowCollector<String?>) :
            FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) {
                collector.emit(value[dataKeyLastDailyBonusCollectDate])
            }
        }
    }

    /**
     * Unlike trialExpiryShown, this emits "" rather than null when nothing has been stored.
     */
    inner class TrialExpiredInfoShownFlow(private val source: Flow<Preferences>) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            source.collect(TrialExpiredInfoShownCollector(collector))
        }

        /**
         * collector to convert a Flow<Preferences> into a more
         * usable Flow<String>
         * */
        inner class TrialExpiredInfoShownCollector(private val collector: FlowCollector<String>) :
            FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) {
                collector.emit(value[dataKeyTrialExpiredInfoShown] ?: "")
            }
        }
    }

    /**
     * Forwards the trial-period list as stored, null included, matching trialPeriodShown.
     */
    inner class TrialPeriodInfoShownFlow(private val source: Flow<Preferences>) : Flow<String?> {
        override suspend fun collect(collector: FlowCollector<String?>) {
            source.collect(TrialPeriodInfoShownCollector(collector))
        }

        /**
         * collector to convert a Flow<Preferences> into a more
         * usable Flow<String?>
         * */
        inner class TrialPeriodInfoShownCollector(private val collector: FlowCollector<String?>) :
            FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) {
                collector.emit(value[dataKeyTrialPeriodInfoShown])
            }
        }
    }

    /**
     * Forwards the purchase-expire-dialog flag as stored, so an unset flag arrives as null.
     */
    inner class ShowPurchaseExpireDialogFlow(private val source: Flow<Preferences>) :
        Flow<Boolean?> {
        override suspend fun collect(collector: FlowCollector<Boolean?>) {
            source.collect(ShowPurchaseExpireDialogCollector(collector))
        }

        /**
         * collector to convert a Flow<Preferences> into a more
         * usable Flow<Boolean?>
         * */
        inner class ShowPurchaseExpireDialogCollector(private val collector: FlowCollector<Boolean?>) :
            FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) {
                collector.emit(value[dataKeyShowPurchaseExpireDialog])
            }
        }
    }

    /**
     * A collector only, with no Flow wrapper. It emits the stored app version, or "" when none is
     * saved.
     */
    inner class AppCurrentVersionCollector(private val collector: FlowCollector<String>) :
            FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            collector.emit(value[dataKeyAppCurrentVersion] ?: "")
        }
    }

    /**
     * Passes the outer DatastoreHelper along with the downstream collector to
     * PushRegistrationIdCollector.
     */
    inner class AppPushRegistrationIdFlow(private val upstream: Flow<Preferences>): Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            upstream.collect(PushRegistrationIdCollector(collector, this@DatastoreHelper))
        }
    }

    /**
     * Forwards the stored count through intOrZero, while pushBannerDismissedCount applies ?: 0 to
     * the same key.
     */
    inner class DismissedPushBannerCountFlow(private val upstream: Flow<Preferences>): Flow<Int> {
        override suspend fun collect(collector: FlowCollector<Int>) {
            upstream.collect(DismissedPushBannerCountCollector(collector))
        }

        inner class DismissedPushBannerCountCollector(private val collector: FlowCollector<Int>): FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) {
                collector.emit(value[dataKeyUserDismissedPushBannerCount].intOrZero())
            }
        }
    }


    /**
     * Editor for an open transaction: null removes the flag, and true or false is stored.
     */
    private suspend fun pushWithDeepLinkReceivedEditor(preferences: MutablePreferences, pushWithDeepLinkReceived: Boolean?) {
        if (null == pushWithDeepLinkReceived) {
            preferences.remove(dataKeyPushWithDeepLinkReceived)
        } else {
            preferences[dataKeyPushWithDeepLinkReceived] = pushWithDeepLinkReceived
        }
    }

    /**
     * Forwards the base tour flag with false as the default, as hasBaseOnboardingTourCompletedFlow
     * does.
     */
    inner class BaseOnboardingTourCompletedFlow(private val upstream: Flow<Preferences>): Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(BaseOnboardingTourCompletedCollector(collector))
        }

        inner class BaseOnboardingTourCompletedCollector(private val collector: FlowCollector<Boolean>): FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) {
                collector.emit(value[dataKeyBaseOnboardingTourCompleted] ?: false)
            }
        }
    }

    /**
     * Forwards the timestamp as stored, null included, and does not update
     * profileImageLastUpdateTimestamp as profileImageTimestampCacheFlow does.
     */
    inner class UserProfileImageTimestampCacheFlow(private val upstream: Flow<Preferences>): Flow<Long?> {
        override suspend fun collect(collector: FlowCollector<Long?>) {
            upstream.collect(UserProfileImageTimestampCacheCollector(collector))
        }

        inner class UserProfileImageTimestampCacheCollector(private val collector: FlowCollector<Long?>): FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) {
                collector.emit(value[dataKeyUserProfileImageTimestampCache])
            }
        }
    }

    /**
     * Removes the key for null and for blank ids, while the public saveAppPushRegistrationId
     * removes it only for null.
     */
    private suspend fun appPushRegistrationIdEditor(preferences: MutablePreferences, pushRegistrationId: String?) {
        if (pushRegistrationId.isNullOrBlank()) {
            preferences.remove(dataKeyAppPushRegistrationId)
        } else {
            preferences[dataKeyAppPushRegistrationId] = pushRegistrationId
        }
    }

    /**
     * Forwards the dismissed flag with false as the default.
     */
    inner class RankingOnboardingDismissedFlow(private val upstream: Flow<Preferences>): Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(RankingOnboardingDismissedCollector(collector))
        }

        inner class RankingOnboardingDismissedCollector(private val collector: FlowCollector<Boolean>): FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) {
                collector.emit(value[dataKeyRankingOnboardingDismissed] ?: false)
            }
        }
    }

    /**
     * Forwards the dismissal time through longOrZero, while pushBannerDismissedTimestamp applies
     * ?: 0 to the same key.
     */
    inner class UserDismissedPushBannerTimestampFlow(private val upstream: Flow<Preferences>): Flow<Long> {
        override suspend fun collect(collector: FlowCollector<Long>) {
            upstream.collect(UserDismissedPushBannerTimestampCollector(collector))
        }

        inner class UserDismissedPushBannerTimestampCollector(private val collector: FlowCollector<Long>): FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) {
                collector.emit(value[dataKeyUserDismissedPushBannerTimestamp].longOrZero())
            }
        }
    }

    /**
     * Editor for an open transaction that writes the same key as saveRankingSortingOption.
     */
    private suspend fun rankingSortingOptionEditor(preferences: MutablePreferences, sortingOption: Int) {
        preferences[dataKeyRankingSortingOption] = sortingOption
    }

    /**
     * Unlike hasLineupOnboardingTourCompletedFlow, this reads the stored flag in every build, with
     * false as the default.
     */
    inner class LineupOnboardingTourCompletedFlow(private val upstream: Flow<Preferences>): Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(LineupOnboardingTourCompletedCollector(collector))
        }

        inner class LineupOnboardingTourCompletedCollector(private val collector: FlowCollector<Boolean>): FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) {
                collector.emit(value[dataKeyLineupOnboardingTourCompleted] ?: false)
            }
        }
    }

    /**
     * Reads the league ids as comma-separated text, while the leagueIds property decodes the same
     * key as JSON. Blank or absent text gives an empty list; "a,b" gives ["a", "b"].
     */
    inner class LeagueIdsFlow(private val upstream: Flow<Preferences>) : Flow<List<String>> {
        override suspend fun collect(collector: FlowCollector<List<String>>) {
            upstream.collect(LeagueIdsCollector(collector))
        }

        inner class LeagueIdsCollector(private val downstream: FlowCollector<List<String>>) :
            FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) {
                val leagueIds = value[dataKeyLeagueIds].orEmpty()
                downstream.emit(if (leagueIds.isNotBlank()) leagueIds.split(",") else emptyList())
            }
        }
    }

    /**
     * Emits null for an absent league, where currentLeagueId emits "".
     */
    inner class CurrentLeagueFlow(private val upstream: Flow<Preferences>) : Flow<String?> {
        override suspend fun collect(collector: FlowCollector<String?>) {
            upstream.collect(CurrentLeagueCollector(collector))
        }

        inner class CurrentLeagueCollector(private val downstream: FlowCollector<String?>) :
            FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) {
                downstream.emit(value[dataKeyCurrentLeague])
            }
        }
    }

    /**
     * Emits null without a stored id. Otherwise the name is turned into "" when missing and the
     * type is passed through intOrZero, so the Triple holds no null values.
     */
    inner class CurrentCompetitionSelectionFlow(private val upstream: Flow<Preferences>) : Flow<Triple<String, String, Int>?> {
        override suspend fun collect(collector: FlowCollector<Triple<String, String, Int>?>) {
            upstream.collect(CurrentCompetitionSelectionCollector(collector))
        }

        inner class CurrentCompetitionSelectionCollector(private val downstream: FlowCollector<Triple<String, String, Int>?>) :
            FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) {
                downstream.emit(
                    value[dataKeyCurrentCompetitionId]?.let { id ->
                        Triple(
                            id,
                            value[dataKeyCurrentCompetitionName].orEmpty(),
                            value[dataKeyCurrentCompetitionType].intOrZero()
                        )
                    }
                )
            }
        }
    }

    /**
     * Invoked with the MutablePreferences of an open transaction. A null option removes the key,
     * and any other value is stored.
     */
    inner class CompetitionPlayerSortingOptionSaver(private val sortingOption: String?) {
        suspend operator fun invoke(preferences: MutablePreferences) {
            if (null == sortingOption) {
                preferences.remove(dataKeyCompetitionPlayerSortingOption)
            } else {
                preferences[dataKeyCompetitionPlayerSortingOption] = sortingOption
            }
        }
    }

    /**
     * Comparing with true turns an absent flag into false.
     */
    inner class AppRatingFlow(private val upstream: Flow<Preferences>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(AppRatingCollector(collector))
        }

        inner class AppRatingCollector(private val downstream: FlowCollector<Boolean>) :
            FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) {
                downstream.emit(value[dataKeyShouldShowAppRating] == true)
            }

        }

    }

    /**
     * These strings are the names under which values are stored on disk. Renaming one makes
     * earlier saved values unreachable under the new name.
     */
    companion object {
        /**
         * Name of the DataStore file. Changing it opens a different, empty store.
         */
        private const val KICKBASE_SHARED_PREFERENCES = "kickbase_preferences"
        private const val KEY_SAVED_PURCHASES = "key_saved_purchases"
        private const val KEY_APP_AUTH_TOKEN = "key_app_auth_token"
        private const val KEY_APP_AUTH_TOKEN_EXPIRY = "key_app_auth_token_expiry"
        private const val KEY_IS_USER_LOGGED_IN = "key_is_user_logged_in"
        private const val KEY_EMAIL = "key_email"
        private const val KEY_PASSWORD = "key_password"
        private const val KEY_CACHED_IMAGES = "key_cached_images"
        private const val KEY_CHALLENGE_SELECT_SWITCH_SORTING_OPTION = "kcssso0"
        private const val KEY_CHALLENGE_LIVE_UPSELL_HIDDEN_FOR_MATCHDAY = "key_challenge_live_upsell_hidden_for_matchday"
        private const val KEY_CURRENT_USER = "key_current_user"
        private const val KEY_SELECTED_MAIN_TAB = "key_selected_main_tab"
        private const val KEY_CURRENT_USER_PROFILE_IMAGE_TIMESTAMP_CACHE = "key_current_user_profile_image_timestamp_cache"
        private const val KEY_FACEBOOK_TOKEN = "key_facebook_token"
        private const val KEY_IS_LOGGED_IN_WITH_FACEBOOK = "key_is_logged_in_with_facebook"
        private const val KEY_FIRESTORE_TOKEN_V4 = "key_firestore_token_v4"
        private const val KEY_COMPETITION_PLAYER_SORTING_OPTION = "key_competition_player_sorting_option"
        private const val KEY_COMPETITION_PLAYER_POSITION_OPTION = "key_competition_player_position_option"
        private const val KEY_COMPETITION_TABLE_SORTING_OPTION = "key_competition_table_sorting_option"
        /**
         * %s is replaced with a competition id by getDataKeyForCalriVikBannerClosed, giving one
         * key per competition.
         */
        private const val KEY_TICKET_SHOP_BANNER_CLOSED_FORMAT = "KEY_TICKET_SHOP_BANNER_CLOSED_FORMAT_%s"
        private const val KEY_LEAGUE_IDS = "key_user_league_ids"
        private const val KEY_RANKING_SORTING_OPTION = "krso"
        private const val KEY_TRANSFER_PLAYER_FILTER_OPTION = "key_transfer_player_filter_option"
        private const val KEY_PLAYER_SQUAD_STATS_OPTION = "kpsso"
        private const val KEY_SHOW_PURCHASE_EXPIRE_DIALOG = "key_show_purchase_expire_dialog"
        private const val KEY_SHOW_ONBOARDING_SCREEN = "key_show_onboarding_screen"
        private const val KEY_DISPLAY_SETTINGS = "key_display_mode"
        private const val KEY_LAST_DAILY_BONUS_COLLECT_DATE = "key_last_daily_bonus_collect_date"
        const val KEY_APP_CURRENT_VERSION = "key_app_current_version"
        const val KEY_BASE_ONBOARDING_TOUR_COMPLETED = "key_base_onboarding_tour_completed"
        const val KEY_LINEUP_ONBOARDING_TOUR_COMPLETED = "key_lineup_onboarding_tour_completed"
        const val KEY_LINEUP_ONBOARDING_TOUR_DATA = "key_lineup_onboarding_tour_data"
        const val KEY_RANKING_ONBOARDING_DISMISSED = "key_ranking_onboarding_dismissed"
        private const val KEY_CURRENT_COMPETITION_ID = "kcci"
        private const val KEY_CURRENT_COMPETITION_NAME = "kccn"
        private const val KEY_CURRENT_COMPETITION_TYPE = "kcct"
        private const val KEY_CURRENT_LEAGUE = "kcl"
        private const val KEY_CURRENT_LEAGUE_COMPETITION = "kclc"
        private const val KEY_TRANSFER_MARKET_SORTING_OPTION = "key_transfer_market_sorting_option_new"
        private const val KEY_CURRENT_LEAGUE_NAME = "key_current_league_name"
        private const val KEY_ACTIVE_CHALLENGE_ID = "KEY_ACTIVE_CHALLENGE_ID"
        private const val KEY_ACTIVE_CHALLENGE_NAME = "KEY_ACTIVE_CHALLENGE_NAME"
        private const val KEY_ACTIVE_CHALLENGE_TYPE = "KEY_ACTIVE_CHALLENGE_TYPE"
        private const val KEY_ACTIVE_CHALLENGE_COMPETITION_ID = "KEY_ACTIVE_CHALLENGE_COMPETITION_ID"
        private const val KEY_ACTIVE_CHALLENGE_LEAGUE_ID = "KEY_ACTIVE_CHALLENGE_LEAGUE_ID"
        private const val KEY_ACTIVE_CHALLENGE_IMAGE = "KEY_ACTIVE_CHALLENGE_IMAGE"
        private const val KEY_ACTIVE_CHALLENGE_GROUPS_ENABLED = "kacge"
        private const val KEY_PUBNUB_SUBSCRIPTION = "key_pubnub_subscription"
        private const val KEY_API_URL_FOR_TESTING = "api_url_for_testing"
        private const val KEY_FILES_URL_FOR_TESTING = "files_url_for_testing"
        private const val KEY_PUSH_WITH_DEEPLINK_RECEIVED = "pwdlr"
        private const val KEY_PUSH_REGISTRATION_ID = "key_push_registration_id"
        private const val KEY_IMAGES_CACHE_INVALIDATE_TIMESTAMP = "KEY_IMAGES_CACHE_INVALIDATE_TIMESTAMP"
        /**
         * Used as the complete key name, with nothing appended; the user ids go into the value
         * instead, as saveTrialPeriodShown builds it.
         */
        private const val TRIAL_PERIOD_INFO_SHOWN = "trial_period_info_shown_"
        private const val TRIAL_EXPIRY_INFO_SHOWN = "trial_expiry_info_shown_"
        private const val USER_DISMISSED_PUSH_BANNER_COUNT = "user_dismissed_push_banner_count"
        private const val USER_DISMISSED_PUSH_BANNER_TIMESTAMP = "user_dismissed_push_banner_timestamp"
        private const val KEY_SHOW_APP_RATING = "ksar"
        private const val KEY_REVIEW_WAS_SHOWN = "krws"
        private const val KEY_RATING_CLOSED_DATE = "krcd"

        private const val EMPTY_HASH_MAP = "{\"items\":[]}"
    }
}
