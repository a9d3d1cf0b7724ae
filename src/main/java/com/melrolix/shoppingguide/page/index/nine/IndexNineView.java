/*
 * Gives the nine-page presenter the page's widgets, host activity and child fragment manager, so
 * it can build and toggle them without holding the fragment itself.
 */
package com.melrolix.shoppingguide.page.index.nine;

import android.app.Activity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.melrolix.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * 九块九页面提供给Presenter的View
 */
public interface IndexNineView {
    RecyclerView getTopNavigation();

    CustomTabLayout getTabLayout();

    ViewPager getViewPager();

    LinearLayout getErrorReloadLayout();

    SwipeToLoadLayout getSwipeToLoadLayout();

    FrameLayout getIndicatorContainer();

    LinearLayout getLoadingLayout();

    Button getErrorReloadButton();

    Activity getHostActivity();

    /**
     * The presenter hands this manager to the pager adapter, so the category pages are children of
     * this page.
     */
    FragmentManager getChildFragmentManager();
}
