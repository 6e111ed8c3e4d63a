// Stand-in for the ad network's display SDK (not served here): the layouts a native "sashimi" ad comes in.
package com.soltebex.sdk.appsfire.views;

public class SashimiLayout {
    public enum Format { Minimal, Extended }
}
