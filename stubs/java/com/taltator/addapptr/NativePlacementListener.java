// Stand-in for the mediation SDK's native placement listener.
package com.taltator.addapptr;

public interface NativePlacementListener {
    void onHaveAd(Placement placement);
    void onNoAd(Placement placement);
    void onPauseForAd(Placement placement);
    void onResumeAfterAd(Placement placement);
}
