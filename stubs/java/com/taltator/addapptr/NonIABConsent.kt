// Stand-in for the mediation SDK (not served here): a network's consent outside the IAB framework.
package com.taltator.addapptr

enum class NonIABConsent { OBTAINED, WITHHELD }
