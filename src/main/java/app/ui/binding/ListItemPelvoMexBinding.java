/*
 * Wraps the list_item_league_selection layout into a binding of twelve required child views plus
 * its ConstraintLayout root. inflate creates the tree and delegates to bind, which looks up each
 * child by id in a fixed order inside a labelled block and passes all of them to the private
 * constructor. A single missing child aborts the whole bind with a NullPointerException naming
 * that child's resource, so callers get either every field non-null or no binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;
import com.jalnetix.bundesliga.ui.custom.TextViewWithBorder;

public final class ListItemPelvoMexBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView competitionImageView;

  /**
   * Declared as plain View, so any view class with this id is accepted.
   */
  @NonNull
  public final View firstSeparatorView;

  @NonNull
  public final ImageView formationImageView;

  @NonNull
  public final FrameLayout leagueBudgetLayout;

  @NonNull
  public final TextView leagueBudgetTextView;

  @NonNull
  public final ImageView leagueImageView;

  @NonNull
  public final TextView leagueMaxPlayersCountTextView;

  @NonNull
  public final TextView leaguePlayersCountTextView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final LinearLayout lineupLayout;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final TextViewWithBorder rankTextView;

  @NonNull
  public final View secondSeparatorView;

  private ListItemPelvoMexBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView competitionImageView, @NonNull View firstSeparatorView,
      @NonNull ImageView formationImageView, @NonNull FrameLayout leagueBudgetLayout,
      @NonNull TextView leagueBudgetTextView, @NonNull ImageView leagueImageView,
      @NonNull TextView leagueMaxPlayersCountTextView, @NonNull TextView leaguePlayersCountTextView,
      @NonNull ConstraintLayout constraintLayout, @NonNull LinearLayout lineupLayout,
      @NonNull TextView nameTextView, @NonNull TextViewWithBorder rankTextView,
      @NonNull View secondSeparatorView) {
    this.rootView = rootView;
    this.competitionImageView = competitionImageView;
    this.firstSeparatorView = firstSeparatorView;
    this.formationImageView = formationImageView;
    this.leagueBudgetLayout = leagueBudgetLayout;
    this.leagueBudgetTextView = leagueBudgetTextView;
    this.leagueImageView = leagueImageView;
    this.leagueMaxPlayersCountTextView = leagueMaxPlayersCountTextView;
    this.leaguePlayersCountTextView = leaguePlayersCountTextView;
    this.constraintLayout = constraintLayout;
    this.lineupLayout = lineupLayout;
    this.nameTextView = nameTextView;
    this.rankTextView = rankTextView;
    this.secondSeparatorView = secondSeparatorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPelvoMexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind receives the layout's root and not parent, while
    // parent still shapes the layout params.
    View root = inflater.inflate(R.layout.list_item_league_selection, parent, false);
    // parent must be non-null here, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPelvoMexBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is reassigned before each lookup, so it names the failing view when break exits. For
    // example, if lineup_layout is absent, the eight lookups before it pass, the root cast runs,
    // and id ends as the lineup id.
    missingId: {
      id = R.id.competition_image_view;
      ImageView competitionImageView = ViewBindings.findChildViewById(rootView, id);
      if (competitionImageView == null) {
        break missingId;
      }

      id = R.id.first_separator_view;
      // Because the result is a plain View, this lookup can fail only by the view being absent,
      // never by its type.
      View firstSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (firstSeparatorView == null) {
        break missingId;
      }

      id = R.id.formation_image_view;
      ImageView formationImageView = ViewBindings.findChildViewById(rootView, id);
      if (formationImageView == null) {
        break missingId;
      }

      id = R.id.league_budget_layout;
      // The budget layout and its text view are looked up independently; bind does not check that
      // one contains the other.
      FrameLayout leagueBudgetLayout = ViewBindings.findChildViewById(rootView, id);
      if (leagueBudgetLayout == null) {
        break missingId;
      }

      id = R.id.league_budget_text_view;
      TextView leagueBudgetTextView = ViewBindings.findChildViewById(rootView, id);
      if (leagueBudgetTextView == null) {
        break missingId;
      }

      id = R.id.league_image_view;
      ImageView leagueImageView = ViewBindings.findChildViewById(rootView, id);
      if (leagueImageView == null) {
        break missingId;
      }

      id = R.id.league_max_players_count_text_view;
      TextView leagueMaxPlayersCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (leagueMaxPlayersCountTextView == null) {
        break missingId;
      }

      id = R.id.league_players_count_text_view;
      TextView leaguePlayersCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (leaguePlayersCountTextView == null) {
        break missingId;
      }

      // Runs only after eight lookups succeed; a root of another type fails here with
      // ClassCastException rather than the missing-view message.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.lineup_layout;
      LinearLayout lineupLayout = ViewBindings.findChildViewById(rootView, id);
      if (lineupLayout == null) {
        break missingId;
      }

      id = R.id.name_text_view;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.rank_text_view;
      // The generic result type is inferred from TextViewWithBorder, so a plain TextView with this
      // id throws ClassCastException here.
      TextViewWithBorder rankTextView = ViewBindings.findChildViewById(rootView, id);
      if (rankTextView == null) {
        break missingId;
      }

      id = R.id.second_separator_view;
      View secondSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (secondSeparatorView == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null, which keeps every @NonNull field
      // true.
      return new ListItemPelvoMexBinding((ConstraintLayout) rootView, competitionImageView,
          firstSeparatorView, formationImageView, leagueBudgetLayout, leagueBudgetTextView,
          leagueImageView, leagueMaxPlayersCountTextView, leaguePlayersCountTextView,
          constraintLayout, lineupLayout, nameTextView, rankTextView, secondSeparatorView);
    }
    // Reachable only via break, so id is always the first missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
