/*
 * Holds the fields of one ad response as a Serializable value, with value equality, hashing and a
 * text form built from all twelve constructor properties. adCreative, impressionUrl and clickUrl
 * are var and are used by equals and hashCode, so changing one of them also changes the object's
 * equality and hash.
 */
package app.ads.rtb

import java.io.Serializable

// Model of an RTB response
@Suppress("unused")
class RtbResponse(
    /**
     * Placement ID for this response.
     */
    @JvmField val placementId: Int,
    /**
     * Ad content (html)
     */
    @JvmField var adCreative: String,
    /**
     * Advertisement width
     */
    @JvmField val width: Int?,
    /**
     * Advertisement height
     */
    @JvmField val height: Int?,
    /**
     * Deal
     */
    @JvmField val deal: String?,
    /**
     * Cost Per Mille (cost per thousand impressions)
     */
    @JvmField val pricingCpm: Float,
    /**
     * Bidder
     */
    @JvmField val bidder: String?,
    /**
     * Close button delay
     */
    @JvmField val closeButtonDelay: Int,
    /**
     * Impression url for when an impression is triggered
     */
    @JvmField var impressionUrl: String?,
    /**
     * Click-through url
     */
    @JvmField var clickUrl: String?,
    /**
     * Creative Id
     */
    @JvmField val creativeId: String?,
    /**
     * Campaign Id
     */
    @JvmField val campaignId: String?
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RtbResponse) return false

        if (placementId != other.placementId) return false
        if (adCreative != other.adCreative) return false
        if (width != other.width) return false
        if (height != other.height) return false
        if (deal != other.deal) return false
        // compareTo is used here instead of != because, like Float.hashCode, it treats NaN as
        // equal to NaN and 0.0f as different from -0.0f, which keeps equal objects hashing alike.
        if (pricingCpm.compareTo(other.pricingCpm) != 0) return false
        if (bidder != other.bidder) return false
        if (closeButtonDelay != other.closeButtonDelay) return false
        if (impressionUrl != other.impressionUrl) return false
        if (clickUrl != other.clickUrl) return false
        if (creativeId != other.creativeId) return false
        if (campaignId != other.campaignId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = placementId
        // Each step multiplies by 31 and adds the next field's hash, letting Int overflow wrap;
        // for example, placementId 2 and a creative hash of 5 give 31 * 2 + 5 = 67.
        result = 31 * result + adCreative.hashCode()
        // A null width and a width of 0 both add 0, so they hash the same while equals still tells
        // them apart.
        result = 31 * result + (width ?: 0)
        result = 31 * result + (height ?: 0)
        result = 31 * result + (deal?.hashCode() ?: 0)
        result = 31 * result + pricingCpm.hashCode()
        result = 31 * result + (bidder?.hashCode() ?: 0)
        result = 31 * result + closeButtonDelay
        result = 31 * result + (impressionUrl?.hashCode() ?: 0)
        result = 31 * result + (clickUrl?.hashCode() ?: 0)
        result = 31 * result + (creativeId?.hashCode() ?: 0)
        result = 31 * result + (campaignId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The labels read RTBResponse and pricingCPM, not the Kotlin names, and the full creative
        // HTML is included, so this string can be long.
        return "RTBResponse(placementId=$placementId, adCreative=$adCreative, width=$width, " +
                "height=$height, deal=$deal, pricingCPM=$pricingCpm, bidder=$bidder, " +
                "closeButtonDelay=$closeButtonDelay, impressionUrl=$impressionUrl, " +
                "clickUrl=$clickUrl, creativeId=$creativeId, campaignId=$campaignId)"
    }
}
