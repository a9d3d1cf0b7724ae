/*
 * A list page whose work is done by IndexHomeListPresenter. The fragment keeps only its arguments
 * (category id, keyword, price cap) and hands out views from its layout through the
 * IndexHomeListHost methods. The presenter is built in onCreateView with a one-column grid manager
 * and is told whether the parent is the home fragment, which turns on the home floating button.
 * The view getters look up the view on each call, so they work only after onCreateView.
 */
package com.melrolix.shoppingguide.page.index.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app760487.R;
import com.melrolix.shoppingguide.page.index.home.presenter.IndexHomeListPresenter;
import com.melrolix.shoppingguide.ui.widget.GoodsListOrderByView;
import com.melrolix.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * 商品列表页：一个分类（cid，-1为全部）或一个搜索词的商品，可限最高价格（九块九）。
 * 首页分类页、九块九各页和搜索结果共用。
 */
public class IndexHomeListFragment extends Fragment implements IndexHomeListHost {
    private View rootView;
    private GridLayoutManager layoutManager;
    private IndexHomeListPresenter presenter;

    /**
     * cid -1 means all categories, a null keyword means no search, and maxPrice 0 means no cap,
     * because the presenter sends cid only when 0 or more and max_price only when above 0.
     */
    public static IndexHomeListFragment newInstance(int cid, String keyword, double maxPrice) {
        Bundle args = new Bundle();
        args.putInt("cid", cid);
        args.putString("keyword", keyword);
        args.putDouble("max_price", maxPrice);
        IndexHomeListFragment fragment = new IndexHomeListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_home_list, container, false);
        // One column; the presenter reads visible positions from this same manager.
        layoutManager = new GridLayoutManager(getContext(), 1);
        presenter = new IndexHomeListPresenter(this, getArguments().getInt("cid"), getArguments().getDouble("max_price"),
                getParentFragment() instanceof IndexHomeFragment);
        // init also starts loading the first page.
        presenter.init();
        return rootView;
    }

    /**
     * Loads the first page again.
     */
    public void refresh() {
        // Works only after onCreateView has built the presenter.
        presenter.onRefresh();
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return rootView.findViewById(R.id.swipe_target);
    }

    @Override
    public String getKeyword() {
        return getArguments().getString("keyword");
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return rootView.findViewById(R.id.swipeToLoadLayout);
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getTitleLayout() {
        return rootView.findViewById(R.id.relative_list_title);
    }

    @Override
    public LinearLayout getFloatLayout() {
        // This page has neither a float layout nor a filter layout, so both getters return null.
        return null;
    }

    @Override
    public TextView getTitleText() {
        return rootView.findViewById(R.id.tv_list_title);
    }

    @Override
    public TextView getTitleDesc() {
        return rootView.findViewById(R.id.tv_list_title_desc);
    }

    @Override
    public LinearLayout getSortLayout() {
        return rootView.findViewById(R.id.linear_list_sort);
    }

    @Override
    public LinearLayout getFilterLayout() {
        return null;
    }

    @Override
    public LinearLayout getActionLayout() {
        // The back layout; only a page with a keyword wires it, and a press finishes the activity.
        return rootView.findViewById(R.id.linear_left_back);
    }

    @Override
    public GoodsListOrderByView getOrderByView() {
        return rootView.findViewById(R.id.order_by_view);
    }

    @Override
    public Button getReloadButton() {
        return rootView.findViewById(R.id.btn_error_reload);
    }

    @Override
    public View getEmptyView() {
        return rootView.findViewById(R.id.tv_list_empty);
    }
}
