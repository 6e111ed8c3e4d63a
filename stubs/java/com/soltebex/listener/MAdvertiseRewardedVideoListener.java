// Stand-in for the banner network SDK (not served here): what a rewarded video reports.
package com.soltebex.listener;

import com.soltebex.models.MAdvertiseVideoReward;

public interface MAdvertiseRewardedVideoListener {
    void onRewardedVideoLoaded();
    void onRewardedVideoCompleted(MAdvertiseVideoReward reward);
    void onRewardedVideoClicked();
    void onRewardedVideoClosed();
    void onRewardedVideoAppeared();
    void onRewardedVideoError(Exception e);
}
