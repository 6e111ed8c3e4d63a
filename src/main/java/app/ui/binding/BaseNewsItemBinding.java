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

/**
 * There is no single-argument inflate here: a parent argument must always be passed, though it may
 * be null when attachToParent is false.
 */
public final class BaseNewsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView contentImageView;

  @NonNull
  public final TextView externalLinkTextView;

  @NonNull
  public final TextView headlineTextView;

  @NonNull
  public final CardView imageCardView;

  @NonNull
  public final TextView titleTextView;

  private BaseNewsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView contentImageView, @NonNull TextView externalLinkTextView,
      @NonNull TextView headlineTextView, @NonNull CardView imageCardView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.contentImageView = contentImageView;
    this.externalLinkTextView = externalLinkTextView;
    this.headlineTextView = headlineTextView;
    this.imageCardView = imageCardView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseNewsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so the item root is returned rather than parent. parent only
    // supplies layout parameters unless attachToParent requests addView.
    View root = inflater.inflate(R.layout.list_item_base_news, parent, false);
    // With attachToParent true, a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseNewsItemBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in field order and the first missing ID ends the block. For example, a layout
    // lacking both headline_text_view and title_text_view reports headline_text_view.
    missingId: {
      id = R.id.content_image_view;
      ImageView contentImageView = ViewBindings.findChildViewById(rootView, id);
      if (contentImageView == null) {
        break missingId;
      }

      id = R.id.external_link_text_view;
      TextView externalLinkTextView = ViewBindings.findChildViewById(rootView, id);
      if (externalLinkTextView == null) {
        break missingId;
      }

      id = R.id.headline_text_view;
      TextView headlineTextView = ViewBindings.findChildViewById(rootView, id);
      if (headlineTextView == null) {
        break missingId;
      }

      id = R.id.image_card_view;
      CardView imageCardView = ViewBindings.findChildViewById(rootView, id);
      if (imageCardView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs last, so a wrong root type shows as ClassCastException
      // only after all five children were found.
      return new BaseNewsItemBinding((ConstraintLayout) rootView, contentImageView,
          externalLinkTextView, headlineTextView, imageCardView, titleTextView);
    }
    // id still holds the failed lookup's ID, which getResourceName expands into the full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
