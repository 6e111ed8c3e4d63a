// Stand-in for the mediation SDK's rewarded video listener (a Java interface, so callers choose the reward's nullability).
package com.taltator.addapptr;

public interface RewardedVideoPlacementListener {
    void onNoAd(Placement placement);
    void onHaveAd(Placement placement);
    void onUserEarnedIncentive(Placement placement, AATKitReward reward);
    void onPauseForAd(Placement placement);
    void onResumeAfterAd(Placement placement);
}
