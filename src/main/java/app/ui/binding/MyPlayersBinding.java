/*
 * Gives typed access to the views of the my-players screen: a list, an empty-state view and a back
 * button. inflate builds the tree and passes it to bind. bind finds each child by ID in the order
 * list, empty view, back button, and stops at the first one absent. That missing ID is turned into
 * a named NullPointerException. Otherwise a binding is returned whose getRoot is the top
 * ConstraintLayout.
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

/**
 * Holds the views of activity_my_players as TransfersMyPlayersNewActivity reads them.
 */
public final class MyPlayersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View emptyView;

  @NonNull
  public final ImageView backButton;

  private MyPlayersBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView, @NonNull View emptyView, @NonNull ImageView backButton) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
    this.backButton = backButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyPlayersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes false to the inflater and attaches manually afterward. So with
   * attachToParent true the root is added as the last child of parent, which must not be null in
   * that case.
   */
  @NonNull
  public static MyPlayersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_players, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyPlayersBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order only decides which ID is reported. If both recycler_view and back_button
    // are missing, the message names recycler_view, because it is checked first and the block is
    // left at once.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.back_button;
      // findChildViewById is generic, so the ImageView type comes from this assignment. A view
      // with this ID that is not an ImageView raises ClassCastException here rather than the
      // missing-ID exception.
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      return new MyPlayersBinding((ConstraintLayout) rootView, recyclerView, emptyView, backButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
