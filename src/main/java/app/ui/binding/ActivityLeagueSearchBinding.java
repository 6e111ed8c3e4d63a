/*
 * Inflates or wraps the activity_league_search layout and binds its root to eight child views. One
 * of them, league_information_view, is not stored as a raw View but wrapped in its own
 * LeagueSearchInformationBinding. bind resolves the ids in order, builds the nested binding as
 * soon as its container is found, then continues. Any absent top-level id stops the process with
 * an exception naming it. Callers reach the panel's inner views through leagueInformationView
 * rather than looking them up again.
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
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * Holds the views of activity_league_search as LeagueSearchActivity reads them.
 */
public final class ActivityLeagueSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText edittextSearch;

  @NonNull
  public final SlidingUpPanelLayout layoutSlidingPanel;

  /**
   * This field holds the nested binding built from the view with id league_information_view, not
   * that view itself.
   */
  @NonNull
  public final LeagueSearchInformationBinding leagueInformationView;

  @NonNull
  public final TextView textViewMembersCount;

  @NonNull
  public final ImageView imageviewBack;

  @NonNull
  public final RecyclerView recyclerviewLeagues;

  @NonNull
  public final TextView buttonJoinLeague;

  @NonNull
  public final ImageView imageviewClear;

  private ActivityLeagueSearchBinding(@NonNull ConstraintLayout rootView, @NonNull EditText edittextSearch, @NonNull SlidingUpPanelLayout layoutSlidingPanel, @NonNull LeagueSearchInformationBinding leagueInformationView, @NonNull TextView textViewMembersCount, @NonNull ImageView imageviewBack, @NonNull RecyclerView recyclerviewLeagues, @NonNull TextView buttonJoinLeague, @NonNull ImageView imageviewClear) {
    this.rootView = rootView;
    this.edittextSearch = edittextSearch;
    this.layoutSlidingPanel = layoutSlidingPanel;
    this.leagueInformationView = leagueInformationView;
    this.textViewMembersCount = textViewMembersCount;
    this.imageviewBack = imageviewBack;
    this.recyclerviewLeagues = recyclerviewLeagues;
    this.buttonJoinLeague = buttonJoinLeague;
    this.imageviewClear = imageviewClear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLeagueSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLeagueSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false and attaching is done by hand below. Passing attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_league_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLeagueSearchBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup. After a break it names the view that was not found, and
    // the throw below reports it.
    missingId: {
      id = R.id.edittext_search;
      EditText edittextSearch = ViewBindings.findChildViewById(rootView, id);
      if (edittextSearch == null) {
        break missingId;
      }

      id = R.id.layout_sliding_panel;
      SlidingUpPanelLayout layoutSlidingPanel = ViewBindings.findChildViewById(rootView, id);
      if (layoutSlidingPanel == null) {
        break missingId;
      }

      id = R.id.league_information_view;
      // This field is found as a plain View because it is only passed on to the nested bind, never
      // stored directly.
      View leagueInformationView = ViewBindings.findChildViewById(rootView, id);
      if (leagueInformationView == null) {
        break missingId;
      }
      // The nested bind runs right after its container is found, before the remaining five
      // lookups. Whatever it does on failure happens before those later ids are checked.
      LeagueSearchInformationBinding binding_leagueInformationView = LeagueSearchInformationBinding.bind(leagueInformationView);

      id = R.id.text_view_members_count;
      TextView textViewMembersCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewMembersCount == null) {
        break missingId;
      }

      id = R.id.imageview_back;
      ImageView imageviewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageviewBack == null) {
        break missingId;
      }

      id = R.id.recyclerview_leagues;
      RecyclerView recyclerviewLeagues = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewLeagues == null) {
        break missingId;
      }

      id = R.id.button_join_league;
      TextView buttonJoinLeague = ViewBindings.findChildViewById(rootView, id);
      if (buttonJoinLeague == null) {
        break missingId;
      }

      id = R.id.imageview_clear;
      ImageView imageviewClear = ViewBindings.findChildViewById(rootView, id);
      if (imageviewClear == null) {
        break missingId;
      }

      // Every required view and the nested binding exist at this point. The root cast requires a
      // ConstraintLayout, else ClassCastException.
      return new ActivityLeagueSearchBinding((ConstraintLayout) rootView, edittextSearch, layoutSlidingPanel, binding_leagueInformationView, textViewMembersCount, imageviewBack, recyclerviewLeagues, buttonJoinLeague, imageviewClear);
    }
    // The missing id is turned into its package:id/entry name. For example, a layout without
    // imageview_clear yields a message ending in id/imageview_clear.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
