/*
 * Supplies remote-log queue settings, reading file name, capacity and batch size from
 * buildConfigWrapper on every access rather than caching them, while the record class is fixed.
 */
package remote.logging

import config.BuildConfigWrapper
import app.metric.QueueConfig
import com.criteo.publisher.logging.RemoteLogRecords

class RemoteLogQueueConfig(

    private val buildConfigWrapper: BuildConfigWrapper

) : QueueConfig<RemoteLogRecords> {

    /**
     * Computed once per instance; metricClass returns this same class object each time.
     */
    private val recordClass = RemoteLogRecords::class.java

    override val queueFilename: String get() {
        return buildConfigWrapper.remoteLogQueueFilename
    }

    override val capacity: Int get() {
        return buildConfigWrapper.remoteLogQueueCapacity
    }

    override val metricClass: Class<RemoteLogRecords> get() {
        return recordClass
    }

    override val batchSize: Int get() {
        return buildConfigWrapper.remoteLogBatchSize
    }
}
