// Stand-in for the ad network's display SDK (not served here): viewability measurement; no measurement service is reached
// here, so it only keeps which views are tracked.
package com.soltebex.sdk.perf.viewability;

import android.view.View;

import java.util.HashSet;
import java.util.Set;

public class ViewabilityManager {
    private static final ViewabilityManager INSTANCE = new ViewabilityManager();
    private final Set<View> tracked = new HashSet<>();

    public static ViewabilityManager getInstance() {
        return INSTANCE;
    }

    public void startTracking(View view, View friendlyObstruction) {
        tracked.add(view);
    }

    public void stopTracking(View view) {
        tracked.remove(view);
    }
}
