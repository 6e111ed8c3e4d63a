// Stand-in for the mediation SDK's ad types.
package com.taltator.addapptr

enum class AdType { NATIVE, REWARDED }
