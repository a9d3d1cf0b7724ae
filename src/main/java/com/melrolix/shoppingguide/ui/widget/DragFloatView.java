/*
 * Lets the user drag this container by changing its translation. On a down it records the
 * pointer's offset from the current translation. Once a move goes beyond touch slop, it takes the
 * gesture from its children, and onTouchEvent then follows the finger.
 */
package com.melrolix.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Container the user can drag around its parent; a press without a drag reaches its children.
 */
public class DragFloatView extends FrameLayout {
    private final int slop;
    private float downX;
    private float downY;

    public DragFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Raw screen coordinates keep the offset valid while the view itself moves;
            // subtracting the translation gives the origin the finger maps to.
            downX = event.getRawX() - getTranslationX();
            downY = event.getRawY() - getTranslationY();
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.hypot(event.getRawX() - downX - getTranslationX(), event.getRawY() - downY - getTranslationY()) > slop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            setTranslationX(event.getRawX() - downX);
            setTranslationY(event.getRawY() - downY);
        }
        // Returning true keeps move events arriving here, including when no child took the down.
        return true;
    }
}
