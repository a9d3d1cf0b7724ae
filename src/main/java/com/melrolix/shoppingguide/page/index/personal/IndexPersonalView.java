/*
 * Lists the widgets and the Activity that the personal tab's presenter needs, so the presenter
 * works against this interface rather than the fragment class. IndexPersonalFragment implements it
 * by returning its bound views.
 */
package com.melrolix.shoppingguide.page.index.personal;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public interface IndexPersonalView {

    LinearLayout getLinearVersionNamePro();

    TextView getTvPersonalVersionNameRemindPro();

    TextView getTvPersonalVersionNamePro();

    TextView getTvPersonalVersionNameNotificationPro();

    LinearLayout getLinearDownloadStatusPro();

    TextView getTvPersonalAppUpdateDownloadStatus();

    /**
     * Matches Fragment's own getActivity, so the fragment satisfies it without declaring the
     * method.
     */
    Activity getActivity();

    TextView getTvPersonalVersionNameOld();

    TextView getTvPersonalVersionNameNotificationOld();

    ImageView getImgPersonalUserLogo();

    TextView getTvPersonalLoginRegister();

    TextView getTvPersonalUserName();

    LinearLayout getLinearPersonalSaveMoneyBase();

    LinearLayout getLinearPersonalShare();

    TextView getTvPersonalVersionNameRemindOld();

    LinearLayout getLinearPersonalUpdatePro();

    LinearLayout getLinearPersonalUpdateOld();

    TextView getTvPersonalSaveMoneyValue();
}
