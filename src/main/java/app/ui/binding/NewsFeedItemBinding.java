/*
 * Wraps the list_item_news_feed layout, one news entry with a title, a headline, a description, a
 * publish time, an external link text and an image inside a card. inflate builds the item's views
 * and passes the root to bind. bind resolves the eight children in a fixed order and fails on the
 * first absent one. The result keeps the views in final fields, so a list adapter can hold one
 * binding per item view and set its content without further lookups.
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

public final class NewsFeedItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView contentImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView externalLinkText;

  @NonNull
  public final TextView headlineText;

  @NonNull
  public final CardView imageCard;

  @NonNull
  public final TextView timePublishedText;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so instances come only from bind, after every reference has been checked as non-null.
   */
  private NewsFeedItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView contentImage, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView descriptionText, @NonNull TextView externalLinkText,
      @NonNull TextView headlineText, @NonNull CardView imageCard,
      @NonNull TextView timePublishedText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.contentImage = contentImage;
    this.contentLayout = contentLayout;
    this.descriptionText = descriptionText;
    this.externalLinkText = externalLinkText;
    this.headlineText = headlineText;
    this.imageCard = imageCard;
    this.timePublishedText = timePublishedText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsFeedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The unattached inflate leaves adding the item to the parent to the caller or the addView
    // below; passing false is what a list item under a RecyclerView needs.
    View root = inflater.inflate(R.layout.list_item_news_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsFeedItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The check order is fixed: with content_image_view present but content_layout missing, the
      // loop of checks stops at the second step and reports content_layout.
      id = R.id.content_image_view;
      ImageView contentImage = ViewBindings.findChildViewById(rootView, id);
      if (contentImage == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.description_text_view;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.external_link_text_view;
      TextView externalLinkText = ViewBindings.findChildViewById(rootView, id);
      if (externalLinkText == null) {
        break missingId;
      }

      id = R.id.headline_text_view;
      TextView headlineText = ViewBindings.findChildViewById(rootView, id);
      if (headlineText == null) {
        break missingId;
      }

      id = R.id.image_card_view;
      CardView imageCard = ViewBindings.findChildViewById(rootView, id);
      if (imageCard == null) {
        break missingId;
      }

      id = R.id.time_published_text_view;
      TextView timePublishedText = ViewBindings.findChildViewById(rootView, id);
      if (timePublishedText == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches the field order, so
      // adding a view means updating the fields, the constructor and this call together.
      return new NewsFeedItemBinding((ConstraintLayout) rootView, contentImage, contentLayout,
          descriptionText, externalLinkText, headlineText, imageCard, timePublishedText, titleText);
    }
    // The thrown NullPointerException names the missing id's full resource name, so a layout that
    // drops a view fails at bind time instead of on first use of the field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
