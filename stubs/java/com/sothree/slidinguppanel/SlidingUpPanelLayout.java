// Stand-in for the AndroidSlidingUpPanel library's SlidingUpPanelLayout (its Maven Central release
// needs the old support libraries, which Maven Central does not serve): a FrameLayout whose first
// child is the main content and whose second child is the panel, shown at the bottom when the
// panel is expanded (or anchored) and hidden when collapsed or hidden. Listeners hear each change
// of state. A tap on the drag view opens or closes the panel while touch is enabled.
package com.sothree.slidinguppanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import java.util.ArrayList;
import java.util.List;

public class SlidingUpPanelLayout extends FrameLayout {

    public enum PanelState { EXPANDED, COLLAPSED, ANCHORED, HIDDEN, DRAGGING }

    public interface PanelSlideListener {
        void onPanelSlide(View panel, float slideOffset);

        void onPanelStateChanged(View panel, PanelState previousState, PanelState newState);
    }

    private final List<PanelSlideListener> listeners = new ArrayList<>();
    private PanelState panelState = PanelState.COLLAPSED;
    private boolean touchEnabled = true;

    public SlidingUpPanelLayout(Context context) {
        this(context, null);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        showPanel();
    }

    public PanelState getPanelState() {
        return panelState;
    }

    public void setPanelState(PanelState state) {
        if (state == null || state == PanelState.DRAGGING || state == panelState) return;
        PanelState previous = panelState;
        panelState = state;
        showPanel();
        View panel = getPanel();
        float offset = (state == PanelState.EXPANDED || state == PanelState.ANCHORED) ? 1f : 0f;
        for (PanelSlideListener listener : new ArrayList<>(listeners)) {
            listener.onPanelSlide(panel, offset);
            listener.onPanelStateChanged(panel, previous, state);
        }
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDragView(View dragView) {
        if (dragView == null) return;
        dragView.setOnClickListener(v -> {
            if (!touchEnabled) return;
            boolean open = panelState == PanelState.EXPANDED || panelState == PanelState.ANCHORED;
            setPanelState(open ? PanelState.COLLAPSED : PanelState.EXPANDED);
        });
    }

    public void addPanelSlideListener(PanelSlideListener listener) {
        listeners.add(listener);
    }

    public void removePanelSlideListener(PanelSlideListener listener) {
        listeners.remove(listener);
    }

    private View getPanel() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private void showPanel() {
        View panel = getPanel();
        if (panel == null) return;
        LayoutParams params = (LayoutParams) panel.getLayoutParams();
        params.gravity = Gravity.BOTTOM;
        panel.setLayoutParams(params);
        boolean open = panelState == PanelState.EXPANDED || panelState == PanelState.ANCHORED;
        panel.setVisibility(open ? View.VISIBLE : View.GONE);
    }
}
