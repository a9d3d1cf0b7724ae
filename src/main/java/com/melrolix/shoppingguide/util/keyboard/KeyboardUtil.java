/*
 * Shows or hides the soft keyboard for a view through the system input method manager.
 */
package com.melrolix.shoppingguide.util.keyboard;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtil {
    /**
     * state 0 hides the keyboard, 1 shows it for the view.
     */
    public static void setKeyboardState(View view, int state) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (state == 1) {
            // The view takes focus first, because the input method is shown for the focused view.
            view.requestFocus();
            manager.showSoftInput(view, 0);
        } else {
            // Any state other than 1 hides the keyboard, using the view's window token.
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
