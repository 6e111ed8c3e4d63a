// Stand-in for the in-app ad SDK's modal ad view (a full-size ad view that replaces the container's content).
package com.zendelia.visx.sdk.adview

import android.content.Context
import android.widget.FrameLayout

class ModalAdView(context: Context) : FrameLayout(context)
