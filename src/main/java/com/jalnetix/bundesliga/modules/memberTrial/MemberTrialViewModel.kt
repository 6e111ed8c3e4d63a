package com.jalnetix.bundesliga.modules.memberTrial

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalnetix.bundesliga.App
import kotlinx.coroutines.launch

/** The member trial offer: once it is shown, the signed-in user is not offered it again. */
class MemberTrialViewModel : ViewModel() {
    fun loadTrial() {
        val store = App.instance.component.datastoreHelper()
        viewModelScope.launch { store.saveTrialPeriodShown(store.currentUser().userId ?: "") }
    }
}
