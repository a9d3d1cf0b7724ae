/*
 * Declares what a registration screen exposes to its presenter: the hosting Activity, its launch
 * Intent, and each input, button and label the registration logic reads or updates, so that logic
 * never depends on the concrete Activity class.
 */
package com.melrolix.shoppingguide.page.personal.register;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.melrolix.shoppingguide.ui.widget.CleanableEditText;

/**
 * 用户注册的View
 */

public interface RegisterView {

    Activity getActivity();

    TextView getCommitView();

    Intent getLaunchIntent();

    ImageView getAppIconView();

    CleanableEditText getPhoneNumberInput();

    CleanableEditText getVerificationCodeInput();

    LinearLayout getCodeLayout();

    TextView getCodeTextView();

    CleanableEditText getPasswordInput();

    ToggleButton getPasswordToggle();

    TextView getAgreementLink();

}
