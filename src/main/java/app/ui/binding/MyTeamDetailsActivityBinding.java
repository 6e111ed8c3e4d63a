/*
 * Binds the team-details screen: a nested root layout, back and help icons, a header button and
 * player-count text, a drag-and-drop pitch, a bench list and an empty-state text. Callers inflate
 * or bind once and then read the public final fields. bind resolves eight IDs in sequence and
 * throws a NullPointerException naming the first absent ID. The outer root is cast to
 * ConstraintLayout and served by getRoot.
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
import com.jalnetix.bundesliga.ui.ixteLor.myTeamDetails.dragAndDrop.DragAndDropPlayersLayout;

/**
 * Holds the views of activity_my_team_details: the pitch to drag players onto, the bench list and the header with player count and help.
 */
public final class MyTeamDetailsActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Distinct from rootView. It is found by root_layout among the descendants of the top view, not
   * the top view itself, so getRoot and this field point to different objects.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView helpPossibleFormationsIcon;

  @NonNull
  public final TextView ligaInsiderButton;

  @NonNull
  public final TextView myTeamDetailsPlayersCountTextView;

  /**
   * Typed as the custom DragAndDropPlayersLayout, so bind fails with a ClassCastException if
   * pitch_layout is declared with a different class.
   */
  @NonNull
  public final DragAndDropPlayersLayout pitchLayout;

  /**
   * A RecyclerView shown alongside emptyTextView. Both must exist in the layout, even if the
   * screen only ever shows one of them.
   */
  @NonNull
  public final RecyclerView substitutedPlayersList;

  @NonNull
  public final TextView emptyTextView;

  /**
   * Parameters arrive in the same order bind looks them up. Several share types, such as two
   * ImageViews and three TextViews, so a swapped argument would still compile.
   */
  private MyTeamDetailsActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout rootLayout, @NonNull ImageView backButton, @NonNull ImageView helpPossibleFormationsIcon, @NonNull TextView ligaInsiderButton, @NonNull TextView myTeamDetailsPlayersCountTextView, @NonNull DragAndDropPlayersLayout pitchLayout, @NonNull RecyclerView substitutedPlayersList, @NonNull TextView emptyTextView) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.backButton = backButton;
    this.helpPossibleFormationsIcon = helpPossibleFormationsIcon;
    this.ligaInsiderButton = ligaInsiderButton;
    this.myTeamDetailsPlayersCountTextView = myTeamDetailsPlayersCountTextView;
    this.pitchLayout = pitchLayout;
    this.substitutedPlayersList = substitutedPlayersList;
    this.emptyTextView = emptyTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyTeamDetailsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation passes false to the inflater and then calls addView if attachToParent is set.
   * Passing true with a null parent throws a NullPointerException on that addView.
   */
  @NonNull
  public static MyTeamDetailsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_team_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyTeamDetailsActivityBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every lookup share one failure path. After a break, id is the ID of
    // the view that was not found.
    missingId: {
      id = R.id.root_layout;
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.help_possible_formations_icon;
      ImageView helpPossibleFormationsIcon = ViewBindings.findChildViewById(rootView, id);
      if (helpPossibleFormationsIcon == null) {
        break missingId;
      }

      id = R.id.liga_insider_button;
      TextView ligaInsiderButton = ViewBindings.findChildViewById(rootView, id);
      if (ligaInsiderButton == null) {
        break missingId;
      }

      id = R.id.my_team_details_players_count_text_view;
      TextView myTeamDetailsPlayersCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (myTeamDetailsPlayersCountTextView == null) {
        break missingId;
      }

      // The pitch is resolved after the header views, so a layout missing both the count text and
      // the pitch reports my_team_details_players_count_text_view.
      id = R.id.pitch_layout;
      DragAndDropPlayersLayout pitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (pitchLayout == null) {
        break missingId;
      }

      id = R.id.substituted_players_list;
      RecyclerView substitutedPlayersList = ViewBindings.findChildViewById(rootView, id);
      if (substitutedPlayersList == null) {
        break missingId;
      }

      id = R.id.empty_text_view;
      TextView emptyTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyTextView == null) {
        break missingId;
      }

      return new MyTeamDetailsActivityBinding((ConstraintLayout) rootView, rootLayout, backButton, helpPossibleFormationsIcon, ligaInsiderButton, myTeamDetailsPlayersCountTextView, pitchLayout, substitutedPlayersList, emptyTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
