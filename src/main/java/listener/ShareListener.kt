package listener

/**
 * The share targets of ShareMenuView's four buttons, in button order: Facebook, Twitter, the
 * player card, mail.
 */
interface ShareListener {
    fun onFacebookShare()
    fun onTwitterShare()
    fun onPlayerShare()
    fun onMailShare()
    fun showDialog()
    fun onImageSaved()
}
