package app.enums

/**
 * Ad content types.
 *
 * dataType, -> any object which needs to be created
 * googleAd, -> ad from google
 * graviteAdUnit -> ad from gravite!
 * sponsor -> sponsor
 */
@Suppress("MagicNumber")
enum class AdContentType(val type: Int) {
    /**
     * Codes run from 0 to 3 and differ from AdItemType, where 1 is PLAYER_POSITION_TYPE.
     */
    DATA_TYPE(0),

    GOOGLE_AD_TYPE(1),

    GRAVITE_AD_TYPE(2),

    SPONSOR_TYPE(3)
}
