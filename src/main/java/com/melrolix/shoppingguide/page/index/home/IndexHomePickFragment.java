/*
 * Hosts the pick page's presenter and gives it views from its own layout through
 * IndexRecyclerHost. The presenter is built, set up and asked for data in onCreateView, and
 * refreshData asks it again. The cut line comes from the home fragment's static getter, not from
 * this layout.
 */
package com.melrolix.shoppingguide.page.index.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app760487.R;
import com.melrolix.shoppingguide.page.index.home.presenter.IndexHomePickPresenter;

/**
 * 首页第0页：精选（首页模块和精选商品）
 */
public class IndexHomePickFragment extends Fragment implements IndexRecyclerHost {
    private View rootView;
    private GridLayoutManager gridLayoutManager;
    private IndexHomePickPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_home_pick, container, false);
        // The column count is taken from the presenter's SPAN_COUNT.
        gridLayoutManager = new GridLayoutManager(getContext(), IndexHomePickPresenter.SPAN_COUNT);
        presenter = new IndexHomePickPresenter(this);
        presenter.init();
        // Every new view loads again, for example when the pager rebuilds the page after
        // destroying it.
        presenter.loadData();
        return rootView;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return rootView.findViewById(R.id.swipe_target);
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return rootView.findViewById(R.id.swipeToLoadLayout);
    }

    @Override
    public RelativeLayout getHeaderLayout() {
        return rootView.findViewById(R.id.relative_pick_header);
    }

    @Override
    public LinearLayout getTopLayout() {
        return rootView.findViewById(R.id.linear_pick_top);
    }

    @Override
    public TextView getTopText() {
        return rootView.findViewById(R.id.tv_pick_top);
    }

    @Override
    public TextView getTopDesc() {
        return rootView.findViewById(R.id.tv_pick_top_desc);
    }

    @Override
    public LinearLayout getBottomLayout() {
        return rootView.findViewById(R.id.linear_pick_bottom);
    }

    @Override
    public View getCutLine() {
        return IndexHomeFragment.getViewCutLine();
    }

    @Override
    public void refreshData() {
        // Reloads without rebuilding the presenter or the views.
        presenter.loadData();
    }

    @Override
    public GridLayoutManager getGridLayoutManager() {
        return gridLayoutManager;
    }
}
