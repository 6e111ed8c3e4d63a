package firebase

import chat2.ChatTokenViewModel
import chat3.ChatRepository
import com.jalnetix.bundesliga.App

/** Signs the logged-in manager in to the chat's Firebase with the stored chat token. */
class FirebaseUserLoginViewModel :
    ChatTokenViewModel(App.instance.component.get(ChatRepository::class.java), App.instance.component.datastoreHelper()) {
    fun loginUser() = loginUserToFirebase {}

    /** After a sign-up the chat sign-in starts over with the new manager's token. */
    fun clearState() = loginUser()
}
