/*
 * Defines a queue of remote log records whose nested implementation forwards poll, size and offer
 * unchanged to a wrapped queue, so its results are exactly the delegate's.
 */
package remote.logging

import app.metric.Queue
import com.criteo.publisher.logging.RemoteLogRecords

interface RemoteLogQueue : Queue<RemoteLogRecords> {

    /**
     * Holds no state of its own: capacity, ordering and storage all belong to the delegate.
     */
    class DelegatingRemoteLogQueue(

    private val delegate: Queue<RemoteLogRecords>

    ) : RemoteLogQueue {

        override fun poll(max: Int): List<RemoteLogRecords> {
            return delegate.poll(max)
        }

        override fun size(): Int {
            return delegate.size()
        }

        override fun offer(element: RemoteLogRecords): Boolean {
            return delegate.offer(element)
        }
    }
}
