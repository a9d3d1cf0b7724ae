/*
 * Login screen: the activity itself handles clicks on back, commit and the register link, routing
 * them by view id. login rejects an empty phone or password locally, posts both to the login
 * endpoint, and on success stores the returned token and name through LoginStateUtil and closes.
 * On failure the server's message is shown and the fields are kept. The register link passes the
 * typed phone on to the register page and closes this screen.
 */
package com.melrolix.shoppingguide.page.personal.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.dataoke.shoppingguide.app760487.R;
import com.google.gson.JsonObject;
import com.melrolix.shoppingguide.network.ContentApi;
import com.melrolix.shoppingguide.page.personal.register.UserRegisterActivity;
import com.melrolix.shoppingguide.ui.activity.base.BaseActivity;
import com.melrolix.shoppingguide.ui.widget.CleanableEditText;
import com.melrolix.shoppingguide.util.common.LoginStateUtil;

/**
 * Describe : 用户登录
 */
public class UserLoginActivity extends BaseActivity {
    /**
     * The phone number handed to the register page.
     */
    public static final String EXTRA_PHONE = "phone";
    private CleanableEditText edtLoginPhone;
    private CleanableEditText edtLoginPass;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_login;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        edtLoginPhone = findViewById(R.id.edt_login_phone);
        edtLoginPass = findViewById(R.id.edt_login_pass);
        // All three views use this activity as their click listener, so onClick must handle each
        // of their ids.
        findViewById(R.id.linear_left_back).setOnClickListener(this);
        findViewById(R.id.tv_login_commit).setOnClickListener(this);
        findViewById(R.id.tv_login_to_register).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_left_back:
                finish();
                break;
            case R.id.tv_login_to_register:
                // The phone is trimmed before it is handed over; finishing here means leaving the
                // register page does not return to login.
                startActivity(new Intent(this, UserRegisterActivity.class).putExtra(EXTRA_PHONE, edtLoginPhone.getText().toString().trim()));
                finish();
                break;
            case R.id.tv_login_commit:
                login();
                break;
        }
    }

    private void login() {
        String phone = edtLoginPhone.getText().toString().trim();
        // The password is not trimmed, so spaces count as part of it.
        String password = edtLoginPass.getText().toString();
        // The check runs after trimming, so a phone of only spaces counts as empty.
        if (phone.isEmpty() || password.isEmpty()) {
            Toast.makeText(this, R.string.login_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        ContentApi.post(this, "login", JsonObject.class, new ContentApi.Callback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject user) {
                LoginStateUtil.login(UserLoginActivity.this, user.get("token").getAsString(), user.get("name").getAsString());
                finish();
            }

            @Override
            public void onFailure(String message) {
                // The failure message is shown as given by the callback, and both fields keep
                // their text for another try.
                Toast.makeText(UserLoginActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        }, "phone", phone, "password", password);
    }
}
