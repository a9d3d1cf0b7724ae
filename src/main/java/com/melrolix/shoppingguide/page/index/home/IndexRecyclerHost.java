/*
 * Exposes a recycler list host to the code that drives it: the activity, the recycler view with
 * its grid layout manager, the swipe layout and the header, top and bottom views. refreshData is
 * the only member that does more than return an object.
 */
package com.melrolix.shoppingguide.page.index.home;

import android.app.Activity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public interface IndexRecyclerHost {

    Activity getActivity();

    RecyclerView getRecyclerView();

    SwipeToLoadLayout getSwipeLayout();

    RelativeLayout getHeaderLayout();

    LinearLayout getTopLayout();

    TextView getTopText();

    TextView getTopDesc();

    LinearLayout getBottomLayout();

    View getCutLine();

    /**
     * The one action in the interface; it asks the host to reload its data rather than returning a
     * view.
     */
    void refreshData();

    GridLayoutManager getGridLayoutManager();

}
