/*
 * Holds the nine views of the achievement details screen: five text views, three images and a
 * FrameLayout, all under a ConstraintLayout root. inflate loads the layout without attaching it
 * and passes the root to bind. bind looks the IDs up in field order and either returns a complete
 * binding or throws for the first ID it cannot find. The fields are final, so a view replaced in
 * the hierarchy later leaves its field pointing at the old one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalnetix.bundesliga.R;

/**
 * Holds the views of activity_achievements_details as AchievementsDetailsActivity reads them.
 */
public final class AchievementsDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView achievementNameText;

  @NonNull
  public final TextView achievementDescriptionText;

  @NonNull
  public final TextView experienceText;

  @NonNull
  public final TextView earningsText;

  @NonNull
  public final TextView achievementTypeText;

  @NonNull
  public final ImageView achievementIconImage;

  @NonNull
  public final ImageView achievementFlagImage;

  /**
   * The field is typed FrameLayout because bind casts the found view to it; changing that view's
   * class in the layout would make bind throw ClassCastException.
   */
  @NonNull
  public final FrameLayout achievementMoneyContainer;

  @NonNull
  public final ImageView closeButton;

  /**
   * Every argument is non-null, because bind calls this only after all nine lookups succeed.
   */
  private AchievementsDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView achievementNameText, @NonNull TextView achievementDescriptionText, @NonNull TextView experienceText, @NonNull TextView earningsText, @NonNull TextView achievementTypeText, @NonNull ImageView achievementIconImage, @NonNull ImageView achievementFlagImage, @NonNull FrameLayout achievementMoneyContainer, @NonNull ImageView closeButton) {
    this.rootView = rootView;
    this.achievementNameText = achievementNameText;
    this.achievementDescriptionText = achievementDescriptionText;
    this.experienceText = experienceText;
    this.earningsText = earningsText;
    this.achievementTypeText = achievementTypeText;
    this.achievementIconImage = achievementIconImage;
    this.achievementFlagImage = achievementFlagImage;
    this.achievementMoneyContainer = achievementMoneyContainer;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the typed root, so callers get a ConstraintLayout without a cast.
    return rootView;
  }

  @NonNull
  public static AchievementsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AchievementsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; the inflated view is not yet attached.
    View root = inflater.inflate(R.layout.activity_achievements_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AchievementsDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.achievement_name_text;
      // Lookups run in field order, so when several IDs are absent only the first one, here
      // achievement_name_text, is reported.
      TextView achievementNameText = ViewBindings.findChildViewById(rootView, id);
      if (achievementNameText == null) {
        break missingId;
      }

      id = R.id.achievement_description_text;
      TextView achievementDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (achievementDescriptionText == null) {
        break missingId;
      }

      id = R.id.experience_text;
      // experience_text is an ID that other layouts use too. The search is confined to rootView's
      // subtree, so only this layout's view can match.
      TextView experienceText = ViewBindings.findChildViewById(rootView, id);
      if (experienceText == null) {
        break missingId;
      }

      id = R.id.earnings_text;
      TextView earningsText = ViewBindings.findChildViewById(rootView, id);
      if (earningsText == null) {
        break missingId;
      }

      id = R.id.achievement_type_text;
      TextView achievementTypeText = ViewBindings.findChildViewById(rootView, id);
      if (achievementTypeText == null) {
        break missingId;
      }

      id = R.id.achievement_icon_image;
      ImageView achievementIconImage = ViewBindings.findChildViewById(rootView, id);
      if (achievementIconImage == null) {
        break missingId;
      }

      id = R.id.achievement_flag_image;
      ImageView achievementFlagImage = ViewBindings.findChildViewById(rootView, id);
      if (achievementFlagImage == null) {
        break missingId;
      }

      id = R.id.achievement_money_container;
      // If this lookup returns null, the break skips close_button, so a missing close_button would
      // not show until this one is found.
      FrameLayout achievementMoneyContainer = ViewBindings.findChildViewById(rootView, id);
      if (achievementMoneyContainer == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The root itself is cast rather than looked up, because findChildViewById never returns
      // rootView.
      return new AchievementsDetailsBinding((ConstraintLayout) rootView, achievementNameText, achievementDescriptionText, experienceText, earningsText, achievementTypeText, achievementIconImage, achievementFlagImage, achievementMoneyContainer, closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message gives the qualified resource name of the ID, ending for example in
    // id/close_button.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
