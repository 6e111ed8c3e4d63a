/*
 * Wraps the league-limit preview layout, a constraint-layout root holding an info icon, a label
 * and a result shown as both an image and text. inflate creates the tree and hands it to bind.
 * bind checks the four children in order and builds the binding only when all of them exist.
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

public final class LeagueLimitsPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final TextView leagueLimitLabel;

  @NonNull
  public final ImageView leagueLimitResultImage;

  @NonNull
  public final TextView leagueLimitResultText;

  private LeagueLimitsPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView infoIcon, @NonNull TextView leagueLimitLabel,
      @NonNull ImageView leagueLimitResultImage, @NonNull TextView leagueLimitResultText) {
    this.rootView = rootView;
    this.infoIcon = infoIcon;
    this.leagueLimitLabel = leagueLimitLabel;
    this.leagueLimitResultImage = leagueLimitResultImage;
    this.leagueLimitResultText = leagueLimitResultText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeagueLimitsPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only shapes layout parameters during inflation; attaching is the separate
    // addView step, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_preview_league_limits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeagueLimitsPreviewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.info_icon_image_view;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.league_limit_label_text_view;
      TextView leagueLimitLabel = ViewBindings.findChildViewById(rootView, id);
      if (leagueLimitLabel == null) {
        break missingId;
      }

      id = R.id.league_limit_result_image_view;
      ImageView leagueLimitResultImage = ViewBindings.findChildViewById(rootView, id);
      if (leagueLimitResultImage == null) {
        break missingId;
      }

      id = R.id.league_limit_result_text_view;
      TextView leagueLimitResultText = ViewBindings.findChildViewById(rootView, id);
      if (leagueLimitResultText == null) {
        break missingId;
      }

      // The root is cast, not looked up; a root of another type throws a ClassCastException here,
      // after all four children have been found.
      return new LeagueLimitsPreviewBinding((ConstraintLayout) rootView, infoIcon,
          leagueLimitLabel, leagueLimitResultImage, leagueLimitResultText);
    }
    // Because id is overwritten before each lookup, it names the first absent child in order: with
    // only league_limit_result_text_view missing, the first three checks pass and the message
    // names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
