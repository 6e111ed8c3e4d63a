// Stand-in for the mediation SDK (not served here): its consent state. No consent manager is set up in the SDK
// here, so it reports that none is required (networks then load as with consent given).
package com.taltator.addapptr.internal

import com.taltator.addapptr.AdNetwork
import com.taltator.addapptr.NonIABConsent

object ConsentHelper {
    @JvmStatic
    fun isConsentRequired(): Boolean = false

    @JvmStatic
    fun getConsentStringVersion(): ConsentImplementation.ConsentStringVersion = ConsentImplementation.ConsentStringVersion.CONSENT_VERSION_2

    @JvmStatic
    fun getConsentForNetwork(network: AdNetwork): NonIABConsent = NonIABConsent.OBTAINED
}
