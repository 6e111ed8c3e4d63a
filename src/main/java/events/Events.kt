/*
 * Two view model events: loading on or off, and swipe lock.
 */
package events

import viewmodel.ViewModelEvent

class LoadingStateEvent(val isLoading: Boolean) : ViewModelEvent

class SwipeLockEvent(val isLocked: Boolean) : ViewModelEvent
