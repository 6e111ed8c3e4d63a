/*
 * Binds activity_challenge_profile, exposing eleven views under a ConstraintLayout root: two
 * LinearLayouts, three TextViews, a CheckBox, two RecyclerViews and three ImageViews. Both inflate
 * overloads end in bind, which resolves the ids in a fixed order, from terms_and_conditions_layout
 * to prizes_recycler_view. bind returns a binding only when every lookup succeeds. The first null
 * result stops the search and is reported by resource name in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalnetix.bundesliga.R;

/**
 * Holds the views of activity_challenge_profile as ChallengeProfileActivity reads them.
 */
public final class ChallengeProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout termsAndConditionsLayout;

  @NonNull
  public final TextView termsText;

  /**
   * Typed as CheckBox, so its checked state is available to callers through the CompoundButton
   * methods.
   */
  @NonNull
  public final CheckBox acceptTermsAndConditionsCheckBox;

  @NonNull
  public final TextView joinButton;

  @NonNull
  public final RecyclerView labelsRecyclerView;

  @NonNull
  public final LinearLayout prizesLayout;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView titleImage;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView backButton;

  /**
   * Declared last, and prizes_recycler_view is also the last id bind resolves, so a missing prize
   * list is reported only after all ten other views were found.
   */
  @NonNull
  public final RecyclerView prizesRecyclerView;

  /**
   * Private; only bind constructs instances, and only with twelve non-null arguments, the root
   * plus eleven views.
   */
  private ChallengeProfileBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout termsAndConditionsLayout, @NonNull TextView termsText, @NonNull CheckBox acceptTermsAndConditionsCheckBox, @NonNull TextView joinButton, @NonNull RecyclerView labelsRecyclerView, @NonNull LinearLayout prizesLayout, @NonNull ImageView backgroundImage, @NonNull ImageView titleImage, @NonNull TextView description, @NonNull ImageView backButton, @NonNull RecyclerView prizesRecyclerView) {
    this.rootView = rootView;
    this.termsAndConditionsLayout = termsAndConditionsLayout;
    this.termsText = termsText;
    this.acceptTermsAndConditionsCheckBox = acceptTermsAndConditionsCheckBox;
    this.joinButton = joinButton;
    this.labelsRecyclerView = labelsRecyclerView;
    this.prizesLayout = prizesLayout;
    this.backgroundImage = backgroundImage;
    this.titleImage = titleImage;
    this.description = description;
    this.backButton = backButton;
    this.prizesRecyclerView = prizesRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChallengeProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChallengeProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the root gets layout params for that
    // container. Attaching is left to addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_challenge_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChallengeProfileBinding bind(@NonNull View rootView) {
    // Each lookup writes its id here first. If, say, the first six views resolve and
    // background_image is absent, the break leaves R.id.background_image in id for the error
    // message.
    int id;
    missingId: {
      id = R.id.terms_and_conditions_layout;
      LinearLayout termsAndConditionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditionsLayout == null) {
        break missingId;
      }

      id = R.id.terms_text;
      TextView termsText = ViewBindings.findChildViewById(rootView, id);
      if (termsText == null) {
        break missingId;
      }

      id = R.id.accept_terms_and_conditions_check_box;
      CheckBox acceptTermsAndConditionsCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (acceptTermsAndConditionsCheckBox == null) {
        break missingId;
      }

      id = R.id.join_button;
      TextView joinButton = ViewBindings.findChildViewById(rootView, id);
      if (joinButton == null) {
        break missingId;
      }

      id = R.id.labels_recycler_view;
      // The two RecyclerViews are bound by distinct ids; labels_recycler_view is resolved before
      // prizes_layout and well before prizes_recycler_view.
      RecyclerView labelsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (labelsRecyclerView == null) {
        break missingId;
      }

      id = R.id.prizes_layout;
      LinearLayout prizesLayout = ViewBindings.findChildViewById(rootView, id);
      if (prizesLayout == null) {
        break missingId;
      }

      id = R.id.background_image;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.title_image;
      ImageView titleImage = ViewBindings.findChildViewById(rootView, id);
      if (titleImage == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.prizes_recycler_view;
      RecyclerView prizesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (prizesRecyclerView == null) {
        break missingId;
      }

      // The ConstraintLayout cast fails with ClassCastException if bind is handed a tree with
      // another root type.
      return new ChallengeProfileBinding((ConstraintLayout) rootView, termsAndConditionsLayout, termsText, acceptTermsAndConditionsCheckBox, joinButton, labelsRecyclerView, prizesLayout, backgroundImage, titleImage, description, backButton, prizesRecyclerView);
    }
    // Turns the id left by the failed lookup into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
