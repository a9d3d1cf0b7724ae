/*
 * Wires the register screen in start: the app icon, the phone prefilled from the login page's
 * extra, the code button, the password visibility toggle, the agreement link and the commit
 * button. sendCode disables the code button for the request and, after success, for a 60-second
 * countdown, re-enabling it when the countdown ends or the request fails. register checks the
 * three fields locally, posts them, and on success logs in with the returned token and name and
 * closes the screen. The agreement link requests the config on each tap instead of keeping it.
 */
package com.melrolix.shoppingguide.page.personal.register.presenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.InputType;
import android.widget.Toast;

import com.dataoke.shoppingguide.app760487.R;
import com.google.gson.JsonObject;
import com.melrolix.shoppingguide.network.ContentApi;
import com.melrolix.shoppingguide.page.personal.login.UserLoginActivity;
import com.melrolix.shoppingguide.page.personal.register.RegisterView;
import com.melrolix.shoppingguide.util.common.LoginStateUtil;

/**
 * 用户注册：获取验证码（60秒后可再获取）、显示密码、用户协议、提交注册
 */
public class RegisterPresenterImpl implements RegisterPresenter {
    private final RegisterView view;

    public RegisterPresenterImpl(RegisterView view) {
        this.view = view;
    }

    @Override
    public void start() {
        Activity activity = view.getActivity();
        // The icon is the application's own icon from its application info.
        view.getAppIconView().setImageResource(activity.getApplicationInfo().icon);
        Intent launch = view.getLaunchIntent();
        // A missing extra or launch intent leaves the phone field empty; an empty string from the
        // login page sets it to empty.
        if (launch != null && launch.getStringExtra(UserLoginActivity.EXTRA_PHONE) != null) {
            view.getPhoneNumberInput().setText(launch.getStringExtra(UserLoginActivity.EXTRA_PHONE));
        }
        view.getCodeLayout().setOnClickListener(v -> sendCode());
        // Only the variation changes, so the text class stays and the input switches between plain
        // and masked text.
        view.getPasswordToggle().setOnCheckedChangeListener((button, visible) -> view.getPasswordInput().setInputType(
                InputType.TYPE_CLASS_TEXT | (visible ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD)));
        // The config is fetched anew on every tap, and a failure shows its message.
        view.getAgreementLink().setOnClickListener(v -> ContentApi.get(activity, "config", JsonObject.class, new ContentApi.Callback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject config) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(config.get("agreement").getAsString())));
            }

            @Override
            public void onFailure(String message) {
                toast(message);
            }
        }));
        view.getCommitView().setOnClickListener(v -> register());
    }

    /**
     * Trims the input, so text of only spaces counts as empty in the checks.
     */
    private String text(android.widget.EditText input) {
        return input.getText().toString().trim();
    }

    private void toast(String message) {
        Toast.makeText(view.getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Asks the server to send a code to the phone, then counts 60 seconds down before another.
     */
    private void sendCode() {
        // An empty phone is rejected before the button is disabled, so it stays usable.
        if (text(view.getPhoneNumberInput()).isEmpty()) {
            toast(view.getActivity().getString(R.string.register_phone_empty));
            return;
        }
        // Disabling before the request keeps repeated taps from sending several codes while the
        // request runs.
        view.getCodeLayout().setEnabled(false);
        ContentApi.post(view.getActivity(), "code", JsonObject.class, new ContentApi.Callback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject data) {
                new CountDownTimer(60000, 1000) {
                    @Override
                    public void onTick(long left) {
                        // Adding 999 before dividing rounds up, e.g. 59,400 ms left shows 60 and
                        // 1,000 ms shows 1, so the text counts 60 down to 1.
                        view.getCodeTextView().setText(view.getActivity().getString(R.string.register_code_wait, (left + 999) / 1000));
                    }

                    @Override
                    public void onFinish() {
                        view.getCodeTextView().setText(R.string.register_get_code);
                        view.getCodeLayout().setEnabled(true);
                    }
                }.start();
            }

            @Override
            public void onFailure(String message) {
                // A failed request re-enables the button at once, without a countdown.
                view.getCodeLayout().setEnabled(true);
                toast(message);
            }
        }, "phone", text(view.getPhoneNumberInput()));
    }

    private void register() {
        String phone = text(view.getPhoneNumberInput());
        String code = text(view.getVerificationCodeInput());
        // The password is not trimmed, the same as on the login screen.
        String password = view.getPasswordInput().getText().toString();
        if (phone.isEmpty() || code.isEmpty() || password.isEmpty()) {
            toast(view.getActivity().getString(R.string.register_empty));
            return;
        }
        ContentApi.post(view.getActivity(), "register", JsonObject.class, new ContentApi.Callback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject user) {
                LoginStateUtil.login(view.getActivity(), user.get("token").getAsString(), user.get("name").getAsString());
                view.getActivity().finish();
            }

            @Override
            public void onFailure(String message) {
                toast(message);
            }
        }, "phone", phone, "code", code, "password", password);
    }
}
