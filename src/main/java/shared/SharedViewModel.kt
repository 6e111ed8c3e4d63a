package shared

import androidx.lifecycle.ViewModel

/** The older screens' shared view model; the ranking screen only obtains it. */
class SharedViewModel : ViewModel()
