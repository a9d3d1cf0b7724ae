/*
 * Settings page: BaseActivity inflates its layout, then calls initViews, which wires the back
 * button and a logout entry shown only while logged in. Any handled click closes the page, and
 * pressing logout logs the user out first.
 */
package com.melrolix.shoppingguide.page.personal.setting;

import android.os.Bundle;
import android.view.View;

import com.dataoke.shoppingguide.app760487.R;
import com.melrolix.shoppingguide.ui.activity.base.BaseActivity;
import com.melrolix.shoppingguide.util.common.LoginStateUtil;

/**
 * Describe : 设置；登录时可退出登录
 */
public class UserSettingActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_setting;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        findViewById(R.id.linear_left_back).setOnClickListener(this);
        View logout = findViewById(R.id.tv_setting_logout);
        logout.setOnClickListener(this);
        // GONE rather than INVISIBLE, so the entry takes no space while logged out.
        logout.setVisibility(LoginStateUtil.isLoggedIn(this) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_setting_logout) {
            LoginStateUtil.logout(this);
        }
        // Runs for both the back button and logout, so either click closes the page.
        finish();
    }
}
