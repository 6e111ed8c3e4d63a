/*
 * Binds the manager squad fragment layout. Its ConstraintLayout root holds a squad line-up layout,
 * a player RecyclerView and four text views for counts, stats and the title. inflate creates the
 * tree from the layout resource and calls bind. bind resolves six ids, throws naming the first
 * absent one, and otherwise passes the found views to the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;
import com.jalnetix.bundesliga.ui.custom.lineup.SquadLineUpLayout;

public final class ManagerSquadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView lineupCountText;

  @NonNull
  public final RecyclerView playersList;

  @NonNull
  public final TextView selectorManagerStatsText;

  @NonNull
  public final TextView squadCountText;

  @NonNull
  public final TextView squadTitleText;

  /**
   * Declared last and taken last by the constructor, but bind looks it up first, under the id
   * layout_lineup.
   */
  @NonNull
  public final SquadLineUpLayout squadLineUpLayout;

  private ManagerSquadBinding(@NonNull ConstraintLayout rootView, @NonNull TextView lineupCountText,
      @NonNull RecyclerView playersList, @NonNull TextView selectorManagerStatsText,
      @NonNull TextView squadCountText, @NonNull TextView squadTitleText,
      @NonNull SquadLineUpLayout squadLineUpLayout) {
    this.rootView = rootView;
    this.lineupCountText = lineupCountText;
    this.playersList = playersList;
    this.selectorManagerStatsText = selectorManagerStatsText;
    this.squadCountText = squadCountText;
    this.squadTitleText = squadTitleText;
    this.squadLineUpLayout = squadLineUpLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManagerSquadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the fragment's own root. Attaching is
    // left to addView below.
    View root = inflater.inflate(R.layout.fragment_manager_squad, parent, false);
    // When attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManagerSquadBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id so the error can name it.
    int id;
    // Because layout_lineup is checked first, a layout that lacks both it and players_list reports
    // layout_lineup.
    missingId: {
      id = R.id.layout_lineup;
      // The generic lookup result is cast on assignment. A view under layout_lineup that is not a
      // SquadLineUpLayout throws ClassCastException here.
      SquadLineUpLayout squadLineUpLayout = ViewBindings.findChildViewById(rootView, id);
      if (squadLineUpLayout == null) {
        break missingId;
      }

      id = R.id.lineup_count_text_view;
      TextView lineupCountText = ViewBindings.findChildViewById(rootView, id);
      if (lineupCountText == null) {
        break missingId;
      }

      id = R.id.players_list;
      RecyclerView playersList = ViewBindings.findChildViewById(rootView, id);
      if (playersList == null) {
        break missingId;
      }

      id = R.id.selector_manager_stats_text_view;
      TextView selectorManagerStatsText = ViewBindings.findChildViewById(rootView, id);
      if (selectorManagerStatsText == null) {
        break missingId;
      }

      id = R.id.squad_count_text_view;
      TextView squadCountText = ViewBindings.findChildViewById(rootView, id);
      if (squadCountText == null) {
        break missingId;
      }

      id = R.id.squad_title_text_view;
      TextView squadTitleText = ViewBindings.findChildViewById(rootView, id);
      if (squadTitleText == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, not the lookup order, so squadLineUpLayout goes
      // last. Swapping two of the same-typed TextView arguments would still compile but wire the
      // wrong views.
      return new ManagerSquadBinding((ConstraintLayout) rootView, lineupCountText, playersList,
          selectorManagerStatsText, squadCountText, squadTitleText, squadLineUpLayout);
    }
    // The failing id is turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
