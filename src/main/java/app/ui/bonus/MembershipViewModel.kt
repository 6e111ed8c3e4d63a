/*
 * Reports whether the stored current user lacks membership: a missing user counts as a non-member,
 * and only isMember() being true yields false.
 */
package app.ui.bonus

import androidx.lifecycle.ViewModel
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.data.DatastoreHelper

class MembershipViewModel(private val datastore: DatastoreHelper) : ViewModel() {

    init {
        App.instance.component.inject(this)
    }

    fun isNonMember(): Boolean {
        return datastore.currentUser?.isMember() != true
    }
}
