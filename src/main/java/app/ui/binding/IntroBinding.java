/*
 * Binds activity_intro, whose ConstraintLayout root must contain two TextViews, general_info_text
 * and countdown_text. inflate creates the tree and defers to bind. bind finds both children by id
 * before building the binding, and otherwise throws a NullPointerException naming the missing one.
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
 * Holds the views of activity_intro as GetTeamIntroActivity reads them.
 */
public final class IntroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView generalInfoText;

  @NonNull
  public final TextView countdownText;

  private IntroBinding(@NonNull ConstraintLayout rootView, @NonNull TextView generalInfoText, @NonNull TextView countdownText) {
    this.rootView = rootView;
    this.generalInfoText = generalInfoText;
    this.countdownText = countdownText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container, and the caller has
    // to add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntroBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.general_info_text;
      TextView generalInfoText = ViewBindings.findChildViewById(rootView, id);
      if (generalInfoText == null) {
        break missingId;
      }

      id = R.id.countdown_text;
      TextView countdownText = ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }

      // Reached only after both lookups succeed. The root is cast without a check, so a layout
      // whose top element is not a ConstraintLayout fails here.
      return new IntroBinding((ConstraintLayout) rootView, generalInfoText, countdownText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
