/*
 * Keeps the signed-in user's token and name in the private login_state preferences. login writes
 * both values, logout clears the whole file, and a user counts as signed in exactly when a token
 * is stored.
 */
package com.melrolix.shoppingguide.util.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 登录状态：保存登录用户的token和名称
 */
public class LoginStateUtil {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("login_state", Context.MODE_PRIVATE);
    }

    public static boolean isLoggedIn(Context context) {
        return getToken(context) != null;
    }

    public static String getToken(Context context) {
        return prefs(context).getString("token", null);
    }

    public static String getUserName(Context context) {
        // Returns an empty string, not null, when no name is stored.
        return prefs(context).getString("name", "");
    }

    public static void login(Context context, String token, String name) {
        prefs(context).edit().putString("token", token).putString("name", name).apply();
    }

    public static void logout(Context context) {
        prefs(context).edit().clear().apply();
    }
}
