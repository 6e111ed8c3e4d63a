package ads

import adunits.BannerUnit

/**
 * The banner slots of the older screens, each backed by the ad unit of the same slot in
 * [BannerUnit]; id and size come from there.
 */
enum class AdPlacement(private val unit: BannerUnit) {
    PREMIUM_BANNER_PLAYER_PROFILE(BannerUnit.PremiumBannerSlimPlayerProfile),
    PREMIUM_BANNER_TRANSFERS(BannerUnit.PremiumBannerTransfers);

    val placementId: String get() = unit.unitId
    val width: Int get() = unit.width
    val height: Int get() = unit.height
}
