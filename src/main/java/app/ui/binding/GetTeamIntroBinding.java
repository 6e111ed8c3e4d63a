/*
 * Binds the intro screen's layout, whose root is a ConstraintLayout holding a bordered countdown
 * and two text views, to final fields. The one-argument inflate delegates to the three-argument
 * one, which inflates the layout, attaches it if asked, and calls bind. bind checks each required
 * id in turn and throws with the name of the first one it cannot find.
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
import com.jalnetix.bundesliga.ui.custom.TextViewWithBorder;

/**
 * The fields are final and set once, only from bind, so each instance refers to one fixed view
 * tree.
 */
public final class GetTeamIntroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextViewWithBorder countdown;

  @NonNull
  public final TextView getReadyText;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView teamValueText;

  private GetTeamIntroBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextViewWithBorder countdown, @NonNull TextView getReadyText,
      @NonNull ConstraintLayout container, @NonNull TextView teamValueText) {
    this.rootView = rootView;
    this.countdown = countdown;
    this.getReadyText = getReadyText;
    this.container = container;
    this.teamValueText = teamValueText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GetTeamIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the returned root stays detached and gets no layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GetTeamIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_get_team_intro_v4, parent, false);
    // If this is true, parent must be non-null; addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GetTeamIntroBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one ends in the exception below.
    int id;
    missingId: {
      id = R.id.countdown;
      TextViewWithBorder countdown = ViewBindings.findChildViewById(rootView, id);
      if (countdown == null) {
        break missingId;
      }

      id = R.id.get_ready_text;
      TextView getReadyText = ViewBindings.findChildViewById(rootView, id);
      if (getReadyText == null) {
        break missingId;
      }

      // Filled by casting the root instead of searching, because findChildViewById does not match
      // the view it starts from. So container and getRoot return the same object.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.team_value_text;
      TextView teamValueText = ViewBindings.findChildViewById(rootView, id);
      if (teamValueText == null) {
        break missingId;
      }

      return new GetTeamIntroBinding((ConstraintLayout) rootView, countdown, getReadyText,
          container, teamValueText);
    }
    // id still holds the id of the lookup that failed. For example, if countdown is found but
    // get_ready_text is not, the message names get_ready_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
