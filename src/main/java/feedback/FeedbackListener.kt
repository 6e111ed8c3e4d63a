package feedback

/**
 * Allow tracking of feedback option clicks and feedback dialog closure.
 */
public interface FeedbackListener{

    public fun onFeedbackClicked()

    /**
     * shouldCloseAd is true only when a reason was selected.
     */
    public fun onDialogClosed(shouldCloseAd : Boolean)
}
