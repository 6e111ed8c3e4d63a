// Stand-in for the banner network SDK (not served here): the layout a native ad must be shown in.
package com.soltebex.views

import android.content.Context
import android.widget.FrameLayout

class MAdvertiseNativeContainer(context: Context) : FrameLayout(context)
