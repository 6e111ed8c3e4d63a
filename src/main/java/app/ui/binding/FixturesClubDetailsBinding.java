/*
 * Wraps the fixtures club-details layout in eleven typed child fields, among them two nested
 * ConstraintLayouts and a Lottie animation view. inflate creates the view tree and passes it to
 * bind. bind resolves every child under the root and only then builds the binding through the
 * private constructor. Callers reach the root through getRoot as the ConstraintLayout given to
 * bind, while headerLayout and contentLayout are separate layouts found by id below it.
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

import com.airbnb.lottie.LottieAnimationView;
import com.jalnetix.bundesliga.R;

public final class FixturesClubDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView benchDetailsTextView;

  @NonNull
  public final TextView benchLabelTextView;

  @NonNull
  public final ImageView clubImageView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView formationDetailsTextView;

  @NonNull
  public final TextView formationLabelTextView;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final TextView lineupStatusTextView;

  @NonNull
  public final TextView nameTextView;

  /**
   * Typed with the Lottie library's view class. The generic lookup casts at assignment, so a view
   * of another class under pending_animation_view throws ClassCastException in bind.
   */
  @NonNull
  public final LottieAnimationView pendingAnimationView;

  @NonNull
  public final TextView timeIndicatorTextView;

  private FixturesClubDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView benchDetailsTextView, @NonNull TextView benchLabelTextView,
      @NonNull ImageView clubImageView, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView formationDetailsTextView, @NonNull TextView formationLabelTextView,
      @NonNull ConstraintLayout headerLayout, @NonNull TextView lineupStatusTextView,
      @NonNull TextView nameTextView, @NonNull LottieAnimationView pendingAnimationView,
      @NonNull TextView timeIndicatorTextView) {
    this.rootView = rootView;
    this.benchDetailsTextView = benchDetailsTextView;
    this.benchLabelTextView = benchLabelTextView;
    this.clubImageView = clubImageView;
    this.contentLayout = contentLayout;
    this.formationDetailsTextView = formationDetailsTextView;
    this.formationLabelTextView = formationLabelTextView;
    this.headerLayout = headerLayout;
    this.lineupStatusTextView = lineupStatusTextView;
    this.nameTextView = nameTextView;
    this.pendingAnimationView = pendingAnimationView;
    this.timeIndicatorTextView = timeIndicatorTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FixturesClubDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only to supply layout parameters; whether the root is attached stays
    // under the caller's control through attachToParent.
    View root = inflater.inflate(R.layout.fragment_fixtures_club_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * All eleven ids must resolve in rootView's descendants, because the lookups search beneath the
   * root and never match the root itself.
   */
  @NonNull
  public static FixturesClubDetailsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Example: if content_layout is missing but the bench and club views exist, three lookups
    // succeed and the fourth breaks with id equal to R.id.content_layout. Later views such as
    // header_layout are then never checked.
    missingId: {
      id = R.id.bench_details_text_view;
      TextView benchDetailsTextView = ViewBindings.findChildViewById(rootView, id);
      if (benchDetailsTextView == null) {
        break missingId;
      }

      id = R.id.bench_label_text_view;
      TextView benchLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (benchLabelTextView == null) {
        break missingId;
      }

      id = R.id.club_image_view;
      ImageView clubImageView = ViewBindings.findChildViewById(rootView, id);
      if (clubImageView == null) {
        break missingId;
      }

      id = R.id.content_layout;
      // Found by id like any other child, so this is a ConstraintLayout below the root, not the
      // root itself.
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.formation_details_text_view;
      TextView formationDetailsTextView = ViewBindings.findChildViewById(rootView, id);
      if (formationDetailsTextView == null) {
        break missingId;
      }

      id = R.id.formation_label_text_view;
      TextView formationLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (formationLabelTextView == null) {
        break missingId;
      }

      id = R.id.header_layout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.lineup_status_text_view;
      TextView lineupStatusTextView = ViewBindings.findChildViewById(rootView, id);
      if (lineupStatusTextView == null) {
        break missingId;
      }

      id = R.id.name_text_view;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.pending_animation_view;
      LottieAnimationView pendingAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (pendingAnimationView == null) {
        break missingId;
      }

      id = R.id.time_indicator_text_view;
      TextView timeIndicatorTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeIndicatorTextView == null) {
        break missingId;
      }

      // Construction happens only after every lookup has succeeded, so the binding never holds a
      // null field. The root cast here is the last step that can fail.
      return new FixturesClubDetailsBinding((ConstraintLayout) rootView, benchDetailsTextView,
          benchLabelTextView, clubImageView, contentLayout, formationDetailsTextView,
          formationLabelTextView, headerLayout, lineupStatusTextView, nameTextView,
          pendingAnimationView, timeIndicatorTextView);
    }
    // The break leaves id at the lookup that failed, so the message names that view and not the
    // last id in the list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
