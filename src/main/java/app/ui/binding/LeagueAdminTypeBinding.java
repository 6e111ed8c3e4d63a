/*
 * Wraps a league activity list row showing a league name, an event description, an event image
 * inside a card, an admin image, and a comment count with its icon. `inflate` creates the row and
 * passes the root to `bind`. `bind` resolves each required child by id in a fixed order and
 * constructs the binding only if all are found. Otherwise it throws with the first missing
 * resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

public final class LeagueAdminTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView commentsCountImageView;

  @NonNull
  public final TextView commentsCountTextView;

  @NonNull
  public final ImageView eventImageView;

  @NonNull
  public final ImageView eventLeagueAdminImageView;

  /**
   * The card that, by its id, contains the event image. `bind` only checks that it exists, not
   * what it holds.
   */
  @NonNull
  public final CardView imageContainerCardView;

  @NonNull
  public final TextView leagueEventDescriptionTextView;

  @NonNull
  public final TextView leagueNameTextView;

  /**
   * Refers to the same object as `rootView`. `bind` sets it from the root rather than from a
   * lookup.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Private, so every instance comes from `bind` with all arguments already checked for null.
   */
  private LeagueAdminTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView commentsCountImageView, @NonNull TextView commentsCountTextView,
      @NonNull ImageView eventImageView, @NonNull ImageView eventLeagueAdminImageView,
      @NonNull CardView imageContainerCardView, @NonNull TextView leagueEventDescriptionTextView,
      @NonNull TextView leagueNameTextView, @NonNull ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.commentsCountImageView = commentsCountImageView;
    this.commentsCountTextView = commentsCountTextView;
    this.eventImageView = eventImageView;
    this.eventLeagueAdminImageView = eventLeagueAdminImageView;
    this.imageContainerCardView = imageContainerCardView;
    this.leagueEventDescriptionTextView = leagueEventDescriptionTextView;
    this.leagueNameTextView = leagueNameTextView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching, so the returned binding is always over the new root. When
   * `attachToParent` is true, it adds that root to `parent`, which must then be non-null.
   */
  @NonNull
  public static LeagueAdminTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_activity_league_admin_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up seven children in order, from the comments icon to the league name. The root is
   * treated as the content layout without any search.
   */
  @NonNull
  public static LeagueAdminTypeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.comments_count_image_view;
      ImageView commentsCountImageView = ViewBindings.findChildViewById(rootView, id);
      if (commentsCountImageView == null) {
        break missingId;
      }

      id = R.id.comments_count_text_view;
      TextView commentsCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (commentsCountTextView == null) {
        break missingId;
      }

      // The first lookup that returns null ends the block with `id` still set to its own value,
      // which is what the exception reports.
      id = R.id.event_image_view;
      ImageView eventImageView = ViewBindings.findChildViewById(rootView, id);
      if (eventImageView == null) {
        break missingId;
      }

      id = R.id.event_league_admin_image_view;
      ImageView eventLeagueAdminImageView = ViewBindings.findChildViewById(rootView, id);
      if (eventLeagueAdminImageView == null) {
        break missingId;
      }

      id = R.id.image_container_card_view;
      CardView imageContainerCardView = ViewBindings.findChildViewById(rootView, id);
      if (imageContainerCardView == null) {
        break missingId;
      }

      id = R.id.league_event_description_text_view;
      TextView leagueEventDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (leagueEventDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.league_name_text_view;
      TextView leagueNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (leagueNameTextView == null) {
        break missingId;
      }

      // Needs no `id` update, since no lookup can fail here. A root of another type fails with a
      // cast exception instead.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // Reached only when all seven lookups have returned non-null views.
      return new LeagueAdminTypeBinding((ConstraintLayout) rootView, commentsCountImageView,
          commentsCountTextView, eventImageView, eventLeagueAdminImageView, imageContainerCardView,
          leagueEventDescriptionTextView, leagueNameTextView, contentLayout);
    }
    // Turns the failing id into its full resource name. A missing `league_name_text_view`, for
    // example, is reported only after the six earlier lookups have passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
