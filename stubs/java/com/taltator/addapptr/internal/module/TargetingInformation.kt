// Stand-in for the mediation SDK (not served here): the publisher's keyword and content targeting.
package com.taltator.addapptr.internal.module

class TargetingInformation(
    val keywordTargetingMap: Map<String, List<String>>?,
    val contentTargetingUrl: String?,
)
