/*
 * Holds typed references to the views of the activity_daily_bonus layout. Both inflate overloads
 * build the layout without attaching it through the inflater and pass the root to bind. bind finds
 * each required child by id in a fixed order and throws with the resource name of the first
 * missing one. The root doubles as contentLayout, so the binding exposes the same ConstraintLayout
 * through getRoot and that field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

public final class DailyBonusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView collectBonusText;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView headlineBottomText;

  @NonNull
  public final TextView headlineTopText;

  @NonNull
  public final LinearLayout leaguesLayout;

  /**
   * Same object as rootView, assigned from the cast root inside bind rather than looked up by id.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView sponsorBackgroundImage;

  @NonNull
  public final ImageView sponsorLogoImage;

  @NonNull
  public final TextView titleText;

  /**
   * Looked up separately from leaguesLayout; bind does not check how the two are nested, only that
   * both ids exist under the root.
   */
  @NonNull
  public final HorizontalScrollView leaguesScrollView;

  private DailyBonusBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView collectBonusText, @NonNull ImageView backgroundImage,
      @NonNull TextView descriptionText, @NonNull TextView headlineBottomText,
      @NonNull TextView headlineTopText, @NonNull LinearLayout leaguesLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView sponsorBackgroundImage,
      @NonNull ImageView sponsorLogoImage, @NonNull TextView titleText,
      @NonNull HorizontalScrollView leaguesScrollView) {
    this.rootView = rootView;
    this.collectBonusText = collectBonusText;
    this.backgroundImage = backgroundImage;
    this.descriptionText = descriptionText;
    this.headlineBottomText = headlineBottomText;
    this.headlineTopText = headlineTopText;
    this.leaguesLayout = leaguesLayout;
    this.contentLayout = contentLayout;
    this.sponsorBackgroundImage = sponsorBackgroundImage;
    this.sponsorLogoImage = sponsorLogoImage;
    this.titleText = titleText;
    this.leaguesScrollView = leaguesScrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: the root gets no layout params from a container and is attached
   * nowhere, which suits a root that becomes an activity's content view.
   */
  @NonNull
  public static DailyBonusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and adds the root itself only when attachToParent is true;
   * attaching with a null parent throws NullPointerException at parent.addView.
   */
  @NonNull
  public static DailyBonusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_daily_bonus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout and must contain all ten looked-up ids among its
   * descendants, or this throws.
   */
  @NonNull
  public static DailyBonusBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Example: if daily_bonus_title_text_view is the only missing id, every earlier lookup
    // succeeds, id holds that title id at the break, and the message names it.
    missingId: {
      id = R.id.collect_daily_bonus_text_view;
      TextView collectBonusText = ViewBindings.findChildViewById(rootView, id);
      if (collectBonusText == null) {
        break missingId;
      }

      id = R.id.daily_bonus_background_image_view;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.daily_bonus_description_text_view;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.daily_bonus_headline_bottom_text_view;
      TextView headlineBottomText = ViewBindings.findChildViewById(rootView, id);
      if (headlineBottomText == null) {
        break missingId;
      }

      id = R.id.daily_bonus_headline_top_text_view;
      TextView headlineTopText = ViewBindings.findChildViewById(rootView, id);
      if (headlineTopText == null) {
        break missingId;
      }

      id = R.id.daily_bonus_leagues_layout;
      LinearLayout leaguesLayout = ViewBindings.findChildViewById(rootView, id);
      if (leaguesLayout == null) {
        break missingId;
      }

      // The root is reused without a check; a root of another type throws ClassCastException here,
      // before the sponsor and title lookups run.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.daily_bonus_sponsor_background_image_view;
      ImageView sponsorBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (sponsorBackgroundImage == null) {
        break missingId;
      }

      id = R.id.daily_bonus_sponsor_logo_image_view;
      ImageView sponsorLogoImage = ViewBindings.findChildViewById(rootView, id);
      if (sponsorLogoImage == null) {
        break missingId;
      }

      id = R.id.daily_bonus_title_text_view;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.leagues_scroll_view;
      HorizontalScrollView leaguesScrollView = ViewBindings.findChildViewById(rootView, id);
      if (leaguesScrollView == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded, so no constructor argument is null.
      return new DailyBonusBinding((ConstraintLayout) rootView, collectBonusText, backgroundImage,
          descriptionText, headlineBottomText, headlineTopText, leaguesLayout, contentLayout,
          sponsorBackgroundImage, sponsorLogoImage, titleText, leaguesScrollView);
    }
    // getResourceName converts the id last assigned before the break into a readable name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
