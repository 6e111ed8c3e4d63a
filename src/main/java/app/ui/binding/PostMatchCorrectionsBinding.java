/*
 * Binds a screen with a back image, a divider, a title and a RecyclerView of corrections. bind
 * checks four children by id and also exposes the root ConstraintLayout a second time as
 * postMatchCorrectionsScreen, so that field and getRoot() return the same object. Either inflate
 * form ends in bind, which returns the binding or throws naming the first absent id.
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

public final class PostMatchCorrectionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the view with id back_image_view, so the field name and the id differ.
   */
  @NonNull
  public final ImageView backImage;

  @NonNull
  public final View dividerView;

  @NonNull
  public final RecyclerView postMatchCorrectionsList;

  @NonNull
  public final ConstraintLayout postMatchCorrectionsScreen;

  /**
   * Filled from post_match_corrections_title_text_view rather than an id matching the field name.
   */
  @NonNull
  public final TextView title;

  private PostMatchCorrectionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backImage, @NonNull View dividerView,
      @NonNull RecyclerView postMatchCorrectionsList,
      @NonNull ConstraintLayout postMatchCorrectionsScreen, @NonNull TextView title) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.dividerView = dividerView;
    this.postMatchCorrectionsList = postMatchCorrectionsList;
    this.postMatchCorrectionsScreen = postMatchCorrectionsScreen;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostMatchCorrectionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no container supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostMatchCorrectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the screen root. parent must be non-null if attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_post_match_corrections, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostMatchCorrectionsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the first missing one.
    int id;
    missingId: {
      id = R.id.back_image_view;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.post_match_corrections_list;
      RecyclerView postMatchCorrectionsList = ViewBindings.findChildViewById(rootView, id);
      if (postMatchCorrectionsList == null) {
        break missingId;
      }

      // No lookup happens here; the root is reused by cast. This step cannot raise the
      // missing-view error, and id keeps its previous value of post_match_corrections_list.
      ConstraintLayout postMatchCorrectionsScreen = (ConstraintLayout) rootView;

      id = R.id.post_match_corrections_title_text_view;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as postMatchCorrectionsScreen, and both require
      // a ConstraintLayout.
      return new PostMatchCorrectionsBinding((ConstraintLayout) rootView, backImage, dividerView,
          postMatchCorrectionsList, postMatchCorrectionsScreen, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
