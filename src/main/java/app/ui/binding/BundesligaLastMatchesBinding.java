/*
 * Binds layout_bundesliga_last_matches, whose five ImageView children are exposed as firstMatch
 * through fifthMatch in lookup order. inflate builds the view tree and calls bind, and bind can
 * also be used directly on a tree inflated elsewhere. A binding is created only when all five are
 * found; otherwise bind throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalnetix.bundesliga.R;

/**
 * Holds the views of layout_bundesliga_last_matches as BundesligaLastMatchesView reads them.
 */
public final class BundesligaLastMatchesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView firstMatch;

  @NonNull
  public final ImageView secondMatch;

  @NonNull
  public final ImageView thirdMatch;

  @NonNull
  public final ImageView fourthMatch;

  @NonNull
  public final ImageView fifthMatch;

  /**
   * Stores the root and the five images as given; the fields are final, so a binding always refers
   * to the views it was built with.
   */
  private BundesligaLastMatchesBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView firstMatch, @NonNull ImageView secondMatch, @NonNull ImageView thirdMatch, @NonNull ImageView fourthMatch, @NonNull ImageView fifthMatch) {
    this.rootView = rootView;
    this.firstMatch = firstMatch;
    this.secondMatch = secondMatch;
    this.thirdMatch = thirdMatch;
    this.fourthMatch = fourthMatch;
    this.fifthMatch = fifthMatch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BundesligaLastMatchesBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BundesligaLastMatchesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_bundesliga_last_matches, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BundesligaLastMatchesBinding bind(@NonNull View rootView) {
    // Set before every lookup so the code after the labeled block can report which id broke out.
    // With first and second present but third absent, it ends as R.id.third_match.
    int id;
    missingId: {
      id = R.id.first_match;
      ImageView firstMatch = ViewBindings.findChildViewById(rootView, id);
      if (firstMatch == null) {
        break missingId;
      }

      id = R.id.second_match;
      ImageView secondMatch = ViewBindings.findChildViewById(rootView, id);
      if (secondMatch == null) {
        break missingId;
      }

      id = R.id.third_match;
      ImageView thirdMatch = ViewBindings.findChildViewById(rootView, id);
      if (thirdMatch == null) {
        break missingId;
      }

      id = R.id.fourth_match;
      ImageView fourthMatch = ViewBindings.findChildViewById(rootView, id);
      if (fourthMatch == null) {
        break missingId;
      }

      id = R.id.fifth_match;
      ImageView fifthMatch = ViewBindings.findChildViewById(rootView, id);
      if (fifthMatch == null) {
        break missingId;
      }

      // The cast requires the bound tree's root to be a ConstraintLayout.
      return new BundesligaLastMatchesBinding((ConstraintLayout) rootView, firstMatch, secondMatch, thirdMatch, fourthMatch, fifthMatch);
    }
    // Only reached through a break; turns the stored id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
