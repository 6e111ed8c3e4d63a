package callbacks

import com.jalnetix.bundesliga.data.model.User

/** Told when a user dialog's change reached the server. */
fun interface UserUpdateListener {
    fun onUserUpdated(user: User)
}
