// Stand-in for the ad network's display SDK (not served here): the base activity a fullscreen ad is shown in: it puts the
// ad view in a container with a close button.
package com.soltebex.sdk.perf.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.soltebex.sdk.perf.request.MNGRequestAdResponse;

public abstract class MNGBaseAdActivity extends Activity {

    public static class CloseableContainer extends FrameLayout {
        private final Button closeButton;

        public CloseableContainer(Activity activity) {
            super(activity);
            closeButton = new Button(activity);
            closeButton.setText("X");
            closeButton.setOnClickListener(v -> activity.finish());
        }

        public View getCloseButton() {
            return closeButton;
        }
    }

    protected MNGRequestAdResponse mAdResponse;
    protected CloseableContainer mCloseableContainer;

    public abstract View getAdView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCloseableContainer = new CloseableContainer(this);
        mCloseableContainer.addView(getAdView());
        mCloseableContainer.addView(mCloseableContainer.getCloseButton(),
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        setContentView(mCloseableContainer);
    }

    protected void showInterstitialCloseButton() {
        mCloseableContainer.getCloseButton().setVisibility(View.VISIBLE);
    }

    protected void hideInterstitialCloseButton() {
        mCloseableContainer.getCloseButton().setVisibility(View.GONE);
    }

    protected void closeTimer() {}

    protected void starVpaidContainer() {}

    protected void starVastVideoContainer() {}

    protected void notfiyAdClicked() {}

    protected void notfiyAdCompleted() {}
}
