/*
 * Gives callers typed access to the share-league bar's link text, copy icon and share button after
 * one lookup pass, so they need no repeated searches. Both inflate overloads build the view tree
 * from layout_main_navigation_share_league and pass it to bind, which finds the three children and
 * stores them in the immutable holder. bind also accepts a tree inflated elsewhere. Lookups run in
 * a fixed order, and a returned binding has every field set because any missing view ends bind
 * with an exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalnetix.bundesliga.R;

/**
 * Holds the views of layout_main_navigation_share_league: the share-league bar of the main navigation with the league link.
 */
public final class MainNavigationShareLeagueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView shareUrl;

  @NonNull
  public final ImageView shareUrlCopy;

  @NonNull
  public final Button shareButton;

  private MainNavigationShareLeagueBinding(@NonNull LinearLayout rootView, @NonNull TextView shareUrl, @NonNull ImageView shareUrlCopy, @NonNull Button shareButton) {
    this.rootView = rootView;
    this.shareUrl = shareUrl;
    this.shareUrlCopy = shareUrlCopy;
    this.shareButton = shareButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainNavigationShareLeagueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainNavigationShareLeagueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true: parent only supplies layout
    // params, and attaching happens through addView, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_main_navigation_share_league, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainNavigationShareLeagueBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the id that was not
    // found, so the code after the block names exactly that view.
    missingId: {
      id = R.id.share_url;
      TextView shareUrl = ViewBindings.findChildViewById(rootView, id);
      if (shareUrl == null) {
        break missingId;
      }

      id = R.id.share_url_copy;
      ImageView shareUrlCopy = ViewBindings.findChildViewById(rootView, id);
      if (shareUrlCopy == null) {
        break missingId;
      }

      id = R.id.share_button;
      Button shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      return new MainNavigationShareLeagueBinding((LinearLayout) rootView, shareUrl, shareUrlCopy, shareButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
