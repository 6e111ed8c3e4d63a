/*
 * Names the app's screens for tracking. Each constant carries the exact string to report in
 * eventName, so renaming a constant leaves the reported name unchanged, while editing a string
 * changes what gets recorded. The constants are grouped by app area in this order: settings,
 * leagues and activities, transfers, squad and rankings, the centers and live pitch, profiles,
 * competitions, base, news and chat, onboarding, upselling, and finally challenges.
 */
package app.enums

/** all connected tracking screen names */
@Suppress("MagicNumber")
enum class TrackingScreen (val eventName : String){
    /**
     * Settings screens. The delete-account and password screens sit under the account settings
     * entry.
     */
    GENERAL_SETTINGS("Screen General Settings"),
    DISPLAY_SETTINGS("Screen Display Settings"),
    ACCOUNT_SETTINGS("Screen Account Settings"),
    DELETE_ACCOUNT("Screen Delete Account"),
    PASSWORD_SETTINGS("Screen Password Settings"),
    NOTIFICATION_SETTINGS("Screen Notification Settings"),
    TICKET_SHOP_OVERVIEW("Screen Ticket Shop Overview"),
    /**
     * League hub, league management and invitation screens, followed by the activity feed and its
     * detail view.
     */
    LEAGUE_HUB("Screen League Hub"),
    INVITE_FRIENDS("Screen Invite Friends"),
    LEAGUE_OPTIONS("Screen League Options"),
    ADD_GAME("Screen Add Game"),
    CREATE_LEAGUE("Screen Create League"),
    LEAGUE_INVITATION("Screen League Invitation"),
    ACTIVITIES_FEED("Screen Activities"),
    ACTIVITY_DETAILS("Screen Activity Details"),
    /**
     * Transfer market screens: listing and buying a player, the buy, sell and own-bid lists,
     * sorting, and budget info.
     */
    LIST_PLAYER("Screen List Player"),
    TRANSFERS_BUY_PLAYER("Screen Transfers Buy Player"),
    TRANSFERS_LIST_PLAYER("Screen Transfers List Player"),
    SELL_PLAYER("Screen Sell Player"),
    BUY_LIST("Screen Transfers Buy List"),
    SELL_LIST("Screen Transfers Sell List"),
    MY_BIDS_LIST("Screen Transfers My Bids List"),
    TRANSFERS_SORTING("Screen Transfers Sorting"),
    TRANSFERS_BUDGET_INFO("Screen Transfers Budget Info"),
    /**
     * Squad, lineup and ranking screens. The ranking strings write "Matchday" as one word, while
     * the constant uses MATCH_DAY.
     */
    SQUAD("Screen Squad"),
    LINEUP("Screen Lineup"),
    SQUAD_STATISTICS("Screen Squad Statistics"),
    RANKING_MATCH_DAY("Screen Ranking Matchday"),
    RANKING_SEASON("Screen Ranking Season"),
    RANKING_HISTORY("Screen Ranking History"),
    /**
     * Team, player and club centers, then the live pitch and its screenshot view.
     */
    TEAM_CENTER("Screen Team Center"),
    PLAYER_CENTER("Screen Player Center"),
    CLUB_CENTER("Screen Club Center"),
    LIVE_PITCH("Screen Live Pitch"),
    LIVE_PITCH_SCREENSHOT("Screen Live Pitch Screenshot"),
    ADMIN_SETTINGS("Screen Admin Settings"),
    CLUB_PROFILE("Screen Club Profile"),
    /**
     * Manager profile tabs. Each string extends the parent profile's string with the tab name.
     */
    MANAGER_PROFILE("Screen Manager Profile"),
    MANAGER_PROFILE_OVERVIEW("Screen Manager Profile Overview"),
    MANAGER_PROFILE_SQUAD("Screen Manager Profile Squad"),
    MANAGER_PROFILE_PERFORMANCE("Screen Manager Profile Performance"),
    MANAGER_PROFILE_TRANSFERS("Screen Manager Profile Transfers"),
    /**
     * Player profile and its tabs, including the buy and sell views.
     */
    PLAYER_PROFILE("Screen Player Profile"),
    PLAYER_PROFILE_OVERVIEW("Screen Player Profile Overview"),
    PLAYER_PROFILE_PERFORMANCE("Screen Player Profile Performance"),
    PLAYER_PROFILE_MARKET_VALUE("Screen Player Profile Market Value"),
    PLAYER_PROFILE_TRANSFER("Screen Player Profile Transfer"),
    PLAYER_PROFILE_BUY("Screen Player Profile Buy"),
    PLAYER_PROFILE_SELL("Screen Player Profile Sell"),
    LEAGUE_PROFILE("Screen League Profile"),
    LEAGUE_PREVIEW("Screen League Preview"),
    BATTLE_DETAILS("Screen Battle Details"),
    ACHIEVEMENTS_GALLERY("Screen Achievements Gallery"),
    ACHIEVEMENT_DETAILS("Screen Achievement Details"),
    /**
     * Competition screens, from the hub down to fixtures, the table, clubs and players.
     */
    COMPETITION_HUB("Screen Competition Hub"),
    COMPETITION_FIXTURES("Screen Competition Fixtures"),
    COMPETITION_FIXTURES_DETAILS("Screen Competition Fixtures Details"),
    COMPETITION_TABLE("Screen Competition Table"),
    COMPETITION_CLUB_PROFILE("Screen Competition Club Profile"),
    COMPETITION_PLAYERS("Screen Competition Players"),
    /**
     * Base screen, news and chat screens.
     */
    BASE("Screen Base"),
    NEWS_ARTICLE("Screen News Article"),
    ALL_NEWS("Screen All News"),
    CHAT_LOBBY("Screen Chat Lobby"),
    LEAGUE_CHAT("Screen League Chat"),
    /**
     * These three strings read "Welcome Screen N" without the leading "Screen ". Every other
     * string in this enum starts with "Screen ".
     */
    ONBOARDING_WELCOME_1("Welcome Screen 1"),
    ONBOARDING_WELCOME_2("Welcome Screen 2"),
    ONBOARDING_WELCOME_3("Welcome Screen 3"),
    ONBOARDING_WELCOME_EXISTING_1("Screen Welcome Existing User 1"),
    ONBOARDING_WELCOME_EXISTING_2("Screen Welcome Existing User 2"),
    ONBOARDING_WELCOME_EXISTING_3("Screen Welcome Existing User 3"),
    ONBOARDING_BASE_1("Screen Base Onboarding 1"),
    ONBOARDING_BASE_2("Screen Base Onboarding 2"),
    ONBOARDING_BASE_3("Screen Base Onboarding 3"),
    ONBOARDING_MANAGER("Screen Manager Onboarding"),
    ONBOARDING_CHALLENGE("Screen Challenge Onboarding"),
    /**
     * Screens for the start and end of the free trial.
     */
    ONBOARDING_FREE_TRIAL_START("Screen Free Trial Start"),
    ONBOARDING_FREE_TRIAL_END("Screen Free Trial End"),
    /**
     * Upselling screens. Each is named "Screen Upselling" followed by the feature it promotes.
     */
    UPSELLING_LIGAINSIDER("Screen Upselling Ligainsider"),
    UPSELLING_LIVE_PITCH("Screen Upselling Live Pitch"),
    UPSELLING_TEAM_CENTER("Screen Upselling Team Center"),
    UPSELLING_PLAYER_CENTER("Screen Upselling Player Center"),
    UPSELLING_CLUB_CENTER("Screen Upselling Club Center"),
    UPSELLING_TOP_PLAYERS("Screen Upselling Top Players"),
    UPSELLING_LEAGUE_LIMIT("Screen Upselling League Limit"),
    UPSELLING_LIVE_CLUB_RANKING("Screen Upselling Live Club Ranking"),
    /**
     * Challenge mode screens: the hub, options, explore, archive and invitation screens, then
     * squad building and player selection.
     */
    CHALLENGE_HUB("Screen Challenge Hub"),
    CHALLENGE_OPTIONS("Screen Challenge Options"),
    CHALLENGE_EXPLORE("Screen Explore Challenges"),
    CHALLENGE_ARCHIVE("Screen Challenge Archive"),
    CHALLENGE_INVITATION("Screen Challenge Invitation"),
    CHALLENGE_PROFILE("Screen Challenge Profile"),
    CHALLENGE_SQUAD("Screen Challenge Squad"),
    CHALLENGE_FORMATIONS("Screen Challenge Formations"),
    CHALLENGE_SELECT_PLAYER("Screen Challenge Select Player"),
    CHALLENGE_PLAYER_SORTING("Screen Challenge Player Sorting"),
    CHALLENGE_CLUB_FILTER("Screen Challenge Club Fiter"),
    CHALLENGE_PLAYER_PROFILE("Screen Player Profile"),
    /**
     * Challenge ranking views: the top-10 list, favorites and sorting.
     */
    CHALLENGE_RANKING_TOP_10("Screen Challenge Ranking Top 10"),
    CHALLENGE_RANKING_FAVORITES("Screen Challenge Ranking Favorites"),
    CHALLENGE_RANKING_SORTING("Screen Challenge Ranking Sorting"),
    /**
     * Manager profiles reached from challenges. The championship one leaves "Challenge" out of its
     * string.
     */
    CHALLENGE_MANAGER_CHALLENGE_PROFILE("Screen Challenge Manager Profile"),
    CHALLENGE_MANAGER_CHAMPIONSHIP_PROFILE("Screen Championship Manager Profile", )

}
