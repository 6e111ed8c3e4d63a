/*
 * Exposes the ticket shop screen's views: two RadioButtons, a RadioGroup, a RecyclerView, a
 * TextView, an ImageView and a LinearLayout. bind looks up each of the seven by id beneath the
 * root and returns a binding only when all are present; otherwise it throws NullPointerException
 * with the missing id's resource name. The two inflate overloads differ only in whether a parent
 * supplies LayoutParams and receives the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalnetix.bundesliga.R;

/**
 * Holds the views of activity_ticket_shop as CalriVikActivity reads them.
 */
public final class TicketShopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by its own id, independently of ticketsGroup; bind does not check how the buttons are
   * nested in the layout.
   */
  @NonNull
  public final RadioButton yearlyTicketRadioButton;

  @NonNull
  public final RadioButton monthlyTicketRadioButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView consentTextView;

  /**
   * Only the RecyclerView itself is bound here; adapter and layout manager are left for the caller
   * to set.
   */
  @NonNull
  public final RecyclerView ticketsRecyclerView;

  @NonNull
  public final ImageView iconBack;

  @NonNull
  public final RadioGroup ticketsGroup;

  private TicketShopBinding(@NonNull ConstraintLayout rootView, @NonNull RadioButton yearlyTicketRadioButton, @NonNull RadioButton monthlyTicketRadioButton, @NonNull LinearLayout contentLayout, @NonNull TextView consentTextView, @NonNull RecyclerView ticketsRecyclerView, @NonNull ImageView iconBack, @NonNull RadioGroup ticketsGroup) {
    this.rootView = rootView;
    this.yearlyTicketRadioButton = yearlyTicketRadioButton;
    this.monthlyTicketRadioButton = monthlyTicketRadioButton;
    this.contentLayout = contentLayout;
    this.consentTextView = consentTextView;
    this.ticketsRecyclerView = ticketsRecyclerView;
    this.iconBack = iconBack;
    this.ticketsGroup = ticketsGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the returned root is attached to nothing and gets no LayoutParams
   * from a container.
   */
  @NonNull
  public static TicketShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ticket_shop, parent, false);
    // Attaching is done here, after inflation, so that the value passed on to bind is always the
    // inflated root; a null parent with attachToParent true throws NullPointerException at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketShopBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, from yearly_ticket_radio_button to tickets_group; when several
    // ids are missing, only the first in this order is reported.
    missingId: {
      id = R.id.yearly_ticket_radio_button;
      RadioButton yearlyTicketRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (yearlyTicketRadioButton == null) {
        break missingId;
      }

      id = R.id.monthly_ticket_radio_button;
      RadioButton monthlyTicketRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (monthlyTicketRadioButton == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.consent_text_view;
      TextView consentTextView = ViewBindings.findChildViewById(rootView, id);
      if (consentTextView == null) {
        break missingId;
      }

      id = R.id.tickets_recycler_view;
      RecyclerView ticketsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (ticketsRecyclerView == null) {
        break missingId;
      }

      id = R.id.icon_back;
      ImageView iconBack = ViewBindings.findChildViewById(rootView, id);
      if (iconBack == null) {
        break missingId;
      }

      id = R.id.tickets_group;
      RadioGroup ticketsGroup = ViewBindings.findChildViewById(rootView, id);
      if (ticketsGroup == null) {
        break missingId;
      }

      // Seven found views and the cast root are passed positionally, so the order here must mirror
      // the constructor's parameter list.
      return new TicketShopBinding((ConstraintLayout) rootView, yearlyTicketRadioButton, monthlyTicketRadioButton, contentLayout, consentTextView, ticketsRecyclerView, iconBack, ticketsGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
