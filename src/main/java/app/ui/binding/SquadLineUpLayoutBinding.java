/*
 * Binds the squad line-up layout, which holds four RecyclerViews, one for each of forwards,
 * midfielders, defenders and goalkeepers. bind checks the four ids from forwards down to
 * goalkeepers and throws with the name of the first one missing. Since every field has the same
 * type, positions are told apart only by the ids used in bind and the argument order of the
 * constructor.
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
import com.jalnetix.bundesliga.R;

/**
 * Holds the views of layout_squad_line_up_layout as SquadLineUpLayout reads them.
 */
public final class SquadLineUpLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The four recyclers are separate views, so each needs its own adapter and layout manager set by
   * the code that uses the binding.
   */
  @NonNull
  public final RecyclerView forwardsRecycler;

  @NonNull
  public final RecyclerView midfieldersRecycler;

  @NonNull
  public final RecyclerView defendersRecycler;

  @NonNull
  public final RecyclerView goalkeepersRecycler;

  /**
   * Four RecyclerView parameters in a row; an argument out of order would compile and show one
   * position's list in another's slot.
   */
  private SquadLineUpLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView forwardsRecycler, @NonNull RecyclerView midfieldersRecycler, @NonNull RecyclerView defendersRecycler, @NonNull RecyclerView goalkeepersRecycler) {
    this.rootView = rootView;
    this.forwardsRecycler = forwardsRecycler;
    this.midfieldersRecycler = midfieldersRecycler;
    this.defendersRecycler = defendersRecycler;
    this.goalkeepersRecycler = goalkeepersRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SquadLineUpLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SquadLineUpLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; the view is added to it below only on request.
    View root = inflater.inflate(R.layout.layout_squad_line_up_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SquadLineUpLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A layout lacking both midfielders_recycler and goalkeepers_recycler reports only
      // midfielders_recycler, because the lookup stops at the first gap.
      id = R.id.forwards_recycler;
      RecyclerView forwardsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (forwardsRecycler == null) {
        break missingId;
      }

      id = R.id.midfielders_recycler;
      RecyclerView midfieldersRecycler = ViewBindings.findChildViewById(rootView, id);
      if (midfieldersRecycler == null) {
        break missingId;
      }

      id = R.id.defenders_recycler;
      RecyclerView defendersRecycler = ViewBindings.findChildViewById(rootView, id);
      if (defendersRecycler == null) {
        break missingId;
      }

      id = R.id.goalkeepers_recycler;
      RecyclerView goalkeepersRecycler = ViewBindings.findChildViewById(rootView, id);
      if (goalkeepersRecycler == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException, even though
      // all four recyclers were found.
      return new SquadLineUpLayoutBinding((ConstraintLayout) rootView, forwardsRecycler, midfieldersRecycler, defendersRecycler, goalkeepersRecycler);
    }
    // The name of the failing id goes into the exception message, so the log names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
