// Stand-in for the RTB SDK's banner view; only its loader delegate type is used here: the banner
// view is what a BannerAdLoader reports to.
package com.rtb.sdk

import app.rtb.BannerAdLoaderDelegate

class RTBBannerView {
    interface LoaderDelegate : BannerAdLoaderDelegate
}
