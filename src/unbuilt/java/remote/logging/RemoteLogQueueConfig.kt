package remote.logging

import app.config.BuildConfigWrapper
import app.metric.QueueConfig
import com.criteo.publisher.logging.RemoteLogRecords

/**
 * Queue settings for remote log records. Filename, capacity and batch size are read from build
 * config on every call rather than cached.
 */
class RemoteLogQueueConfig(

    private val buildConfigWrapper: BuildConfigWrapper

) : QueueConfig<RemoteLogRecords> {

    private val recordClass = RemoteLogRecords::class.java

    override fun getQueueFilename(): String {
        return buildConfigWrapper.remoteLogQueueFilename
    }

    override fun getCapacity(): Int {
        return buildConfigWrapper.remoteLogQueueCapacity
    }

    override fun getMetricClass(): Class<RemoteLogRecords> {
        return recordClass
    }

    override fun getBatchSize(): Int {
        return buildConfigWrapper.remoteLogBatchSize
    }
}
