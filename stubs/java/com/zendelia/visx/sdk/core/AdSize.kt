// Stand-in for the in-app ad SDK's AdSize: a size in dp and the format it is for.
package com.zendelia.visx.sdk.core

import android.util.Size

class AdSize(val size: Size, val format: AdFormat) {
    companion object {
        @JvmField
        val INTERSTITIAL = AdSize(Size(0, 0), AdFormat.INTERSTITIAL)
    }
}
