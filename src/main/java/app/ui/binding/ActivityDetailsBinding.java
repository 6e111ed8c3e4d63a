/*
 * Keeps direct references to the views of one inflated screen whose root is a ConstraintLayout, so
 * callers can reach those views without searching for them again. inflate builds the view tree and
 * passes it to bind. bind finds each required child by id and wraps two stat sections and the
 * message section in their own binding objects. Only then does it call the private constructor, so
 * every instance has all fields set. A missing child stops bind with a NullPointerException that
 * names the first id it could not find, and a root of any other class fails the ConstraintLayout
 * casts in bind.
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
import com.jalnetix.bundesliga.ui.custom.collapsible.CollapsibleAppBarLayout;
import com.jalnetix.bundesliga.version4.ui.custom.collapsible.MotionToolbarLayout;
import com.jalnetix.bundesliga.ui.custom.comments.CommentsView;

/**
 * Instances are created only through bind, and every field is final, so the set of view references
 * never changes after creation and all of them point into the single tree passed to bind.
 */
public final class ActivityDetailsBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, so outside code gets the top-level view through
   * the ViewBinding contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CollapsibleAppBarLayout appBarLayout;

  @NonNull
  public final TextView appearancesLabel;

  @NonNull
  public final TextView appearancesText;

  @NonNull
  public final TextView averagePointsLabel;

  @NonNull
  public final TextView averagePointsValue;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView clubImage;

  @NonNull
  public final CommentsView commentsView;

  @NonNull
  public final MotionToolbarLayout contentLayout;

  @NonNull
  public final FrameLayout gradientImage;

  /**
   * Holds a nested binding rather than a view: bind passes the child found under
   * market_value_layout to ClubStatBinding.bind and stores only what that returns.
   */
  @NonNull
  public final ClubStatBinding marketValueLayout;

  @NonNull
  public final ImageView newPlayerImage;

  @NonNull
  public final TextView playerNameText;

  @NonNull
  public final ImageView playerOwnerImage;

  @NonNull
  public final TextView playerProfilePosition;

  @NonNull
  public final ImageView playerProfileScoutIcon;

  @NonNull
  public final TextView playerProfileShirtNumber;

  @NonNull
  public final ImageView playerProfileStatusIcon;

  @NonNull
  public final ConstraintLayout pointsLayout;

  /**
   * This is the same object as rootView, because bind fills it by casting the root instead of
   * looking up a child.
   */
  @NonNull
  public final ConstraintLayout sendCommentsContainer;

  /**
   * Nested binding that SendMessageLayoutBinding.bind builds from the child found under
   * send_comments_layout; the raw child view is not kept.
   */
  @NonNull
  public final SendMessageLayoutBinding sendCommentsLayout;

  @NonNull
  public final View separatorScoutClubView;

  @NonNull
  public final TextView startingElevenLabel;

  @NonNull
  public final TextView startingElevenText;

  @NonNull
  public final ConstraintLayout statusLayout;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final View toolbarSeparator;

  @NonNull
  public final TextView totalPointsLabel;

  @NonNull
  public final TextView totalPointsValue;

  /**
   * A second, separate ClubStatBinding built from trend_layout in the same way as
   * marketValueLayout, so the two stat sections never share view references.
   */
  @NonNull
  public final ClubStatBinding trendLayout;

  @NonNull
  public final TextView updatedDateTimeTextView;

  /**
   * Only stores its arguments; all null checks and casts happen in bind before this runs.
   */
  private ActivityDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CollapsibleAppBarLayout appBarLayout, @NonNull TextView appearancesLabel,
      @NonNull TextView appearancesText, @NonNull TextView averagePointsLabel,
      @NonNull TextView averagePointsValue, @NonNull ImageView backImage,
      @NonNull ImageView clubImage, @NonNull CommentsView commentsView,
      @NonNull MotionToolbarLayout contentLayout, @NonNull FrameLayout gradientImage,
      @NonNull ClubStatBinding marketValueLayout, @NonNull ImageView newPlayerImage,
      @NonNull TextView playerNameText, @NonNull ImageView playerOwnerImage,
      @NonNull TextView playerProfilePosition, @NonNull ImageView playerProfileScoutIcon,
      @NonNull TextView playerProfileShirtNumber, @NonNull ImageView playerProfileStatusIcon,
      @NonNull ConstraintLayout pointsLayout, @NonNull ConstraintLayout sendCommentsContainer,
      @NonNull SendMessageLayoutBinding sendCommentsLayout,
      @NonNull View separatorScoutClubView, @NonNull TextView startingElevenLabel,
      @NonNull TextView startingElevenText, @NonNull ConstraintLayout statusLayout,
      @NonNull TextView titleTextView, @NonNull View toolbarSeparator,
      @NonNull TextView totalPointsLabel, @NonNull TextView totalPointsValue,
      @NonNull ClubStatBinding trendLayout, @NonNull TextView updatedDateTimeTextView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.appearancesLabel = appearancesLabel;
    this.appearancesText = appearancesText;
    this.averagePointsLabel = averagePointsLabel;
    this.averagePointsValue = averagePointsValue;
    this.backImage = backImage;
    this.clubImage = clubImage;
    this.commentsView = commentsView;
    this.contentLayout = contentLayout;
    this.gradientImage = gradientImage;
    this.marketValueLayout = marketValueLayout;
    this.newPlayerImage = newPlayerImage;
    this.playerNameText = playerNameText;
    this.playerOwnerImage = playerOwnerImage;
    this.playerProfilePosition = playerProfilePosition;
    this.playerProfileScoutIcon = playerProfileScoutIcon;
    this.playerProfileShirtNumber = playerProfileShirtNumber;
    this.playerProfileStatusIcon = playerProfileStatusIcon;
    this.pointsLayout = pointsLayout;
    this.sendCommentsContainer = sendCommentsContainer;
    this.sendCommentsLayout = sendCommentsLayout;
    this.separatorScoutClubView = separatorScoutClubView;
    this.startingElevenLabel = startingElevenLabel;
    this.startingElevenText = startingElevenText;
    this.statusLayout = statusLayout;
    this.titleTextView = titleTextView;
    this.toolbarSeparator = toolbarSeparator;
    this.totalPointsLabel = totalPointsLabel;
    this.totalPointsValue = totalPointsValue;
    this.trendLayout = trendLayout;
    this.updatedDateTimeTextView = updatedDateTimeTextView;
  }

  /**
   * Returns the same ConstraintLayout that was given to bind, which sendCommentsContainer also
   * holds.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is then called on it
   * directly.
   */
  @NonNull
  public static ActivityDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater use parent only for layout parameters; attaching is a
    // separate step below, taken only when the caller asks for it.
    View root = inflater.inflate(R.layout.fragment_activities_new_player_available, parent, false);
    if (attachToParent) {
      // The root is attached before any lookup runs, so if bind throws afterwards, the incomplete
      // view stays inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree whose root is the ConstraintLayout of this screen, whether it came from
   * inflate or was inflated elsewhere.
   */
  @NonNull
  public static ActivityDetailsBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one ends in the exception below.
    int id;
    // id is declared before this labelled block so that after a break it still holds the id that
    // failed. For example, if app_bar_layout is found but appearances_label is not, the break
    // happens with id set to R.id.appearances_label, and that name goes into the message.
    missingId: {
      id = R.id.app_bar_layout;
      // findChildViewById searches below rootView, not rootView itself, and returns null when
      // nothing matches. Its generic result is cast to the declared type, so a view of another
      // class under this id throws ClassCastException here.
      CollapsibleAppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.appearances_label;
      TextView appearancesLabel = ViewBindings.findChildViewById(rootView, id);
      if (appearancesLabel == null) {
        break missingId;
      }

      id = R.id.appearances_text_view;
      TextView appearancesText = ViewBindings.findChildViewById(rootView, id);
      if (appearancesText == null) {
        break missingId;
      }

      id = R.id.average_points_label;
      TextView averagePointsLabel = ViewBindings.findChildViewById(rootView, id);
      if (averagePointsLabel == null) {
        break missingId;
      }

      id = R.id.average_points_value;
      TextView averagePointsValue = ViewBindings.findChildViewById(rootView, id);
      if (averagePointsValue == null) {
        break missingId;
      }

      id = R.id.back_image_view;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.club_image_view;
      ImageView clubImage = ViewBindings.findChildViewById(rootView, id);
      if (clubImage == null) {
        break missingId;
      }

      id = R.id.comments_view;
      CommentsView commentsView = ViewBindings.findChildViewById(rootView, id);
      if (commentsView == null) {
        break missingId;
      }

      id = R.id.content_layout;
      MotionToolbarLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.gradient_image_view;
      FrameLayout gradientImage = ViewBindings.findChildViewById(rootView, id);
      if (gradientImage == null) {
        break missingId;
      }

      id = R.id.market_value_layout;
      // Looked up as a plain View because only the binding built from it is kept.
      View marketValueLayout = ViewBindings.findChildViewById(rootView, id);
      if (marketValueLayout == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so anything ClubStatBinding.bind throws comes out
      // before the later ids in this method are checked.
      ClubStatBinding binding_marketValueLayout = ClubStatBinding.bind(marketValueLayout);

      id = R.id.new_player_image_view;
      ImageView newPlayerImage = ViewBindings.findChildViewById(rootView, id);
      if (newPlayerImage == null) {
        break missingId;
      }

      id = R.id.player_name_text_view;
      TextView playerNameText = ViewBindings.findChildViewById(rootView, id);
      if (playerNameText == null) {
        break missingId;
      }

      id = R.id.player_owner_image_view;
      ImageView playerOwnerImage = ViewBindings.findChildViewById(rootView, id);
      if (playerOwnerImage == null) {
        break missingId;
      }

      id = R.id.player_profile_position;
      TextView playerProfilePosition = ViewBindings.findChildViewById(rootView, id);
      if (playerProfilePosition == null) {
        break missingId;
      }

      id = R.id.player_profile_scout_icon;
      ImageView playerProfileScoutIcon = ViewBindings.findChildViewById(rootView, id);
      if (playerProfileScoutIcon == null) {
        break missingId;
      }

      id = R.id.player_profile_shirt_number;
      TextView playerProfileShirtNumber = ViewBindings.findChildViewById(rootView, id);
      if (playerProfileShirtNumber == null) {
        break missingId;
      }

      id = R.id.player_profile_status_icon;
      ImageView playerProfileStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (playerProfileStatusIcon == null) {
        break missingId;
      }

      id = R.id.points_layout;
      ConstraintLayout pointsLayout = ViewBindings.findChildViewById(rootView, id);
      if (pointsLayout == null) {
        break missingId;
      }

      // The container is the root itself, so it is cast rather than searched for:
      // findChildViewById never returns the view it starts from. A root that is not a
      // ConstraintLayout throws ClassCastException here, even though every earlier lookup
      // succeeded.
      ConstraintLayout sendCommentsContainer = (ConstraintLayout) rootView;

      id = R.id.send_comments_layout;
      View sendCommentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendCommentsLayout == null) {
        break missingId;
      }
      // The same pattern as the market value section: the child found under send_comments_layout
      // is replaced by the binding built from it.
      SendMessageLayoutBinding binding_sendCommentsLayout = SendMessageLayoutBinding.bind(sendCommentsLayout);

      id = R.id.separator_scout_club_view;
      View separatorScoutClubView = ViewBindings.findChildViewById(rootView, id);
      if (separatorScoutClubView == null) {
        break missingId;
      }

      id = R.id.starting_eleven_label;
      TextView startingElevenLabel = ViewBindings.findChildViewById(rootView, id);
      if (startingElevenLabel == null) {
        break missingId;
      }

      id = R.id.starting_eleven_text;
      TextView startingElevenText = ViewBindings.findChildViewById(rootView, id);
      if (startingElevenText == null) {
        break missingId;
      }

      id = R.id.status_layout;
      ConstraintLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.toolbar_separator;
      View toolbarSeparator = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSeparator == null) {
        break missingId;
      }

      id = R.id.total_points_label;
      TextView totalPointsLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalPointsLabel == null) {
        break missingId;
      }

      id = R.id.total_points_value;
      TextView totalPointsValue = ViewBindings.findChildViewById(rootView, id);
      if (totalPointsValue == null) {
        break missingId;
      }

      id = R.id.trend_layout;
      View trendLayout = ViewBindings.findChildViewById(rootView, id);
      if (trendLayout == null) {
        break missingId;
      }
      // Built from the child found just above, independent of binding_marketValueLayout even
      // though both use ClubStatBinding.
      ClubStatBinding binding_trendLayout = ClubStatBinding.bind(trendLayout);

      id = R.id.updated_date_time_text_view;
      TextView updatedDateTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (updatedDateTimeTextView == null) {
        break missingId;
      }

      // Reached only when all lookups above returned non-null. The second cast of rootView cannot
      // fail here, because the same cast already succeeded for sendCommentsContainer.
      return new ActivityDetailsBinding((ConstraintLayout) rootView, appBarLayout, appearancesLabel,
          appearancesText, averagePointsLabel, averagePointsValue, backImage, clubImage,
          commentsView, contentLayout, gradientImage, binding_marketValueLayout, newPlayerImage,
          playerNameText, playerOwnerImage, playerProfilePosition, playerProfileScoutIcon,
          playerProfileShirtNumber, playerProfileStatusIcon, pointsLayout, sendCommentsContainer,
          binding_sendCommentsLayout, separatorScoutClubView, startingElevenLabel,
          startingElevenText, statusLayout, titleTextView, toolbarSeparator, totalPointsLabel,
          totalPointsValue, binding_trendLayout, updatedDateTimeTextView);
    }
    // getResourceName returns the full package:type/entry name for the id left from the failed
    // lookup, so the message names exactly which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is unchecked, so callers of inflate and bind need no throws clause, and nothing in
    // this class catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
