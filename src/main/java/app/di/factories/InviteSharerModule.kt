/*
 * Provides the InviteSharer as a BranchInviteSharer built on the App.
 */
package app.di.factories

import com.jalnetix.bundesliga.App
import invite.BranchInviteSharer
import invite.InviteSharer

class InviteSharerModule {

    fun provideStorage(context: App): InviteSharer = BranchInviteSharer(context)
}
