/*
 * Gathers four LinearLayout rows of a squad lineup, for forwards, midfields, defenders and
 * goalkeepers, into final fields. inflate builds the layout and passes its root to bind, which
 * looks the rows up in that order and returns a binding only when all four exist; the first absent
 * row ends the search with a NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalnetix.bundesliga.R;

/**
 * Holds the views of layout_live_squad_lineup as LiveSquadLineupView reads them.
 */
public final class LiveSquadLineupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each row field is a LinearLayout, so a row declared as another view type fails in bind with
   * ClassCastException instead of a missing-view error.
   */
  @NonNull
  public final LinearLayout forwards;

  @NonNull
  public final LinearLayout midfields;

  @NonNull
  public final LinearLayout defenders;

  @NonNull
  public final LinearLayout goalkeepers;

  private LiveSquadLineupBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout forwards, @NonNull LinearLayout midfields, @NonNull LinearLayout defenders, @NonNull LinearLayout goalkeepers) {
    this.rootView = rootView;
    this.forwards = forwards;
    this.midfields = midfields;
    this.defenders = defenders;
    this.goalkeepers = goalkeepers;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveSquadLineupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveSquadLineupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to inflate, so the returned view is the layout root even when
    // parent is given; the attach happens separately below.
    View root = inflater.inflate(R.layout.layout_live_squad_lineup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveSquadLineupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.forwards;
      LinearLayout forwards = ViewBindings.findChildViewById(rootView, id);
      if (forwards == null) {
        break missingId;
      }

      id = R.id.midfields;
      LinearLayout midfields = ViewBindings.findChildViewById(rootView, id);
      if (midfields == null) {
        break missingId;
      }

      id = R.id.defenders;
      LinearLayout defenders = ViewBindings.findChildViewById(rootView, id);
      if (defenders == null) {
        break missingId;
      }

      id = R.id.goalkeepers;
      LinearLayout goalkeepers = ViewBindings.findChildViewById(rootView, id);
      if (goalkeepers == null) {
        break missingId;
      }

      // For example, with goalkeepers absent, the fourth lookup returns null, the break skips this
      // line and the message names goalkeepers.
      return new LiveSquadLineupBinding((ConstraintLayout) rootView, forwards, midfields, defenders, goalkeepers);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
