// Stand-in for the ad network's display SDK (not served here): told when viewability tracking of a view starts and stops.
package com.soltebex.sdk.perf.viewability;

import android.view.View;

public interface ObstructionListener {
    void onTrackingStart(View view);
    void onTrackingStop(View view);
}
