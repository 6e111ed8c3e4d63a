/*
 * Int codes matched against FeedItem.getType. The numbering has gaps, and 500 to 502 mark ad
 * entries, so values without a constant must be handled by callers.
 */
package com.jalnetix.bundesliga.data.model;

public class FeedType {
    public static final int NEWS = 1;
    public static final int NEW_PLAYER_ON_TM = 3;
    public static final int USER_JOINED_LEAGUE = 5;
    public static final int USER_LEFT_LEAGUE = 13;
    /**
     * V2 variants sit beside their older codes, for example NEWS is 1 and NEWS_V2 is 16.
     */
    public static final int TRANSFER_V2 = 15;
    public static final int NEWS_V2 = 16;
    public static final int MATCH_DAY_SUMMARY_V2 = 17;
    public static final int CHALLENGE_SUMMARY = 19;
    public static final int CHAMPIONSHIP_CHALLENGE_SUMMARY = 20;
    public static final int CHAMPIONSHIP_CHALLENGE_MD_SUMMARY = 21;
    public static final int TYPE_ADDAPPTR_ADS = 500;
    public static final int TYPE_GOOGLE_ADS = 501;
    public static final int TYPE_MELSADEX_ADS = 502;
}
