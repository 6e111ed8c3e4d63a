/*
 * Wraps one inflated layout tree and pulls out two child views, a MaterialButton and a
 * RecyclerView, so callers reach them as fields instead of repeated id lookups. Both inflate
 * overloads end in bind, which checks every required id and either builds the binding or throws,
 * so an instance never holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.jalnetix.bundesliga.R;

/**
 * Holds the views of layout_switch_league_info as SwitchLeagueActivity and SwitchLeagueShowInfoIcon read them.
 */
public final class SwitchLeagueInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton infoTitle;

  @NonNull
  public final RecyclerView recyclerView;

  private SwitchLeagueInfoBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton infoTitle,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.infoTitle = infoTitle;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchLeagueInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToParent false and adds the root itself afterwards; a true flag
   * with a null parent fails at parent.addView.
   */
  @NonNull
  public static SwitchLeagueInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_switch_league_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchLeagueInfoBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so that after a break it names the view that was
    // missing; with info_title present but recycler_view absent, it still holds R.id.recycler_view
    // when the exception is built.
    int id;
    missingId: {
      id = R.id.info_title;
      MaterialButton infoTitle = ViewBindings.findChildViewById(rootView, id);
      if (infoTitle == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new SwitchLeagueInfoBinding((ConstraintLayout) rootView, infoTitle, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
