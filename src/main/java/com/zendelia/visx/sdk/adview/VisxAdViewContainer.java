/*
 * Transparent layout that hosts an ad view and passes view lifecycle events to a
 * ContainerCallback: orientation changes, becoming hidden, the first non-zero size, pause and
 * destroy. The first non-zero size is reported once; if it arrives before a callback is set, it is
 * kept in pendingSize and delivered by setCallback. It also holds a ModalViewCallback and an
 * UnderstitialHandler for other code to fetch.
 */
package com.zendelia.visx.sdk.adview;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zendelia.visx.sdk.adview.understitial.UnderstitialHandler;

public class VisxAdViewContainer extends RelativeLayout {

  public ContainerCallback callback;
  public ModalViewCallback modalViewCallback;
  /**
   * Makes the first-size event fire once for this container, even if it later shrinks to zero and
   * grows again.
   */
  public boolean sizeSent = false;
  // will be set to null once it has been sent
  public Point pendingSize;
  public UnderstitialHandler understitialHandler;

  public VisxAdViewContainer(Context context) {
    super(context);
    ensureBackground();
  }

  public VisxAdViewContainer(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    ensureBackground();
  }

  /**
   * Only fills in a missing background, so one set through attributes is kept; final because it is
   * called from the constructors.
   */
  public final void ensureBackground() {
    if (getBackground() == null) {
      setBackgroundColor(Color.TRANSPARENT);
    }
  }

  public void setContentView(View adView) {
    if (adView != null) {
      // A modal view replaces all current children, while any other view is added next to the
      // existing ones.
      if (adView instanceof ModalAdView) {
        removeAllViews();
        addView(adView);
      } else {
        addView(adView);
      }
    }
  }

  /**
   * Precondition: setCallback must have run, because callback is used here without a null check;
   * the same holds for destroy.
   */
  public void pause() {
    callback.onPause();
  }


  public void destroy() {
    callback.onDestroy();
  }

  /**
   * Without existing params, LinearLayout params are created; otherwise the current params are
   * changed in place and set again so the new size is applied.
   */
  public void setSize(int width, int height) {
    ViewGroup.LayoutParams params = getLayoutParams();
    if (params == null) {
      params = new LinearLayout.LayoutParams(width, height);
    } else {
      params.width = width;
      params.height = height;
    }

    setLayoutParams(params);
  }

  public ModalViewCallback getModalViewCallback() {
    return modalViewCallback;
  }

  public UnderstitialHandler getUnderstitialHandler() {
    return understitialHandler;
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // Only landscape and portrait reach the callback; an undefined orientation is ignored.
    switch (newConfig.orientation) {
      case Configuration.ORIENTATION_LANDSCAPE:
      case Configuration.ORIENTATION_PORTRAIT:
        if (callback != null) {
          callback.onOrientationChanged();
        }
        break;

      case Configuration.ORIENTATION_UNDEFINED:
      default:
        break;
    }

  }

  @Override
  public void onSizeChanged(int w, int h, int oldw, int oldh) {
    Log.i("--->", "VisxAdViewContainer onSizeChanged(): w: " + w + " h: " + h + " old h: "
        + oldh + " old w: " + oldw);
    super.onSizeChanged(w, h, oldw, oldh);

    // Going from a non-zero size to 0x0, such as 320x50 to 0x0, counts as hidden; a change to 0x50
    // counts as neither hidden nor a first size.
    if (w == 0 && h == 0 && oldw != 0 && oldh != 0) {
      if (callback != null) {
        callback.onViewHidden();
      }
    } else if (oldw == 0 && oldh == 0 && w != 0 && h != 0 && !sizeSent) {
      // this view is getting its first non-zero size
      sizeSent = true;
      if (callback == null) {
        pendingSize = new Point(w, h);
      } else {
        // Anything thrown by the callback, including Errors, is logged and swallowed so the size
        // change itself still completes.
        try {
          callback.onSizeAvailable(w, h);
        } catch (RuntimeException e) {
          Log.e("--->", "VIS.X SDK failed : RuntimeException.", e);
        } catch (Exception e) {
          Log.e("--->", "VIS.X SDK failed : Caught Exception.", e);
        } catch (Error e) {
          Log.e("--->", "VIS.X SDK failed : Uncaught Error.", e);
        }
      }
    }
  }

  public void setCallback(ContainerCallback callback) {
    this.callback = callback;
    // Delivers a size seen before any callback existed, then clears it so it is sent only once.
    if (pendingSize != null) {
      callback.onSizeAvailable(pendingSize.x, pendingSize.y);
      pendingSize = null;
    }
  }

  public void setModalViewCallback(ModalViewCallback modalViewCallback) {
    this.modalViewCallback = modalViewCallback;
  }

  public void setUnderstitialHandler(UnderstitialHandler understitialHandler) {
    this.understitialHandler = understitialHandler;
  }

  public interface ContainerCallback {

    void onOrientationChanged();

    void onViewHidden();

    void onSizeAvailable(int width, int height);

    void onPause();

    void onDestroy();
  }

  public interface ModalViewCallback {

    void onModalClosed();
  }

}
