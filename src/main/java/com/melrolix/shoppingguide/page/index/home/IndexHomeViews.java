/*
 * Lists the views that IndexHomeFragment hands to its presenter, which is created with the
 * fragment itself. The presenter fills the category grid, pager, tabs, float ad and error layout
 * through these getters instead of touching the fragment's fields.
 */
package com.melrolix.shoppingguide.page.index.home;

import android.app.Activity;
import androidx.fragment.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolix.shoppingguide.ui.widget.DragFloatView;
import com.melrolix.shoppingguide.ui.widget.HackyViewPager;
import com.melrolix.shoppingguide.ui.widget.MyGridView;
import com.melrolix.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * 首页Fragment提供的View
 */

public interface IndexHomeViews {

    MyGridView getGridView();

    ImageView getFloatImageView();

    DragFloatView getDragFloatView();

    TextView getSearchKeyword();

    View getCutLineIndicator();

    /**
     * IndexHomeFragment does not declare this itself; Fragment's own getActivity satisfies it and
     * returns null while the fragment is detached.
     */
    Activity getActivity();

    /**
     * Also satisfied by Fragment's own method, so implementers need not write it.
     */
    FragmentManager getChildFragmentManager();

    HackyViewPager getViewPager();

    CustomTabLayout getTabLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getFloatCloseLayout();
}
