/*
 * Hosts the user registration screen. It supplies its layout id, receives its views through
 * ButterKnife, and hands itself as a RegisterView to a RegisterPresenterImpl, which reaches the
 * views through the getters below. The Activity itself handles only two clicks: closing the page
 * from the top back button, and switching to the login screen. initPresenter must have stored the
 * presenter before initViews runs, since initViews calls presenter.start().
 */
package com.melrolix.shoppingguide.page.personal.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app760487.R;
import com.melrolix.shoppingguide.page.personal.login.UserLoginActivity;
import com.melrolix.shoppingguide.page.personal.register.presenter.RegisterPresenter;
import com.melrolix.shoppingguide.page.personal.register.presenter.RegisterPresenterImpl;
import com.melrolix.shoppingguide.ui.activity.base.BaseActivity;
import com.melrolix.shoppingguide.ui.widget.CleanableEditText;

/**
 * Describe : 用户注册
 */
public class UserRegisterActivity extends BaseActivity implements RegisterView {

    //top

    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
    @Bind(R.id.tv_top_title)
    TextView tvTopTitle;
    //body

    @Bind(R.id.img_register_app_icon)
    ImageView img_app_icon;

    @Bind(R.id.edt_register_phone_num)
    CleanableEditText edt_register_phone_num;

    @Bind(R.id.edt_register_verification_code)
    CleanableEditText edt_register_verification_code;

    @Bind(R.id.linear_register_get_code)
    LinearLayout linear_register_get_code;

    @Bind(R.id.tv_register_get_code)
    TextView tv_register_get_code;

    @Bind(R.id.edt_register_pass)
    CleanableEditText edt_register_pass;

    @Bind(R.id.tg_register_pass_visible)
    ToggleButton tg_register_pass_visible;

    @Bind(R.id.tv_register_commit)
    TextView tv_register_commit;

    @Bind(R.id.linear_register_link_to_login)
    LinearLayout linear_register_link_to_login;

    @Bind(R.id.tv_register_link_to_agreement)
    TextView tv_register_link_to_agreement;
    /**
     * Assigned only in initPresenter and null before that.
     */
    private RegisterPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_register;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        //顶部
        linearLeftBack.setOnClickListener(this);
        // Both listeners are this Activity, so onClick tells them apart by view id.
        linear_register_link_to_login.setOnClickListener(this);

        // Called after the listeners are set; needs presenter to be non-null at this point.
        presenter.start();
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void initPresenter() {

        // Passing this gives the presenter every view through the RegisterView getters, plus the
        // Activity and launch Intent.
        presenter = new RegisterPresenterImpl(this);

    }

    @Override
    public Activity getActivity() {

        return UserRegisterActivity.this;
    }

    @Override
    public TextView getCommitView() {
        return tv_register_commit;
    }

    @Override
    public Intent getLaunchIntent() {
        // Returns the intent field, which this class does not declare or assign.
        return intent;
    }

    @Override
    public ImageView getAppIconView() {
        return img_app_icon;
    }

    @Override
    public CleanableEditText getPhoneNumberInput() {
        return edt_register_phone_num;
    }

    @Override
    public CleanableEditText getVerificationCodeInput() {
        return edt_register_verification_code;
    }

    @Override
    public LinearLayout getCodeLayout() {
        return linear_register_get_code;
    }

    @Override
    public TextView getCodeTextView() {
        return tv_register_get_code;
    }

    @Override
    public CleanableEditText getPasswordInput() {
        return edt_register_pass;
    }

    @Override
    public ToggleButton getPasswordToggle() {
        return tg_register_pass_visible;
    }

    @Override
    public TextView getAgreementLink() {
        return tv_register_link_to_agreement;
    }

    public void closePage() {
        finish();
    }

    @Override
    public void onClick(View v) {

        // Clicks from any other view id fall through and are ignored.
        switch (v.getId()) {
            case R.id.linear_left_back:

                closePage();

                break;
            case R.id.linear_register_link_to_login:

                // Login is started before finish(), so the register page leaves the back stack and
                // pressing Back on login does not return here.
                navigateToLogin();
                closePage();

                break;
        }

    }



    //--- navigation ---

    private void navigateToLogin() {
        Intent intent = new Intent(UserRegisterActivity.this, UserLoginActivity.class);
        startActivity(intent);
    }

    //--- lifecycle ---

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through UserRegisterActivity$$ViewBinder; every bound id must
        // exist in the current content view, or binding throws.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


}
