// Stand-in for Google Mobile Ads' AdView, the banner view (see BaseAdView: loads show a placeholder ad).
package com.google.android.gms.ads

import android.content.Context

class AdView(context: Context) : BaseAdView(context)
