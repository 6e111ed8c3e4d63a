/*
 * Binds the squad line-up layout. It holds four RecyclerViews named for goalkeeper, defenders,
 * midfielders and forwards, plus image views and a line view. inflate creates the layout and
 * passes its root to bind; bind resolves eight children in a fixed order and constructs the
 * binding only when all are present. The binding only exposes the lists, and their adapters and
 * layout managers are left to the caller.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

public final class SquadLineUpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bottomGoalImageView;

  @NonNull
  public final ImageView circleImageView;

  /**
   * None of the four lists has an adapter or layout manager set by this class.
   */
  @NonNull
  public final RecyclerView defendersList;

  @NonNull
  public final RecyclerView forwardsList;

  @NonNull
  public final RecyclerView goalkeeperList;

  /**
   * Typed as plain View, so any view class under line_view is accepted.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final RecyclerView midfieldersList;

  @NonNull
  public final ImageView topGoalImageView;

  private SquadLineUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bottomGoalImageView, @NonNull ImageView circleImageView,
      @NonNull RecyclerView defendersList, @NonNull RecyclerView forwardsList,
      @NonNull RecyclerView goalkeeperList, @NonNull View lineView,
      @NonNull RecyclerView midfieldersList, @NonNull ImageView topGoalImageView) {
    this.rootView = rootView;
    this.bottomGoalImageView = bottomGoalImageView;
    this.circleImageView = circleImageView;
    this.defendersList = defendersList;
    this.forwardsList = forwardsList;
    this.goalkeeperList = goalkeeperList;
    this.lineView = lineView;
    this.midfieldersList = midfieldersList;
    this.topGoalImageView = topGoalImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SquadLineUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null when attachToParent is false; with true, addView is called on it directly
    // and a null parent would throw.
    View root = inflater.inflate(R.layout.layout_squad_line_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SquadLineUpBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // No separate layout field is kept here; the root is exposed only through getRoot.
    missingId: {
      id = R.id.bottom_goal_image_view;
      ImageView bottomGoalImageView = ViewBindings.findChildViewById(rootView, id);
      if (bottomGoalImageView == null) {
        break missingId;
      }

      id = R.id.circle_image_view;
      ImageView circleImageView = ViewBindings.findChildViewById(rootView, id);
      if (circleImageView == null) {
        break missingId;
      }

      id = R.id.defenders_list;
      RecyclerView defendersList = ViewBindings.findChildViewById(rootView, id);
      if (defendersList == null) {
        break missingId;
      }

      id = R.id.forwards_list;
      RecyclerView forwardsList = ViewBindings.findChildViewById(rootView, id);
      if (forwardsList == null) {
        break missingId;
      }

      id = R.id.goalkeeper_list;
      RecyclerView goalkeeperList = ViewBindings.findChildViewById(rootView, id);
      if (goalkeeperList == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.midfielders_list;
      RecyclerView midfieldersList = ViewBindings.findChildViewById(rootView, id);
      if (midfieldersList == null) {
        break missingId;
      }

      id = R.id.top_goal_image_view;
      ImageView topGoalImageView = ViewBindings.findChildViewById(rootView, id);
      if (topGoalImageView == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes only here, after all eight lookups, so a root of
      // another type surfaces as ClassCastException only once every child exists.
      return new SquadLineUpBinding((ConstraintLayout) rootView, bottomGoalImageView,
          circleImageView, defendersList, forwardsList, goalkeeperList, lineView, midfieldersList,
          topGoalImageView);
    }
    // A layout lacking midfielders_list but having all the others breaks at the seventh lookup,
    // and the message names that ID in package:id/midfielders_list form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
