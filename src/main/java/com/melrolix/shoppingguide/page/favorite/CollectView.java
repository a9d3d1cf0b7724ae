/*
 * Gives the favourites presenter the page's views without tying it to a page class. They cover the
 * goods list and its pull-to-refresh layout, the loading, error and not-logged-in panels, the
 * manage toggle and delete bar, and the check boxes and counts for all goods and for invalid ones.
 * The host activity is used for login checks and requests.
 */
package com.melrolix.shoppingguide.page.favorite;

import android.app.Activity;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * 收藏页提供给Presenter的View
 */
public interface CollectView {
    Activity getHostActivity();

    LinearLayout getLinearCollectDelete();

    LinearLayout getLinearCollectManage();

    RecyclerView getRecyclerGoodsList();

    TextView getTvCollectManage();

    SwipeToLoadLayout getSwipeToLoadLayout();

    LinearLayout getLinearInvalidBase();

    LinearLayout getLinearErrorReload();

    LinearLayout getLinearInvalidCbx();

    Button getBtnErrorReload();

    TextView getTvCollectInvalidNum();

    LinearLayout getLinearLoading();

    LinearLayout getLinearAllBase();

    TextView getTvLoadingMessage();

    TextView getTvCollectAllBracket1();

    LinearLayout getLinearNotLogin();

    TextView getTvCollectAllNum();

    TextView getTvCollectAllBracket2();

    CheckBox getCheckboxCollectAll();

    TextView getTvCollectAllRemind();

    LinearLayout getLinearAllCbx();

    CheckBox getCheckboxCollectInvalid();

    TextView getTvCollectInvalidRemind();

    TextView getTvCollectInvalidBracket1();

    TextView getTvCollectInvalidBracket2();
}
