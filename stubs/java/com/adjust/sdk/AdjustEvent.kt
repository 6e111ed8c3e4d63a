// Stand-in for the Adjust attribution SDK (not on Maven Central): an event named by its token.
package com.adjust.sdk

class AdjustEvent(val eventToken: String)
