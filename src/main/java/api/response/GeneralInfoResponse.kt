/*
 * Holds the general-information payload that Gson builds from JSON: the error code and message,
 * competition and service-client settings, links to rules, privacy, terms, points table, support
 * and social channels, and ad, tutorial, cache-invalidation and app-rating settings. Each
 * SerializedName binds a short JSON key to a readable property, so a property can be renamed
 * freely, but the annotation string must still match the key in the response.
 */
package api.response

import com.google.gson.annotations.SerializedName
import app.model.CompetitionConfiguration
import app.model.ServiceClientConfigurationData
import app.model.SquadOnboardingTutorialData

/**
 * Every property is nullable, so a key missing from the JSON leaves null and callers must check
 * each value before use. The list fields can also be null rather than empty. Only
 * lastLiveConfigUpdate has a default, which applies when Kotlin code builds the object without
 * passing it.
 */
data class GeneralInfoResponse(
        @SerializedName("lis")
        val lmdStartDate: String?,
        @SerializedName("lie")
        val lmdEndDate: String?,
        @SerializedName("err")
        val errorCode: Int?,
        @SerializedName("errMsg")
        val errorMessage: String?,

        @SerializedName("cps")
        val competitionConfigurations: ArrayList<CompetitionConfiguration>?,

        @SerializedName("rsc")
        val serviceClientConfigurationData: ServiceClientConfigurationData?,

        @SerializedName("lcud")
        val lastLiveConfigUpdate: String? = null,
        @SerializedName("rurl")
        val urlRulesAndFAQ: String?,
        @SerializedName("dapurl")
        val urlDataPrivacy: String?,
        @SerializedName("terms")
        val urlTermsConditions: String?,
        @SerializedName("pturl")
        val urlPointsTable: String?,
        @SerializedName("surl")
        val urlSupport: String?,
        @SerializedName("insturl")
        val urlInstagram: String?,
        @SerializedName("fburl")
        val urlFacebook: String?,
        @SerializedName("spurl")
        val urlSpotify: String?,
        @SerializedName("ytburl")
        val urlYoutube: String?,
        @SerializedName("twitchurl")
        val urlTwitch: String?,
        @SerializedName("twitterurl")
        val urlTwitter: String?,
        @SerializedName("disurl")
        val urlDiscord: String?,
        @SerializedName("isfe")
        val isFeedbackVisible: Boolean?,
        @SerializedName("ad")
        val adConfigurationData: AdConfigurationData?,
        @SerializedName("icu")
        val imageCacheUpdateDate: String?,
        @SerializedName("ic")
        val cacheInvalidationItems: ArrayList<CacheItemDescriptorData>?,
        @SerializedName("ts")
        val timestamp: Long?,

        @SerializedName("sobt")
        val squadOnboardingTutorialData: SquadOnboardingTutorialData?,

        @SerializedName("cpi")
        val defaultCompetitionId: String?,

        @SerializedName("sarm")
        val shouldShowAppRatingModule: Boolean?)
