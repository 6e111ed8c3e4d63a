// Stand-in for Criteo's CSM metric record (the SDK is not served here): the element type MetricQueue holds.
package com.criteo.publisher.csm

class Metric
