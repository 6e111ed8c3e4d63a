/*
 * Lists the ad slots, each pairing an ad unit path with a width and a height.
 */
package adunits

enum class BannerUnit(
    val unitId: String,
    val width: Int,
    val height: Int
) {
    /**
     * Full banners use 360 by 120 and slim banners use 360 by 80. The interstitial is the only
     * larger entry, at 400 by 600.
     */
    PremiumBannerBase(
        "/00000000000/KB4_Premium-Banner/KB4_Premium-Banner_Base",
        360,
        120
    ),
    PremiumInterstitialPlayerProfile(
        "/00000000000/KB4_Premium-Interstitial_Player-Profile/KB4_Premium-Interstitial_Player-Profile",
        400,
        600
    ),
    PremiumBannerSlimPlayerProfile(
        "/00000000000/KB4_Premium-Banner-Slim/KB4_Premium-Banner-Slim_Player-Profile-Dashboard",
        360,
        80
    ),
    PremiumBannerTransfers(
        "/00000000000/KB4_Premium-Banner/KB4_Premium-Banner_Transfers",
        360,
        120
    ),
    PremiumBannerActivities(
        "/00000000000/KB4_Premium-Banner/KB4_Premium-Banner_Activities",
        360,
        120
    ),
    /**
     * The constant's name does not match the last segment of its path; only the path string is
     * passed on as unitId.
     */
    PremiumBannerCompetitionPlayers(
        "/00000000000/KB4_Premium-Banner/KB4_Premium-Banner_Top-Players",
        360,
        120
    ),
    /**
     * This entry lacks "Slim" in its name but uses the slim path and the 80 height.
     */
    PremiumBannerSquad(
        "/00000000000/KB4_Premium-Banner-Slim/KB4_Premium-Banner-Slim_Squad",
        360,
        80
    ),
    PremiumBannerSlimManagerProfile(
        "/00000000000/KB4_Premium-Banner-Slim/KB4_Premium-Banner-Slim_Manager-Profile",
        360,
        80
    ),
    PremiumBannerSlimFixtures(
        "/00000000000/KB4_Premium-Banner-Slim/KB4_Premium-Banner-Slim_Fixtures",
        360,
        80
    )
}
