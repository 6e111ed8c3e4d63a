package signals

/**
 * The signals collected from the DSP adapters for one load, the errors met on the way, and
 * whether collection has finished.
 */
class SignalCollector {
    private val signals = HashMap<String, String>()
    private val errors = ArrayList<String?>()
    private var finished = false

    companion object {
        @JvmStatic
        fun getSignals(collector: SignalCollector): Map<String, String> = collector.signals

        @JvmStatic
        fun getErrors(collector: SignalCollector): MutableList<String?> = collector.errors

        @JvmStatic
        fun setFinished(collector: SignalCollector, finished: Boolean) {
            collector.finished = finished
        }
    }
}
