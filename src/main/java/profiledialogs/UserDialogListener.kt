package profiledialogs

import com.jalnetix.bundesliga.data.model.User

/** Told when a user dialog has saved the user. */
interface UserDialogListener {
    fun onUserSaved(user: User)
}
