// Stand-in for the in-app ad SDK's request callback, which carries the ad view a request is made for.
package internal.ads.callback

import com.zendelia.visx.sdk.adview.VisxAd

class AdRequestCallback(val adView: VisxAd)
