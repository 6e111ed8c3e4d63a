// Stand-in for Criteo's batch of remote log records (the SDK is not served here): the element type RemoteLogQueue holds.
package com.criteo.publisher.logging

class RemoteLogRecords
