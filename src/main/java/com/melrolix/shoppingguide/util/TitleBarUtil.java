/*
 * Fades in the title bar's main-colour background as content scrolls, so that the alpha grows with
 * the scroll offset y until the bar is fully opaque.
 */
package com.melrolix.shoppingguide.util;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.dataoke.shoppingguide.app760487.R;
import com.melrolix.shoppingguide.util.common.DensityUtil;

/**
 * 标题栏背景随滚动渐显：滚动150dp后完全不透明
 */
public class TitleBarUtil {
    public static void updateTitleBar(Context context, int y, int oldy, View titleBar) {
        // A negative y counts as 0. At density 2, 150dp is 300px, so y=150 gives 38250/300 = 127
        // and any y of 300 or more is capped at 255.
        int alpha = Math.min(255, Math.max(0, y) * 255 / DensityUtil.dp2px(150));
        titleBar.setBackgroundColor(ColorUtils.setAlphaComponent(ContextCompat.getColor(context, R.color.color_main), alpha));
    }
}
