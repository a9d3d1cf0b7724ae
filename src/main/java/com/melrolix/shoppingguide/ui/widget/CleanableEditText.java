/*
 * An edit field that watches its own text, so the trailing clear mark follows every change,
 * including the clear itself. Its touch handler treats a release within the mark's width of the
 * right padding edge as a request to empty the field.
 */
package com.melrolix.shoppingguide.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * EditText with a clear mark at its end while it holds text; pressing the mark empties it.
 */
public class CleanableEditText extends EditText implements TextWatcher {
    private final Drawable clearMark;

    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearMark = context.getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel, null);
        // A square sized to the text size in pixels, so it scales with the font; its width also
        // sets the touch area.
        clearMark.setBounds(0, 0, (int) getTextSize(), (int) getTextSize());
        addTextChangedListener(this);
        // Shows the mark for text set from XML, which arrives before the watcher is added.
        afterTextChanged(getText());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Hit test example: width 600, right padding 20 and mark 40 mean a release with x above
        // 540 clears the field. Empty fields fall through to normal handling.
        if (event.getAction() == MotionEvent.ACTION_UP && length() > 0
                && event.getX() > getWidth() - getPaddingRight() - clearMark.getBounds().width()) {
            setText("");
            // Consumes the event so the default handling does not also act on this release.
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void afterTextChanged(Editable s) {
        setCompoundDrawables(null, null, s.length() > 0 ? clearMark : null, null);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
