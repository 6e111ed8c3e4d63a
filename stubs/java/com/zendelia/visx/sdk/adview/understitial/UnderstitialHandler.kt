// Stand-in for the in-app ad SDK's understitial effect handler, which the ad container only keeps.
package com.zendelia.visx.sdk.adview.understitial

class UnderstitialHandler
