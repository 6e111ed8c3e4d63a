// Stand-in for the RTB SDK's banner size.
package com.rtb.sdk

class BannerSize(val width: Int, val height: Int)
