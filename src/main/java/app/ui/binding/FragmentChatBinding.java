/*
 * Resolves the chat screen's views from a constraint-layout root: back icon, background card and
 * image, bottom navigation container, navigation bar, message list, empty-chat text, title and an
 * included send-message section. inflate builds the tree and delegates to bind. bind looks up nine
 * children in a fixed order and wraps the send-message view in its own binding. It constructs the
 * instance only after every step succeeds, so a returned binding never holds a null child.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

public final class FragmentChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final CardView bgImageCard;

  /**
   * Typed as a plain View, so callers get only View methods from this field.
   */
  @NonNull
  public final View bottomNavigationContainer;

  @NonNull
  public final TextView emptyChatText;

  @NonNull
  public final ImageView leagueBackground;

  @NonNull
  public final RecyclerView messagesList;

  @NonNull
  public final ConstraintLayout navigationBarLayout;

  /**
   * Holds what SendMessageLayoutBinding.bind returned for the send_message_layout view, not that
   * view itself.
   */
  @NonNull
  public final SendMessageLayoutBinding sendMessageLayout;

  @NonNull
  public final TextView titleText;

  private FragmentChatBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backIcon,
      @NonNull CardView bgImageCard, @NonNull View bottomNavigationContainer,
      @NonNull TextView emptyChatText, @NonNull ImageView leagueBackground,
      @NonNull RecyclerView messagesList, @NonNull ConstraintLayout navigationBarLayout,
      @NonNull SendMessageLayoutBinding sendMessageLayout, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.bgImageCard = bgImageCard;
    this.bottomNavigationContainer = bottomNavigationContainer;
    this.emptyChatText = emptyChatText;
    this.leagueBackground = leagueBackground;
    this.messagesList = messagesList;
    this.navigationBarLayout = navigationBarLayout;
    this.sendMessageLayout = sendMessageLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes the layout parameters at inflation; the view is added
    // afterwards by addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.back_icon_image_view;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.bg_image_card_view;
      CardView bgImageCard = ViewBindings.findChildViewById(rootView, id);
      if (bgImageCard == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_container_view;
      View bottomNavigationContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationContainer == null) {
        break missingId;
      }

      id = R.id.empty_chat_text_view;
      TextView emptyChatText = ViewBindings.findChildViewById(rootView, id);
      if (emptyChatText == null) {
        break missingId;
      }

      id = R.id.league_background_image_view;
      ImageView leagueBackground = ViewBindings.findChildViewById(rootView, id);
      if (leagueBackground == null) {
        break missingId;
      }

      id = R.id.messages_list;
      RecyclerView messagesList = ViewBindings.findChildViewById(rootView, id);
      if (messagesList == null) {
        break missingId;
      }

      id = R.id.navigation_bar_layout;
      ConstraintLayout navigationBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (navigationBarLayout == null) {
        break missingId;
      }

      id = R.id.send_message_layout;
      // Fetched as a plain View because only its presence is checked here; the typed handling is
      // left to the nested bind call below.
      View sendMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendMessageLayout == null) {
        break missingId;
      }
      // Runs before title_text_view is checked, so if this call throws, its exception reaches the
      // caller and the title lookup never happens.
      SendMessageLayoutBinding binding_sendMessageLayout = SendMessageLayoutBinding.bind(sendMessageLayout);

      id = R.id.title_text_view;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast comes only after every lookup has succeeded; a root that is not a
      // ConstraintLayout throws a ClassCastException at this point.
      return new FragmentChatBinding((ConstraintLayout) rootView, backIcon, bgImageCard,
          bottomNavigationContainer, emptyChatText, leagueBackground, messagesList,
          navigationBarLayout, binding_sendMessageLayout, titleText);
    }
    // Example: if back_icon_image_view exists but bg_image_card_view does not, the break leaves id
    // at bg_image_card_view and the message names that ID, however many later views are also
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
