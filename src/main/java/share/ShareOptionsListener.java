package share;

/** What MoreShareOptionsDialog hands back: the picture is to go out by e-mail or be saved. */
public interface ShareOptionsListener {
    void onForwardWithEmail();

    void onSaveImage();
}
