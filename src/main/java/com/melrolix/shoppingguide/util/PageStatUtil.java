/*
 * Records a page view by sending StatAgent a page_view event together with the page name.
 */
package com.melrolix.shoppingguide.util;

import android.content.Context;

import com.xckj.stat.sdk.agent.StatAgent;

/**
 * 页面访问统计
 */
public class PageStatUtil {
    public static void onPageView(Context context, String page) {
        StatAgent.onEvent(context, "page_view", page);
    }
}
