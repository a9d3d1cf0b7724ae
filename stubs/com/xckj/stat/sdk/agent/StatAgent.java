// Stand-in for the statistics SDK's StatAgent (not served here): it only logs what it gets.
package com.xckj.stat.sdk.agent;

import android.content.Context;
import android.util.Log;

public class StatAgent {
    public static void onPageStart(String page) {
        Log.i("StatAgent", "page start " + page);
    }

    public static void onPageEnd() {
        Log.i("StatAgent", "page end");
    }

    public static void onEvent(Context context, String event, String label) {
        Log.i("StatAgent", "event " + event + " " + label);
    }
}
