// Stand-in for the mediation SDK (not served here): the consent string versions it reads.
package com.taltator.addapptr.internal

class ConsentImplementation {
    enum class ConsentStringVersion { CONSENT_VERSION_1, CONSENT_VERSION_2 }
}
