// Stand-in for the in-app ad SDK's ad formats.
package com.zendelia.visx.sdk.core

enum class AdFormat { INLINE, INTERSTITIAL }
