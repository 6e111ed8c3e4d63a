// Stand-in for the mediation SDK's Placement (the SDK is not served here): what every placement has in common.
package com.taltator.addapptr;

public interface Placement {
    String getName();
}
