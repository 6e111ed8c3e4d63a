package app.rtb

import app.ads.rtb.RtbResponse

/**
 * What a banner load reports back, each event tagged with the name of the network (or DSP
 * adapter) it came from.
 */
interface BannerAdLoaderDelegate {
    fun onAdLoaded(response: RtbResponse, networkName: String)
    fun onAdFailed(error: String, networkName: String)
    fun onAdOpened(networkName: String)
    fun onAdClosed(networkName: String)
    fun onAdLeftApplication(networkName: String)
}
