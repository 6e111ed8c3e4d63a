/*
 * Holds typed references to the views of the news item detail layout, so callers reach each child
 * without doing their own lookups. Both inflate overloads inflate the layout and pass its root to
 * bind. bind looks up all seventeen required children by id in a fixed order and builds the
 * binding only when every lookup succeeds. If a lookup returns null, bind turns that id into its
 * resource name and throws, so an instance never holds a null view field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;
import com.jalnetix.bundesliga.ui.custom.collapsible.CollapsibleAppBarLayout;
import com.jalnetix.bundesliga.version4.ui.custom.collapsible.MotionToolbarLayout;

public final class ActivityNewsItemDetailBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot. bind casts the given view to ConstraintLayout, so a
   * root of any other type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CollapsibleAppBarLayout appBarLayout;

  @NonNull
  public final ImageView backImageView;

  /**
   * Filled from the id content_first_web_view, which does not match the field name, so a search by
   * field name will not find it in the layout.
   */
  @NonNull
  public final WebView contentWebView;

  @NonNull
  public final ImageView contentImageView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView expandedTitleTextView;

  @NonNull
  public final ImageView gradientImageView;

  @NonNull
  public final TextView headlineTextView;

  @NonNull
  public final TextView imageSourcesTextView;

  @NonNull
  public final TextView imageSourcesTitleTextView;

  @NonNull
  public final View lineView;

  @NonNull
  public final MotionToolbarLayout motionLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView publishedOnTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Private, so instances come only from bind, which passes each child only after its null check.
   */
  private ActivityNewsItemDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull CollapsibleAppBarLayout appBarLayout, @NonNull ImageView backImageView,
      @NonNull WebView contentWebView, @NonNull ImageView contentImageView,
      @NonNull ConstraintLayout contentLayout, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull View dividerView, @NonNull TextView expandedTitleTextView,
      @NonNull ImageView gradientImageView, @NonNull TextView headlineTextView,
      @NonNull TextView imageSourcesTextView, @NonNull TextView imageSourcesTitleTextView,
      @NonNull View lineView, @NonNull MotionToolbarLayout motionLayout,
      @NonNull NestedScrollView nestedScrollView, @NonNull TextView publishedOnTextView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.backImageView = backImageView;
    this.contentWebView = contentWebView;
    this.contentImageView = contentImageView;
    this.contentLayout = contentLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.dividerView = dividerView;
    this.expandedTitleTextView = expandedTitleTextView;
    this.gradientImageView = gradientImageView;
    this.headlineTextView = headlineTextView;
    this.imageSourcesTextView = imageSourcesTextView;
    this.imageSourcesTitleTextView = imageSourcesTitleTextView;
    this.lineView = lineView;
    this.motionLayout = motionLayout;
    this.nestedScrollView = nestedScrollView;
    this.publishedOnTextView = publishedOnTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout params from a parent and is attached nowhere.
   */
  @NonNull
  public static ActivityNewsItemDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToRoot false, the inflater returns the layout's own root rather than the parent,
   * and bind needs that root. A given parent still supplies layout params. When attachToParent is
   * true, addView is called on parent, so parent must be non-null then.
   */
  @NonNull
  public static ActivityNewsItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_news_item_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view that was already inflated from this layout. Each child is found below rootView
   * by its id and must exist, whatever type the view is declared with here.
   */
  @NonNull
  public static ActivityNewsItemDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // The lookups run in this order, so when several children are absent, only the first in this
      // order is reported. For example, with both back_image_view and title_text_view missing, id
      // still holds R.id.back_image_view at the break, and the message names back_image_view.
      id = R.id.app_bar_layout;
      CollapsibleAppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.back_image_view;
      ImageView backImageView = ViewBindings.findChildViewById(rootView, id);
      if (backImageView == null) {
        break missingId;
      }

      // The layout id is content_first_web_view, while the field it fills is contentWebView.
      id = R.id.content_first_web_view;
      WebView contentWebView = ViewBindings.findChildViewById(rootView, id);
      if (contentWebView == null) {
        break missingId;
      }

      id = R.id.content_image_view;
      ImageView contentImageView = ViewBindings.findChildViewById(rootView, id);
      if (contentImageView == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.expanded_title_text_view;
      TextView expandedTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (expandedTitleTextView == null) {
        break missingId;
      }

      id = R.id.gradient_image_view;
      ImageView gradientImageView = ViewBindings.findChildViewById(rootView, id);
      if (gradientImageView == null) {
        break missingId;
      }

      id = R.id.headline_text_view;
      TextView headlineTextView = ViewBindings.findChildViewById(rootView, id);
      if (headlineTextView == null) {
        break missingId;
      }

      id = R.id.image_sources_text_view;
      TextView imageSourcesTextView = ViewBindings.findChildViewById(rootView, id);
      if (imageSourcesTextView == null) {
        break missingId;
      }

      id = R.id.image_sources_title_text_view;
      TextView imageSourcesTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (imageSourcesTitleTextView == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      // findChildViewById is generic, so a view under motion_layout that is not a
      // MotionToolbarLayout fails here with ClassCastException, not with the missing-view message
      // below.
      id = R.id.motion_layout;
      MotionToolbarLayout motionLayout = ViewBindings.findChildViewById(rootView, id);
      if (motionLayout == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.published_on_text_view;
      TextView publishedOnTextView = ViewBindings.findChildViewById(rootView, id);
      if (publishedOnTextView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups returned non-null views. The root cast happens
      // here, last, after every child check.
      return new ActivityNewsItemDetailBinding((ConstraintLayout) rootView, appBarLayout, backImageView,
          contentWebView, contentImageView, contentLayout, coordinatorLayout, dividerView,
          expandedTitleTextView, gradientImageView, headlineTextView, imageSourcesTextView,
          imageSourcesTitleTextView, lineView, motionLayout, nestedScrollView, publishedOnTextView,
          titleTextView);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view instead of showing a raw integer. It throws Resources.NotFoundException if the id
    // has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Ends bind without returning a binding. Callers that catch it get no partially filled
    // instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
