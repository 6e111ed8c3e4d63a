package com.jalnetix.bundesliga.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The web links of the general info (points table, rules, support, legal pages, social channels),
 * handed to the base section and its side menu. Any link may be absent.
 */
@Parcelize
data class ConfigUrls(
    val urlPointsTable: String?,
    val urlRulesAndFAQ: String?,
    val urlSupport: String?,
    val urlTermsConditions: String?,
    val urlDataPrivacy: String?,
    val urlInstagram: String?,
    val urlFacebook: String?,
    val urlSpotify: String?,
    val urlYoutube: String?,
    val urlTwitch: String?,
    val urlTwitter: String?,
    val urlDiscord: String?
) : Parcelable
