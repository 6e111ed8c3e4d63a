/*
 * Inflates or wraps the activity_league_setup_done layout and exposes a title text, a badge image
 * and a continue text view. inflate creates the tree and delegates to bind. bind fills each field
 * only after confirming its id resolves. A binding object therefore always has all three views,
 * and a malformed layout fails at creation.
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
 * Holds the views of activity_league_setup_done as LeagueSetupDoneActivity reads them.
 */
public final class ActivityLeagueSetupDoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView gameModeBadge;

  @NonNull
  public final TextView continueButton;

  private ActivityLeagueSetupDoneBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText, @NonNull ImageView gameModeBadge, @NonNull TextView continueButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.gameModeBadge = gameModeBadge;
    this.continueButton = continueButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLeagueSetupDoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLeagueSetupDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. It happens via addView only when requested, so
    // parent must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_league_setup_done, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLeagueSetupDoneBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before searching. A failed search breaks out of this labeled block
    // with id still pointing at the missing view.
    missingId: {
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.game_mode_badge;
      ImageView gameModeBadge = ViewBindings.findChildViewById(rootView, id);
      if (gameModeBadge == null) {
        break missingId;
      }

      id = R.id.continue_button;
      TextView continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      // The order title_text, game_mode_badge, continue_button decides which id is reported when
      // more than one is absent; only the first is named. The root must be a ConstraintLayout.
      return new ActivityLeagueSetupDoneBinding((ConstraintLayout) rootView, titleText, gameModeBadge, continueButton);
    }
    // getResourceName gives the readable package:id/entry form of the missing id for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
