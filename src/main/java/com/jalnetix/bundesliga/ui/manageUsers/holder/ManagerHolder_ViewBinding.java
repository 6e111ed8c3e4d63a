/*
 * Looks up the parts of a ManagerHolder row inside the given item view, stores them in the
 * holder's fields, and wires one of them to the holder's click handler. unbind later detaches that
 * handler and clears every field it set.
 */
package com.jalnetix.bundesliga.ui.manageUsers.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class ManagerHolder_ViewBinding implements Unbinder {
  private ManagerHolder target;

  private View deleteView;

  @UiThread
  public ManagerHolder_ViewBinding(ManagerHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the view is missing, and the quoted text only labels that error.
    // The same view is kept as deleteButton and is also made to call onUserClick.
    view = Utils.findRequiredView(source, 2131365136, "method 'onUserClick'");
    target.deleteButton = view;
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserClick();
      }
    });
    target.mUserImageView = Utils.findRequiredViewAsType(source, 2131365138, "field 'mUserImageView'", CircleImageView.class);
    target.mUserNameTextView = Utils.findRequiredViewAsType(source, 2131365137, "field 'mUserNameTextView'", TextView.class);
    target.userPoints = Utils.findRequiredViewAsType(source, 2131365139, "field 'userPoints'", TextView.class);
  }

  @Override
  public void unbind() {
    ManagerHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first makes a second unbind call fail at the check above instead of touching
    // released views.
    this.target = null;

    target.deleteButton = null;
    target.mUserImageView = null;
    target.mUserNameTextView = null;
    target.userPoints = null;

    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
