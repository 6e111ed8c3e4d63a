/*
 * Gives typed access to five views under a ConstraintLayout root: four TextViews, two of them used
 * as buttons, and a back ImageView. A caller either inflates the layout, which ends in bind, or
 * passes an existing tree to bind. bind checks the five ids in field order and stops with a
 * NullPointerException at the first one it cannot find. This guarantees every field of a returned
 * instance is set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalnetix.bundesliga.R;

/**
 * Holds the views of activity_choose_game_mode as ChooseGameModeActivity reads them.
 */
public final class ActivityChooseGameModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Paired with withoutTeamBudgetText. Both are TextViews, so only the ids given in bind keep the
   * two apart.
   */
  @NonNull
  public final TextView withTeamBudgetText;

  @NonNull
  public final TextView withoutTeamBudgetText;

  @NonNull
  public final ImageView backButton;

  /**
   * A TextView rather than a Button; any click handling is attached to it by the caller.
   */
  @NonNull
  public final TextView withTeamButton;

  @NonNull
  public final TextView withoutTeamButton;

  /**
   * Private; bind calls it only after all five lookups succeed, passing the views in field order.
   */
  private ActivityChooseGameModeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView withTeamBudgetText, @NonNull TextView withoutTeamBudgetText, @NonNull ImageView backButton, @NonNull TextView withTeamButton, @NonNull TextView withoutTeamButton) {
    this.rootView = rootView;
    this.withTeamBudgetText = withTeamBudgetText;
    this.withoutTeamBudgetText = withoutTeamBudgetText;
    this.backButton = backButton;
    this.withTeamButton = withTeamButton;
    this.withoutTeamButton = withoutTeamButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseGameModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseGameModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params; attaching happens in the addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_choose_game_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseGameModeBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks here with id still set to the id it searched for.
    missingId: {
      id = R.id.with_team_budget_text;
      TextView withTeamBudgetText = ViewBindings.findChildViewById(rootView, id);
      if (withTeamBudgetText == null) {
        break missingId;
      }

      id = R.id.without_team_budget_text;
      TextView withoutTeamBudgetText = ViewBindings.findChildViewById(rootView, id);
      if (withoutTeamBudgetText == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.with_team_button;
      TextView withTeamButton = ViewBindings.findChildViewById(rootView, id);
      if (withTeamButton == null) {
        break missingId;
      }

      id = R.id.without_team_button;
      TextView withoutTeamButton = ViewBindings.findChildViewById(rootView, id);
      if (withoutTeamButton == null) {
        break missingId;
      }

      // Four of the five arguments are TextViews, so swapping any two would compile but bind the
      // wrong views. The order must stay the same as the constructor's.
      return new ActivityChooseGameModeBinding((ConstraintLayout) rootView, withTeamBudgetText, withoutTeamBudgetText, backButton, withTeamButton, withoutTeamButton);
    }
    // Only the first absent view is reported. With with_team_button and without_team_button both
    // missing, the message ends in id/with_team_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
