/*
 * Declares the views and data a list screen host exposes to the code that fills and drives its
 * goods list: the activity, the recycler view and its grid layout manager, the search keyword, the
 * swipe layout, the title, float, sort, filter and action layouts, the order-by view, the reload
 * button and the empty view. Every member is a getter, so an implementer only hands over objects
 * and no callbacks.
 */
package com.melrolix.shoppingguide.page.index.home;

import android.app.Activity;
import androidx.recyclerview.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.melrolix.shoppingguide.ui.widget.GoodsListOrderByView;
import com.melrolix.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface IndexHomeListHost {
    Activity getActivity();

    BetterRecyclerView getRecyclerView();

    /**
     * Supplies the text the list is built for; the interface does not say whether it may be empty
     * or null.
     */
    String getKeyword();

    SwipeToLoadLayout getSwipeLayout();

    /**
     * Returned separately from the recycler view so the caller can use grid-specific calls such as
     * span settings.
     */
    GridLayoutManager getLayoutManager();

    RelativeLayout getTitleLayout();

    LinearLayout getFloatLayout();

    TextView getTitleText();

    TextView getTitleDesc();

    LinearLayout getSortLayout();

    LinearLayout getFilterLayout();

    LinearLayout getActionLayout();

    GoodsListOrderByView getOrderByView();

    Button getReloadButton();

    View getEmptyView();
}
