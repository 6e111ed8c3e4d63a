// Stand-in for the ad network's display SDK (not served here): an ad its listeners are told about.
package com.soltebex.sdk.perf.listener;

public interface MNGAd {
}
