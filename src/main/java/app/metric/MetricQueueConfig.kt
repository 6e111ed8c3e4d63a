/*
 * Supplies the metric queue settings: the file name, capacity and batch size are read from
 * BuildConfigWrapper on each access, and the element class is fixed to Metric.
 */
package app.metric

import com.criteo.publisher.csm.Metric
import config.BuildConfigWrapper

open class MetricQueueConfig(
    private val buildConfigWrapper: BuildConfigWrapper
) : QueueConfig<Metric> {

    override val queueFilename: String
        get() {
            return buildConfigWrapper.csmQueueFilename
        }

    override val capacity: Int
        get() {
            return buildConfigWrapper.csmQueueCapacity
        }

    override val metricClass: Class<Metric>
        get() {
            return Metric::class.java
        }

    override val batchSize: Int
        get() {
            return buildConfigWrapper.csmQueueBatchSize
        }
}
