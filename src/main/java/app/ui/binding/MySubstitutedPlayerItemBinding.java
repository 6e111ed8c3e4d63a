/*
 * Binds one row of the bench list: a player's image inside a card, status and lined-up icons,
 * name, average points, next opponent and a custom recent-matches layout. Rows are made through
 * inflate, usually with the list as parent and attachToParent false, or by calling bind on a tree
 * that is already inflated. bind checks nine child IDs one after another. It throws on the first
 * absent one, so a binding never holds a null view. The root itself is not looked up; it is the
 * view passed to bind, cast to ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalnetix.bundesliga.R;
import com.jalnetix.bundesliga.ui.custom.PerformanceLastMatchesLayout;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the views of list_item_my_substituted_player: a player on the bench of the lineup, with image, status, name, average points, next opponent and last matches.
 */
public final class MySubstitutedPlayerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout nested inside the root, separate from rootView. getRoot returns the outer
   * layout, not this one.
   */
  @NonNull
  public final ConstraintLayout playerLayout;

  @NonNull
  public final CardView playerImageCard;

  /**
   * CircleImageView from the hdodenhof library, placed inside playerImageCard in the lookup order.
   * Binding fails if the layout declares this ID with a plain ImageView.
   */
  @NonNull
  public final CircleImageView playerImageView;

  @NonNull
  public final ImageView playerStatusImageView;

  @NonNull
  public final ImageView linedUpImageView;

  @NonNull
  public final TextView playerNameTextView;

  @NonNull
  public final TextView playerAveragePointsTextView;

  @NonNull
  public final TextView playerNextOpponentTextView;

  /**
   * The custom layout type is fixed by this field. A layout that puts another view class under
   * drano_zo_last_matches_layout makes bind fail with a ClassCastException.
   */
  @NonNull
  public final PerformanceLastMatchesLayout dranoZoLastMatchesLayout;

  /**
   * Receives views already checked by bind; the argument order here must match the order bind
   * passes them, or fields would swap silently between views of the same type, such as the three
   * TextViews.
   */
  private MySubstitutedPlayerItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout playerLayout, @NonNull CardView playerImageCard, @NonNull CircleImageView playerImageView, @NonNull ImageView playerStatusImageView, @NonNull ImageView linedUpImageView, @NonNull TextView playerNameTextView, @NonNull TextView playerAveragePointsTextView, @NonNull TextView playerNextOpponentTextView, @NonNull PerformanceLastMatchesLayout dranoZoLastMatchesLayout) {
    this.rootView = rootView;
    this.playerLayout = playerLayout;
    this.playerImageCard = playerImageCard;
    this.playerImageView = playerImageView;
    this.playerStatusImageView = playerStatusImageView;
    this.linedUpImageView = linedUpImageView;
    this.playerNameTextView = playerNameTextView;
    this.playerAveragePointsTextView = playerAveragePointsTextView;
    this.playerNextOpponentTextView = playerNextOpponentTextView;
    this.dranoZoLastMatchesLayout = dranoZoLastMatchesLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MySubstitutedPlayerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A list adapter would pass the list as parent with attachToParent false, so the row gets layout
   * params from the list without being added to it.
   */
  @NonNull
  public static MySubstitutedPlayerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_my_substituted_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MySubstitutedPlayerItemBinding bind(@NonNull View rootView) {
    int id;
    // Nine lookups run in the order the fields are declared. The first null breaks out with id
    // still set to that view's ID, and later IDs are never searched.
    missingId: {
      id = R.id.player_layout;
      ConstraintLayout playerLayout = ViewBindings.findChildViewById(rootView, id);
      if (playerLayout == null) {
        break missingId;
      }

      id = R.id.player_image_card;
      CardView playerImageCard = ViewBindings.findChildViewById(rootView, id);
      if (playerImageCard == null) {
        break missingId;
      }

      id = R.id.player_image_view;
      CircleImageView playerImageView = ViewBindings.findChildViewById(rootView, id);
      if (playerImageView == null) {
        break missingId;
      }

      id = R.id.player_status_image_view;
      ImageView playerStatusImageView = ViewBindings.findChildViewById(rootView, id);
      if (playerStatusImageView == null) {
        break missingId;
      }

      id = R.id.lined_up_image_view;
      ImageView linedUpImageView = ViewBindings.findChildViewById(rootView, id);
      if (linedUpImageView == null) {
        break missingId;
      }

      id = R.id.player_name_text_view;
      TextView playerNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (playerNameTextView == null) {
        break missingId;
      }

      id = R.id.player_average_points_text_view;
      TextView playerAveragePointsTextView = ViewBindings.findChildViewById(rootView, id);
      if (playerAveragePointsTextView == null) {
        break missingId;
      }

      id = R.id.player_next_opponent_text_view;
      TextView playerNextOpponentTextView = ViewBindings.findChildViewById(rootView, id);
      if (playerNextOpponentTextView == null) {
        break missingId;
      }

      // The assignment casts the found view to PerformanceLastMatchesLayout. A missing view yields
      // null and the named exception, while a view of the wrong class fails here with
      // ClassCastException.
      id = R.id.drano_zo_last_matches_layout;
      PerformanceLastMatchesLayout dranoZoLastMatchesLayout = ViewBindings.findChildViewById(rootView, id);
      if (dranoZoLastMatchesLayout == null) {
        break missingId;
      }

      return new MySubstitutedPlayerItemBinding((ConstraintLayout) rootView, playerLayout, playerImageCard, playerImageView, playerStatusImageView, linedUpImageView, playerNameTextView, playerAveragePointsTextView, playerNextOpponentTextView, dranoZoLastMatchesLayout);
    }
    // Reached only by a break from the block above. The lookup that succeeds in full returns
    // before this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
