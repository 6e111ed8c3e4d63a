package app.metric

import com.criteo.publisher.csm.Metric

/**
 * Queue containing [Metric].
 *
 * @see Queue
 */
interface MetricQueue : Queue<Metric> {

    /**
     * [MetricQueue] implementation that fully delegates to an instance of
     * [Queue].
     */
    class DelegatingMetricQueue(
        private val delegate: Queue<Metric>
    ) : MetricQueue, Queue<Metric> by delegate

}
