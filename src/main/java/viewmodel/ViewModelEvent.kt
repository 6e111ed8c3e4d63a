package viewmodel

/** An event a view model sends to its screen. */
interface ViewModelEvent
