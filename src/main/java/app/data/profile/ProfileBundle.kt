package app.data.profile

/**
 * Either part may be null, so check each before use.
 */
class ProfileBundle {
    var profile: UserProfile? = null
    var progress: ProgressInfo? = null
}
