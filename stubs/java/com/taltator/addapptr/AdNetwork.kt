// Stand-in for the mediation SDK (not served here): the ad networks whose consent it tracks.
package com.taltator.addapptr

enum class AdNetwork { BLUESTACK }
