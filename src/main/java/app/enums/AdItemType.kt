package app.enums

/**
 * Ad Item types.
 *
 * dataType, -> any object which needs to be createed
 * googleAd, -> ad from google
 * graviteAdUnit -> ad from gravite!
 */
@Suppress("MagicNumber")
enum class AdItemType(val type:Int) {
    /**
     * These codes differ from AdContentType, where GOOGLE_AD_TYPE is 1 rather than 2, so do not
     * swap the two enums.
     */
    DATA_TYPE(0), PLAYER_POSITION_TYPE(1), GOOGLE_AD_TYPE(2), GRAVITE_AD_TYPE(3)
}
