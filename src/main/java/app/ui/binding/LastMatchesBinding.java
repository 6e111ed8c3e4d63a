/*
 * Binds a ConstraintLayout that holds five slot views, one per recent match. Each slot is kept as
 * a plain View, so callers handle it without a more specific type. inflate feeds its result to
 * bind, and bind returns a binding only after all five ids resolve.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

public final class LastMatchesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields are declared in alphabetical order of name, so the order here is fifth, first, fourth,
   * second, third rather than match order.
   */
  @NonNull
  public final View fifthMatchLayout;

  @NonNull
  public final View firstMatchLayout;

  @NonNull
  public final View fourthMatchLayout;

  @NonNull
  public final View secondMatchLayout;

  @NonNull
  public final View thirdMatchLayout;

  private LastMatchesBinding(@NonNull ConstraintLayout rootView,
      @NonNull View fifthMatchLayout, @NonNull View firstMatchLayout,
      @NonNull View fourthMatchLayout, @NonNull View secondMatchLayout,
      @NonNull View thirdMatchLayout) {
    this.rootView = rootView;
    this.fifthMatchLayout = fifthMatchLayout;
    this.firstMatchLayout = firstMatchLayout;
    this.fourthMatchLayout = fourthMatchLayout;
    this.secondMatchLayout = secondMatchLayout;
    this.thirdMatchLayout = thirdMatchLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LastMatchesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the inflated root. A true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.layout_performance_last_matches, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LastMatchesBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the first missing one.
    int id;
    missingId: {
      // fifth is checked before first, so a layout lacking both first_match_layout and
      // fifth_match_layout reports fifth_match_layout in the exception.
      id = R.id.fifth_match_layout;
      View fifthMatchLayout = ViewBindings.findChildViewById(rootView, id);
      if (fifthMatchLayout == null) {
        break missingId;
      }

      id = R.id.first_match_layout;
      View firstMatchLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstMatchLayout == null) {
        break missingId;
      }

      id = R.id.fourth_match_layout;
      View fourthMatchLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourthMatchLayout == null) {
        break missingId;
      }

      id = R.id.second_match_layout;
      View secondMatchLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondMatchLayout == null) {
        break missingId;
      }

      id = R.id.third_match_layout;
      View thirdMatchLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdMatchLayout == null) {
        break missingId;
      }

      // Constructor arguments follow the same alphabetical order. All five share the View type, so
      // swapping two of them would still compile but bind the wrong slot.
      return new LastMatchesBinding((ConstraintLayout) rootView, fifthMatchLayout, firstMatchLayout,
          fourthMatchLayout, secondMatchLayout, thirdMatchLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
