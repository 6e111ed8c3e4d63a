package app.metric

import app.mediation.MediationProfile
import com.criteo.publisher.csm.Metric
import com.criteo.publisher.csm.MetricRequest
import com.criteo.publisher.y2_2
import config.BuildConfigWrapper
import java.io.IOException
import network.SdkApi

/**
 * Background process that sends metrics to CSM.
 */
class MetricSender(
    private val queue: MetricQueue,
    /**
     * API to send metrics to CSM.
     */
    private val api: SdkApi,
    /**
     * Wrapper for BuildConfig fields. Used to retrieve metric configuration.
     */
    private val buildConfigWrapper: BuildConfigWrapper
) : y2_2() {
    @Throws(IOException::class)
    override fun b() {
        // Gather at most theoretically X metric to be sent in one go
        val batch = queue.poll(buildConfigWrapper.csmSendingBatchSize)
        // An empty poll sends no request and re-queues nothing.
        if (batch.isEmpty()) {
            return
        }

        // Starts as the whole batch. Whatever remains when the loop ends, whether it finished or
        // threw, is offered back to the queue.
        val failForGood = batch.toMutableList()
        try {
            for ((metricRequest, metrics) in groupByProfileId(batch)) {
                // Once a request has been sent, its associated metrics are removed from the
                // list of metrics to re-queue.
                api.postMetrics(metricRequest)
                // Removed only after postMetrics returns, so an IOException re-queues this group
                // and all later ones, then still propagates.
                failForGood.removeAll(metrics)
            }
        } finally {
            // If there are metric that we could not send, we re-queue them
            if (failForGood.isNotEmpty()) {
                requeueMetrics(failForGood)
            }
        }
    }

    /**
     * Regroup metric by profile ID and return one [MetricRequest] per profile.
     */
    private fun groupByProfileId(metrics: Collection<Metric>): Map<MetricRequest, Collection<Metric>> {
        val sdkVersion = buildConfigWrapper.sdkVersion
        // Metrics without profile ID are grouped under the fallback profile
        val profileMapping = metrics.groupBy({ it.f() ?: MediationProfile.FALLBACK.profileId },
            { it })

        // Each group becomes one request with its metrics, e.g. three metrics across two profiles
        // give two requests.
        return profileMapping.mapKeys { MetricRequest(it.value, sdkVersion, it.key) }
    }

    private fun requeueMetrics(metrics: Collection<Metric>) {
        metrics.forEach { queue.offer(it) }
    }

}
