/*
 * Wraps the member-trial screen's view tree in a typed object, so callers read its views as fields
 * instead of looking each ID up. Both inflate overloads build the tree from activity_member_trial
 * and pass it to bind. bind resolves four child IDs in a fixed order, then either builds the
 * instance or throws, naming the first ID it could not find. The fields are final and the
 * constructor is private, so every instance comes from bind with all views present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalnetix.bundesliga.R;

/**
 * Holds the views of activity_member_trial as MemberTrialActivity reads them.
 */
public final class MemberTrialBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. The cast in bind means the layout's top view must be
   * a ConstraintLayout, or a ClassCastException is raised instead of the missing-ID error.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView feature2Title;

  @NonNull
  public final TextView startTrialButton;

  @NonNull
  public final View showAllPlansOption;

  private MemberTrialBinding(@NonNull ConstraintLayout rootView, @NonNull TextView durationText, @NonNull TextView feature2Title, @NonNull TextView startTrialButton, @NonNull View showAllPlansOption) {
    this.rootView = rootView;
    this.durationText = durationText;
    this.feature2Title = feature2Title;
    this.startTrialButton = startTrialButton;
    this.showAllPlansOption = showAllPlansOption;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberTrialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Even when attachToParent is false, a non-null parent lets the inflater give the root layout
   * params. When attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static MemberTrialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_member_trial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberTrialBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block past the return. Because id is set before
    // each lookup, it still holds the failing ID when control reaches the throw below.
    missingId: {
      id = R.id.duration_text;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.feature2_title;
      TextView feature2Title = ViewBindings.findChildViewById(rootView, id);
      if (feature2Title == null) {
        break missingId;
      }

      id = R.id.start_trial_button;
      TextView startTrialButton = ViewBindings.findChildViewById(rootView, id);
      if (startTrialButton == null) {
        break missingId;
      }

      id = R.id.show_all_plans_option;
      View showAllPlansOption = ViewBindings.findChildViewById(rootView, id);
      if (showAllPlansOption == null) {
        break missingId;
      }

      return new MemberTrialBinding((ConstraintLayout) rootView, durationText, feature2Title, startTrialButton, showAllPlansOption);
    }
    // getResourceName turns the integer ID back into its readable resource name, so the exception
    // message names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
