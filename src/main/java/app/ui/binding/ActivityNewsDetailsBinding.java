/*
 * Gives typed access to the views of the activity_news_details layout, including two WebViews, the
 * web_view_back_button and web_view_forward_button TextViews, the news title, description and
 * image, and an ad container. inflate builds the tree from the layout resource and delegates to
 * bind. bind resolves eleven child ids in a set order and constructs the holder only after all are
 * found. A missing id aborts the whole bind with an exception, so there is never a partly filled
 * instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalnetix.bundesliga.R;

/**
 * Holds the views of activity_news_details as BaseNewsDetailsActivity reads them.
 */
public final class ActivityNewsDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView webViewBackButton;

  @NonNull
  public final TextView webViewForwardButton;

  @NonNull
  public final WebView webView;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView newsTitle;

  @NonNull
  public final TextView newsDescription;

  @NonNull
  public final ImageView newsImage;

  /**
   * Typed only as View, so callers get the generic View API here, unlike the TextView fields; the
   * concrete class comes from the layout.
   */
  @NonNull
  public final View webViewButtons;

  /**
   * A second WebView, held separately from webView; the two are found by different ids and neither
   * lookup depends on the other.
   */
  @NonNull
  public final WebView bodyWebView;

  @NonNull
  public final LinearLayout adContainer;

  private ActivityNewsDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton, @NonNull TextView webViewBackButton, @NonNull TextView webViewForwardButton, @NonNull WebView webView, @NonNull TextView toolbarTitle, @NonNull TextView newsTitle, @NonNull TextView newsDescription, @NonNull ImageView newsImage, @NonNull View webViewButtons, @NonNull WebView bodyWebView, @NonNull LinearLayout adContainer) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.webViewBackButton = webViewBackButton;
    this.webViewForwardButton = webViewForwardButton;
    this.webView = webView;
    this.toolbarTitle = toolbarTitle;
    this.newsTitle = newsTitle;
    this.newsDescription = newsDescription;
    this.newsImage = newsImage;
    this.webViewButtons = webViewButtons;
    this.bodyWebView = bodyWebView;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent and no attachment.
   */
  @NonNull
  public static ActivityNewsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, is used only for layout params at this point. Attaching happens in the
    // next step so that root, and not parent, reaches bind.
    View root = inflater.inflate(R.layout.activity_news_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewsDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id, searches the descendants of rootView with
    // ViewBindings.findChildViewById and breaks out on null. Getting through all eleven steps
    // reaches the return inside the block.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.web_view_back_button;
      TextView webViewBackButton = ViewBindings.findChildViewById(rootView, id);
      if (webViewBackButton == null) {
        break missingId;
      }

      id = R.id.web_view_forward_button;
      TextView webViewForwardButton = ViewBindings.findChildViewById(rootView, id);
      if (webViewForwardButton == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.news_title;
      TextView newsTitle = ViewBindings.findChildViewById(rootView, id);
      if (newsTitle == null) {
        break missingId;
      }

      id = R.id.news_description;
      TextView newsDescription = ViewBindings.findChildViewById(rootView, id);
      if (newsDescription == null) {
        break missingId;
      }

      id = R.id.news_image;
      ImageView newsImage = ViewBindings.findChildViewById(rootView, id);
      if (newsImage == null) {
        break missingId;
      }

      // Looked up as plain View, so any widget type with this id passes. The typed lookups above
      // would throw a ClassCastException if the type did not match.
      id = R.id.web_view_buttons;
      View webViewButtons = ViewBindings.findChildViewById(rootView, id);
      if (webViewButtons == null) {
        break missingId;
      }

      id = R.id.body_web_view;
      WebView bodyWebView = ViewBindings.findChildViewById(rootView, id);
      if (bodyWebView == null) {
        break missingId;
      }

      id = R.id.ad_container;
      LinearLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; swapping two of the same type, such as
      // the TextViews, would compile but bind the wrong views.
      return new ActivityNewsDetailsBinding((ConstraintLayout) rootView, backButton, webViewBackButton, webViewForwardButton, webView, toolbarTitle, newsTitle, newsDescription, newsImage, webViewButtons, bodyWebView, adContainer);
    }
    // The block is left early only by break, so reaching here means id holds the first unresolved
    // id; its resource name goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
