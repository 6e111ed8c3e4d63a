// Stand-in for the banner network SDK (not served here): the reward of a watched video.
package com.soltebex.models

class MAdvertiseVideoReward(val type: String, val amount: Int)
