package api.response

import app.annotations.JsonKey
import app.model.CompetitionConfiguration
import app.model.ServiceClientConfigurationData
import app.model.SquadOnboardingTutorialData

data class GeneralInfoResponse(
        @JsonKey("lis")
        val lmdStartDate: String?,
        @JsonKey("lie")
        val lmdEndDate: String?,
        @JsonKey("err")
        val errorCode: Int?,
        @JsonKey("errMsg")
        val errorMessage: String?,

        @JsonKey("cps")
        val competitionConfigurations: ArrayList<CompetitionConfiguration>?,

        @JsonKey("rsc")
        val serviceClientConfigurationData: ServiceClientConfigurationData?,

        @JsonKey("lcud")
        val lastLiveConfigUpdate: String? = null,
        @JsonKey("rurl")
        val urlRulesAndFAQ: String?,
        @JsonKey("dapurl")
        val urlDataPrivacy: String?,
        @JsonKey("terms")
        val urlTermsConditions: String?,
        @JsonKey("pturl")
        val urlPointsTable: String?,
        @JsonKey("surl")
        val urlSupport: String?,
        @JsonKey("insturl")
        val urlInstagram: String?,
        @JsonKey("fburl")
        val urlFacebook: String?,
        @JsonKey("spurl")
        val urlSpotify: String?,
        @JsonKey("ytburl")
        val urlYoutube: String?,
        @JsonKey("twitchurl")
        val urlTwitch: String?,
        @JsonKey("twitterurl")
        val urlTwitter: String?,
        @JsonKey("disurl")
        val urlDiscord: String?,
        @JsonKey("isfe")
        val isFeedbackVisible: Boolean?,
        @JsonKey("ad")
        val adConfigurationData: AdConfigurationData?,
        @JsonKey("icu")
        val imageCacheUpdateDate: String?,
        @JsonKey("ic")
        val cacheInvalidationItems: ArrayList<CacheItemDescriptorData>?,
        @JsonKey("ts")
        val timestamp: Long?,

        @JsonKey("sobt")
        val squadOnboardingTutorialData: SquadOnboardingTutorialData?,

        @JsonKey("cpi")
        val defaultCompetitionId: String?,

        @JsonKey("sarm")
        val shouldShowAppRatingModule: Boolean?)
