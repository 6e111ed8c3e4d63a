/*
 * Each invocation passes the captured message to the captured activity's showMessage.
 */
package com.jalnetix.bundesliga.modules.main.navigation.overview.view

class ShowMessageAction(private val activity: MainNavigationActivity, private val message: String): () -> Unit {

    override fun invoke() = activity.showMessage(message)
}
