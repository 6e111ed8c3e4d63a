/*
 * Binds the chats list screen layout: a navigation bar with a back icon and a title, the league
 * RecyclerView, and an empty-state block with its own title and description. inflate creates the
 * tree and forwards it to bind. bind resolves all seven children by id before the holder exists,
 * so every field of a returned instance is non-null. Switching between the list and the empty
 * state is not done here; this class only exposes both views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

public final class ChatsListFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIconImageView;

  @NonNull
  public final TextView emptyStateDescriptionTextView;

  @NonNull
  public final ConstraintLayout emptyStateLayout;

  @NonNull
  public final TextView emptyStateTitleTextView;

  @NonNull
  public final RecyclerView leagueList;

  @NonNull
  public final ConstraintLayout navigationBarLayout;

  @NonNull
  public final TextView titleTextView;

  private ChatsListFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backIconImageView, @NonNull TextView emptyStateDescriptionTextView,
      @NonNull ConstraintLayout emptyStateLayout, @NonNull TextView emptyStateTitleTextView,
      @NonNull RecyclerView leagueList, @NonNull ConstraintLayout navigationBarLayout,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.backIconImageView = backIconImageView;
    this.emptyStateDescriptionTextView = emptyStateDescriptionTextView;
    this.emptyStateLayout = emptyStateLayout;
    this.emptyStateTitleTextView = emptyStateTitleTextView;
    this.leagueList = leagueList;
    this.navigationBarLayout = navigationBarLayout;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatsListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout parameters from that
    // parent, and the call returns the fragment root itself, which bind expects.
    View root = inflater.inflate(R.layout.fragment_chats_list, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because the parent is
    // dereferenced directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatsListFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // For example, if the layout lacks league_list, the first four lookups pass and the fifth
    // breaks out, so the message names league_list. The ids after it are never checked.
    missingId: {
      id = R.id.back_icon_image_view;
      // If rootView is not a ViewGroup, findChildViewById finds nothing. The first lookup then
      // already breaks out, and the message reports back_icon_image_view.
      ImageView backIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (backIconImageView == null) {
        break missingId;
      }

      id = R.id.empty_state_description_text_view;
      TextView emptyStateDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.empty_state_layout;
      ConstraintLayout emptyStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateLayout == null) {
        break missingId;
      }

      id = R.id.empty_state_title_text_view;
      TextView emptyStateTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateTitleTextView == null) {
        break missingId;
      }

      id = R.id.league_list;
      RecyclerView leagueList = ViewBindings.findChildViewById(rootView, id);
      if (leagueList == null) {
        break missingId;
      }

      id = R.id.navigation_bar_layout;
      ConstraintLayout navigationBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (navigationBarLayout == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a missing child is reported even
      // when the root type is wrong. A root that is not a ConstraintLayout but has all its
      // children present throws ClassCastException here.
      return new ChatsListFragmentBinding((ConstraintLayout) rootView, backIconImageView,
          emptyStateDescriptionTextView, emptyStateLayout, emptyStateTitleTextView, leagueList,
          navigationBarLayout, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
