/*
 * Binds the share menu layout, which holds four share buttons typed as TextView and told apart
 * only by position. bind looks them up from first to fourth under the root and builds the binding
 * only when all four exist; otherwise it throws with the name of the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalnetix.bundesliga.R;

/**
 * Holds the views of layout_share_menu as ShareMenuView reads them.
 */
public final class ShareMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The four buttons share one type, so their meaning rests only on the ids first_share_button to
   * fourth_share_button.
   */
  @NonNull
  public final TextView firstShareButton;

  @NonNull
  public final TextView secondShareButton;

  @NonNull
  public final TextView thirdShareButton;

  @NonNull
  public final TextView fourthShareButton;

  private ShareMenuBinding(@NonNull ConstraintLayout rootView, @NonNull TextView firstShareButton, @NonNull TextView secondShareButton, @NonNull TextView thirdShareButton, @NonNull TextView fourthShareButton) {
    this.rootView = rootView;
    this.firstShareButton = firstShareButton;
    this.secondShareButton = secondShareButton;
    this.thirdShareButton = thirdShareButton;
    this.fourthShareButton = fourthShareButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_share_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareMenuBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block: any break skips the return at its end and falls through to the throw below,
    // and the block cannot finish normally because it ends in a return.
    missingId: {
      id = R.id.first_share_button;
      TextView firstShareButton = ViewBindings.findChildViewById(rootView, id);
      if (firstShareButton == null) {
        break missingId;
      }

      id = R.id.second_share_button;
      TextView secondShareButton = ViewBindings.findChildViewById(rootView, id);
      if (secondShareButton == null) {
        break missingId;
      }

      id = R.id.third_share_button;
      TextView thirdShareButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdShareButton == null) {
        break missingId;
      }

      id = R.id.fourth_share_button;
      TextView fourthShareButton = ViewBindings.findChildViewById(rootView, id);
      if (fourthShareButton == null) {
        break missingId;
      }

      // The constructor takes four TextView arguments in a row, so swapping two of them would
      // compile and quietly wire the wrong buttons.
      return new ShareMenuBinding((ConstraintLayout) rootView, firstShareButton, secondShareButton, thirdShareButton, fourthShareButton);
    }
    // Uses the resources of the root view's context to turn the id into a name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
