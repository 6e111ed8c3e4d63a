// Stand-in for PubNub's PNStatus: a connection status report (this stand-in never reports one).
package com.pubnub.api.models.consumer

class PNStatus
