/*
 * Converts dp to pixels with the system display density, rounding positive results half up.
 */
package com.melrolix.shoppingguide.util.common;

import android.content.res.Resources;

public class DensityUtil {
    public static int dp2px(double dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5);
    }
}
