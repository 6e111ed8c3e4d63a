// Stand-in for the mediation SDK (not served here): its name and version.
package com.taltator.addapptr.internal

object Version {
    const val FULL_NAME = "AATKit"
}
