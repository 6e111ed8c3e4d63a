// Stand-in for the bidding SDK's BuildConfigWrapper (the SDK is not served here): the queue settings
// its metric and remote-log queues read.
package config

class BuildConfigWrapper {
    val csmQueueFilename = "criteo_metrics_queue"
    val csmQueueCapacity = 200
    val csmQueueBatchSize = 10
    val remoteLogQueueFilename = "criteo_remote_logs_queue"
    val remoteLogQueueCapacity = 200
    val remoteLogBatchSize = 10
}
