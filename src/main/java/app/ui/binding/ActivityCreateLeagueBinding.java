/*
 * Gives typed access to the eight input and display views of a form layout under a
 * ConstraintLayout root. These are a section LinearLayout, a title EditText, a RadioGroup, a
 * CheckBox, an info ImageView and three TextViews, two of them used as buttons. The inflate
 * overloads create the tree and pass it to bind, which looks the views up by id in field order.
 * bind throws a NullPointerException naming the first absent one, so a built instance never holds
 * a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalnetix.bundesliga.R;

/**
 * Holds the views of activity_create_league as CreateLeagueActivity reads them.
 */
public final class ActivityCreateLeagueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a LinearLayout, so a caller can show or hide the whole section through this one view.
   */
  @NonNull
  public final LinearLayout betaSectionLayout;

  /**
   * The title as typed by the user is read from this EditText; this class does not check or trim
   * it.
   */
  @NonNull
  public final EditText createLeagueTitleEditText;

  @NonNull
  public final TextView createLeagueBackButton;

  /**
   * Only the group is bound, not its individual radio buttons, so the selected option has to be
   * read through the group, for example by its checked button id.
   */
  @NonNull
  public final RadioGroup createLeagueRadioGroup;

  @NonNull
  public final TextView createLeagueContinueButton;

  @NonNull
  public final ImageView createLeagueFromTransferMarketInfoImageView;

  /**
   * A CheckBox, so its state is read with isChecked; it is found by id like the other views and
   * gets no default from this class.
   */
  @NonNull
  public final CheckBox createLeagueFromTransferMarketDuelCheckBox;

  @NonNull
  public final TextView createLeagueRadioPublicDescTextView;

  /**
   * Private; bind calls it only once all eight views have been found, passing them in field order.
   */
  private ActivityCreateLeagueBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout betaSectionLayout, @NonNull EditText createLeagueTitleEditText, @NonNull TextView createLeagueBackButton, @NonNull RadioGroup createLeagueRadioGroup, @NonNull TextView createLeagueContinueButton, @NonNull ImageView createLeagueFromTransferMarketInfoImageView, @NonNull CheckBox createLeagueFromTransferMarketDuelCheckBox, @NonNull TextView createLeagueRadioPublicDescTextView) {
    this.rootView = rootView;
    this.betaSectionLayout = betaSectionLayout;
    this.createLeagueTitleEditText = createLeagueTitleEditText;
    this.createLeagueBackButton = createLeagueBackButton;
    this.createLeagueRadioGroup = createLeagueRadioGroup;
    this.createLeagueContinueButton = createLeagueContinueButton;
    this.createLeagueFromTransferMarketInfoImageView = createLeagueFromTransferMarketInfoImageView;
    this.createLeagueFromTransferMarketDuelCheckBox = createLeagueFromTransferMarketDuelCheckBox;
    this.createLeagueRadioPublicDescTextView = createLeagueRadioPublicDescTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateLeagueBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root's layout_ attributes produce no layout params until
    // a caller adds the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateLeagueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root, not the parent, reaches bind. When attachToParent
    // is true, parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_create_league, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateLeagueBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so a break from this labeled block carries the failing id to
    // the code after it.
    missingId: {
      id = R.id.beta_section_layout;
      LinearLayout betaSectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (betaSectionLayout == null) {
        break missingId;
      }

      id = R.id.create_league_title_edit_text;
      EditText createLeagueTitleEditText = ViewBindings.findChildViewById(rootView, id);
      if (createLeagueTitleEditText == null) {
        break missingId;
      }

      id = R.id.create_league_back_button;
      TextView createLeagueBackButton = ViewBindings.findChildViewById(rootView, id);
      if (createLeagueBackButton == null) {
        break missingId;
      }

      id = R.id.create_league_radio_group;
      RadioGroup createLeagueRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (createLeagueRadioGroup == null) {
        break missingId;
      }

      id = R.id.create_league_continue_button;
      TextView createLeagueContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (createLeagueContinueButton == null) {
        break missingId;
      }

      id = R.id.create_league_from_transfer_market_info_image_view;
      ImageView createLeagueFromTransferMarketInfoImageView = ViewBindings.findChildViewById(rootView, id);
      if (createLeagueFromTransferMarketInfoImageView == null) {
        break missingId;
      }

      id = R.id.create_league_from_transfer_market_duel_check_box;
      CheckBox createLeagueFromTransferMarketDuelCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (createLeagueFromTransferMarketDuelCheckBox == null) {
        break missingId;
      }

      id = R.id.create_league_radio_public_desc_text_view;
      TextView createLeagueRadioPublicDescTextView = ViewBindings.findChildViewById(rootView, id);
      if (createLeagueRadioPublicDescTextView == null) {
        break missingId;
      }

      // Three arguments are TextViews, so the order matters for them in particular. The cast
      // throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivityCreateLeagueBinding((ConstraintLayout) rootView, betaSectionLayout, createLeagueTitleEditText, createLeagueBackButton, createLeagueRadioGroup, createLeagueContinueButton, createLeagueFromTransferMarketInfoImageView, createLeagueFromTransferMarketDuelCheckBox, createLeagueRadioPublicDescTextView);
    }
    // The search stops at the first miss. If beta_section_layout and the title EditText are found
    // but create_league_back_button is absent, the message ends in id/create_league_back_button,
    // and later views are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
