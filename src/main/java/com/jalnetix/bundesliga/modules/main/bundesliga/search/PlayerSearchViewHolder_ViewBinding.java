/*
 * ButterKnife's binding class for PlayerSearchViewHolder: the constructor looks up each of the
 * holder's nine views by resource id in source and assigns it to the matching field, and unbind
 * sets those fields back to null. Between the two calls the holder owns live view references.
 */
package com.jalnetix.bundesliga.modules.main.bundesliga.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnetix.bundesliga.R;

public class PlayerSearchViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings are already cleared.
   */
  private PlayerSearchViewHolder target;

  @UiThread
  public PlayerSearchViewHolder_ViewBinding(PlayerSearchViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id or the view is not a
    // TextView, and names the field in the message.
    target.mTextViewShirtNumber = Utils.findRequiredViewAsType(source, R.id.shirtNumber, "field 'mTextViewShirtNumber'", TextView.class);
    target.mTextViewPosition = Utils.findRequiredViewAsType(source, R.id.position, "field 'mTextViewPosition'", TextView.class);
    target.mTextViewPlayerName = Utils.findRequiredViewAsType(source, R.id.playerName, "field 'mTextViewPlayerName'", TextView.class);
    target.mTextViewPlayerStatus = Utils.findRequiredViewAsType(source, R.id.playerStatus, "field 'mTextViewPlayerStatus'", TextView.class);
    target.mTextViewPoints = Utils.findRequiredViewAsType(source, R.id.points, "field 'mTextViewPoints'", TextView.class);
    target.mTextViewAveragePoints = Utils.findRequiredViewAsType(source, R.id.averagePoints, "field 'mTextViewAveragePoints'", TextView.class);
    target.mTextViewMarketValue = Utils.findRequiredViewAsType(source, R.id.marketValue, "field 'mTextViewMarketValue'", TextView.class);
    target.mImageViewPlayerPhoto = Utils.findRequiredViewAsType(source, R.id.imageViewPlayerPhoto, "field 'mImageViewPlayerPhoto'", ImageView.class);
    target.mImageViewTeam = Utils.findRequiredViewAsType(source, R.id.imageViewTeam, "field 'mImageViewTeam'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so this.target can be cleared first while the fields are still reachable.
    PlayerSearchViewHolder target = this.target;
    // unbind works only once; a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references keeps the holder from holding on to its views after unbinding.
    target.mTextViewShirtNumber = null;
    target.mTextViewPosition = null;
    target.mTextViewPlayerName = null;
    target.mTextViewPlayerStatus = null;
    target.mTextViewPoints = null;
    target.mTextViewAveragePoints = null;
    target.mTextViewMarketValue = null;
    target.mImageViewPlayerPhoto = null;
    target.mImageViewTeam = null;
  }
}
