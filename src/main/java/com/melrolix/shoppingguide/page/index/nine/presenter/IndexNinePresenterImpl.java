/*
 * Builds the nine page from a server category list: one pager page per category, each given a
 * price limit of 9.9, with tabs following the pager and a horizontal navigation list whose item
 * positions map straight to pager positions. loadData swaps the loading and error layouts around
 * the request, and a failure offers a reload that calls loadData again with 70001. refreshData
 * asks the currently shown page's fragment to refresh and stops the pull spinner at once.
 */
package com.melrolix.shoppingguide.page.index.nine.presenter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.reflect.TypeToken;
import com.melrolix.shoppingguide.model.db.Today_Classify;
import com.melrolix.shoppingguide.network.ContentApi;
import com.melrolix.shoppingguide.page.index.home.IndexHomeListFragment;
import com.melrolix.shoppingguide.page.index.home.IndexHomePagerAdapter;
import com.melrolix.shoppingguide.page.index.nine.IndexNineView;
import com.melrolix.shoppingguide.ui.adapter.GoodsListAdapter;

import java.util.List;

/**
 * 九块九：每个分类一页，只有价格不超过9.9元的商品
 */
public class IndexNinePresenterImpl implements IndexNinePresenter {
    /**
     * Price limit handed to every category page through the pager adapter.
     */
    private static final double MAX_PRICE = 9.9;
    private final IndexNineView view;

    public IndexNinePresenterImpl(IndexNineView view) {
        this.view = view;
    }

    @Override
    public void loadData(int type) {
        // Both layouts are reset first, so a retry from the error state shows loading again.
        view.getErrorReloadLayout().setVisibility(View.GONE);
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        ContentApi.get(view.getHostActivity(), "categories", new TypeToken<List<Today_Classify>>() {
        }.getType(), new ContentApi.Callback<List<Today_Classify>>() {
            @Override
            public void onSuccess(List<Today_Classify> categories) {
                view.getLoadingLayout().setVisibility(View.GONE);
                final ViewPager pager = view.getViewPager();
                // A new adapter is set on each success, so a reload replaces every page rather
                // than adding to them.
                pager.setAdapter(new IndexHomePagerAdapter(view.getChildFragmentManager(), categories, MAX_PRICE));
                view.getTabLayout().setupWithViewPager(pager);
                GoodsListAdapter navigation = new GoodsListAdapter();
                for (Today_Classify classify : categories) {
                    navigation.getItems().add(classify.getName());
                }
                // Navigation items are added in the same order as the pager's categories, so a
                // tapped position i is passed straight to setCurrentItem(i).
                navigation.setOnItemClickListener(pager::setCurrentItem);
                RecyclerView topNavigation = view.getTopNavigation();
                topNavigation.setLayoutManager(new LinearLayoutManager(view.getHostActivity(), RecyclerView.HORIZONTAL, false));
                topNavigation.setAdapter(navigation);
            }

            @Override
            public void onFailure(String message) {
                view.getLoadingLayout().setVisibility(View.GONE);
                view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                view.getErrorReloadButton().setOnClickListener(v -> loadData(70001));
            }
        });
    }

    /**
     * Loads the shown page again.
     */
    @Override
    public void refreshData() {
        ViewPager pager = view.getViewPager();
        // Skipped before the first successful load or with no categories; instantiateItem hands
        // back the fragment for the current position, which must be an IndexHomeListFragment.
        if (pager.getAdapter() != null && pager.getAdapter().getCount() > 0) {
            ((IndexHomeListFragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).refresh();
        }
        // The spinner stops right away rather than when the page's own refresh completes.
        view.getSwipeToLoadLayout().setRefreshing(false);
    }
}
