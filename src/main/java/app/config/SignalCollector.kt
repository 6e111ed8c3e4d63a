package app.config

/**
 * Collector of the DSP adapters' signals for one banner load; the loader keeps one per load.
 */
class SignalCollector
