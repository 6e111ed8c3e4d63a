/*
 * Receives view model events, including null ones, from EventDispatcher.dispatchEvent.
 */
package events

import viewmodel.ViewModelEvent

interface EventListener {
    fun postEvent(event: ViewModelEvent?)
}
