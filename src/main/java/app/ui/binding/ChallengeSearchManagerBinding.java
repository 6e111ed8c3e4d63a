/*
 * Binds the challenge search manager layout: a ConstraintLayout root with eight required
 * descendants, one of them a RecyclerView held as lannoLorFavoritesList. inflate builds the tree
 * and passes it to bind. bind resolves each child in a fixed order, reuses the root as
 * contentLayout, and throws on the first absent id. As a result, every field of a returned binding
 * is non-null. Fields are assigned once in the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

public final class ChallengeSearchManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIconImageView;

  /**
   * Found under the id challenge_ranking_favorites_list, not under an id that matches this field's
   * name. Renaming that layout id means changing the lookup in bind.
   */
  @NonNull
  public final RecyclerView lannoLorFavoritesList;

  /**
   * Not a child view. bind assigns the root itself here, so contentLayout and getRoot return the
   * same object.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView emptyStateTextView;

  @NonNull
  public final TextView recommendedUsersTextView;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final ImageView searchImageView;

  @NonNull
  public final TextView titleTextView;

  private ChallengeSearchManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backIconImageView, @NonNull RecyclerView lannoLorFavoritesList,
      @NonNull ConstraintLayout contentLayout, @NonNull View dividerView,
      @NonNull TextView emptyStateTextView, @NonNull TextView recommendedUsersTextView,
      @NonNull EditText searchEditText, @NonNull ImageView searchImageView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.backIconImageView = backIconImageView;
    this.lannoLorFavoritesList = lannoLorFavoritesList;
    this.contentLayout = contentLayout;
    this.dividerView = dividerView;
    this.emptyStateTextView = emptyStateTextView;
    this.recommendedUsersTextView = recommendedUsersTextView;
    this.searchEditText = searchEditText;
    this.searchImageView = searchImageView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChallengeSearchManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and the root is attached by hand below.
    // attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_challenge_search_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChallengeSearchManagerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.back_icon_image_view;
      ImageView backIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (backIconImageView == null) {
        break missingId;
      }

      // If this list is absent, the error message names challenge_ranking_favorites_list, which is
      // the id set here.
      id = R.id.challenge_ranking_favorites_list;
      RecyclerView lannoLorFavoritesList = ViewBindings.findChildViewById(rootView, id);
      if (lannoLorFavoritesList == null) {
        break missingId;
      }

      // This step does no lookup and leaves id unchanged. The cast runs before the remaining six
      // lookups, so a root that is not a ConstraintLayout throws a ClassCastException here, once
      // the first two children are found.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.divider_view;
      // Kept as a plain View, so any view class under divider_view is accepted without a cast
      // failure.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.empty_state_text_view;
      TextView emptyStateTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateTextView == null) {
        break missingId;
      }

      id = R.id.recommended_users_text_view;
      TextView recommendedUsersTextView = ViewBindings.findChildViewById(rootView, id);
      if (recommendedUsersTextView == null) {
        break missingId;
      }

      id = R.id.search_edit_text;
      // The generic lookup casts to EditText on assignment. A different widget under
      // search_edit_text fails with a ClassCastException, not with the missing-view message.
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.search_image_view;
      ImageView searchImageView = ViewBindings.findChildViewById(rootView, id);
      if (searchImageView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as contentLayout. Both constructor slots
      // therefore hold the same object.
      return new ChallengeSearchManagerBinding((ConstraintLayout) rootView, backIconImageView,
          lannoLorFavoritesList, contentLayout, dividerView, emptyStateTextView,
          recommendedUsersTextView, searchEditText, searchImageView, titleTextView);
    }
    // id still holds the last id tried. For example, a missing title_text_view means every earlier
    // lookup passed, and the message names that id in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
