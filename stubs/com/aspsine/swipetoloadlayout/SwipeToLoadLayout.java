// Stand-in for SwipeToLoadLayout (the library is not served here): a layout around its swipe_target
// child. A pull down while refresh is enabled and the child is at its top calls onRefresh;
// setRefreshing(false) ends the refresh.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Only pull-to-refresh is imitated here; the library also has a load-more footer with its own
 * listener and setters, which this stub leaves out.
 */
public class SwipeToLoadLayout extends FrameLayout {
    private final int slop;
    private OnRefreshListener listener;
    private boolean refreshEnabled = true;
    private boolean refreshing;
    private float downY;

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshEnabled(boolean refreshEnabled) {
        this.refreshEnabled = refreshEnabled;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        getChildAt(0).setTranslationY(refreshing ? slop * 4 : 0);
        if (refreshing && listener != null) {
            listener.onRefresh();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        }
        return refreshEnabled && !refreshing && event.getActionMasked() == MotionEvent.ACTION_MOVE
                && event.getY() - downY > slop && !getChildAt(0).canScrollVertically(-1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float pulled = Math.max(0, event.getY() - downY) / 2;
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            getChildAt(0).setTranslationY(pulled);
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            setRefreshing(pulled > slop * 4);
        }
        return true;
    }
}
