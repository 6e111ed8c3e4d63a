/*
 * Wraps the side menu footer layout, whose only required child is footerContent. The same bind
 * also serves SideMenuBinding, which passes it the view found under the id footer, so the root
 * passed to bind must be a LinearLayout in both uses.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalnetix.bundesliga.R;

/**
 * Holds the views of layout_side_menu_footer: the footer of the side menu.
 */
public final class SideMenuFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout nested inside the root LinearLayout; the child lookup searches below the root,
   * so the root's own id cannot satisfy footer_content.
   */
  @NonNull
  public final LinearLayout footerContent;

  private SideMenuFooterBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout footerContent) {
    this.rootView = rootView;
    this.footerContent = footerContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SideMenuFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SideMenuFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_side_menu_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SideMenuFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.footer_content;
      LinearLayout footerContent = ViewBindings.findChildViewById(rootView, id);
      if (footerContent == null) {
        break missingId;
      }

      // The cast succeeds only for a LinearLayout root; otherwise it throws ClassCastException
      // even though footer_content was found.
      return new SideMenuFooterBinding((LinearLayout) rootView, footerContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
