/*
 * Builds the pick page as one grid list by keeping the adapter's items and a parallel list of span
 * widths that the grid's span lookup reads by position. init attaches the lookup, adapter, scroll
 * listener and pull-to-refresh. loadData requests the modules and, only once they arrive, the pick
 * goods, so both are known when the list is rebuilt in one pass: module titles and entries first,
 * then the goods. A separate request sets the top description from the latest coupon count. add is
 * the only place items are appended, and it appends to both lists together.
 */
package com.melrolix.shoppingguide.page.index.home.presenter;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dataoke.shoppingguide.app760487.R;
import com.melrolix.shoppingguide.network.ContentApi;
import com.melrolix.shoppingguide.page.index.home.IndexRecyclerHost;
import com.melrolix.shoppingguide.page.index.home.bean.HomePageModulesDataBean;
import com.melrolix.shoppingguide.page.index.home.bean.HomePageModulesInfoBean;
import com.melrolix.shoppingguide.page.index.home.bean.HomePageModulesListBean;
import com.melrolix.shoppingguide.page.index.home.bean.HomePickGoods;
import com.melrolix.shoppingguide.page.index.home.bean.ResponseGetCouponTimes;
import com.melrolix.shoppingguide.ui.adapter.GoodsListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 精选页：首页模块（每个模块的内容按row_quantity排满一行），其后是精选商品；
 * 顶部显示精选商品节省的金额和最新的优惠券领取数
 */
public class IndexHomePickPresenter {
    /**
     * Width of a full-row item; module entries get this divided by their row quantity, e.g. 3 per
     * row gives 12 / 3 = 4 spans each.
     */
    public static final int SPAN_COUNT = 12;
    private final IndexRecyclerHost host;
    /**
     * The page's activity; the page's own getActivity() is null once the pager has dropped it.
     */
    private final Activity activity;
    private final GoodsListAdapter adapter = new GoodsListAdapter();
    /**
     * Span width for each adapter position, index-aligned with adapter.getItems(); the lookup
     * below reads it with spans.get(position), so the two lists must always grow and shrink
     * together.
     */
    private final List<Integer> spans = new ArrayList<>();

    public IndexHomePickPresenter(IndexRecyclerHost host) {
        this.host = host;
        this.activity = host.getActivity();
    }

    public void init() {
        final RecyclerView list = host.getRecyclerView();
        // The lookup is set on the host's manager before that manager is attached to the list, so
        // the first layout already uses the per-item widths.
        host.getGridLayoutManager().setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return spans.get(position);
            }
        });
        list.setLayoutManager(host.getGridLayoutManager());
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(1) is false once the end is reached, so the bottom layout
                // appears only at the end of the list; the cut line appears only when the list is
                // scrolled away from its top.
                host.getBottomLayout().setVisibility(list.canScrollVertically(1) ? View.GONE : View.VISIBLE);
                host.getCutLine().setVisibility(list.canScrollVertically(-1) ? View.VISIBLE : View.GONE);
            }
        });
        // Pull-to-refresh goes through the host rather than calling loadData directly.
        host.getSwipeLayout().setOnRefreshListener(host::refreshData);
    }

    public void loadData() {
        // The goods request is started from this success callback, so a failed modules request
        // stops the spinner and leaves the current list as it was.
        ContentApi.get(activity, "modules", HomePageModulesListBean[].class, new ContentApi.Callback<HomePageModulesListBean[]>() {
            @Override
            public void onSuccess(HomePageModulesListBean[] modules) {
                loadPickGoods(modules);
            }

            @Override
            public void onFailure(String message) {
                host.getSwipeLayout().setRefreshing(false);
            }
        });
        ContentApi.get(activity, "coupon_times", ResponseGetCouponTimes.class, new ContentApi.Callback<ResponseGetCouponTimes>() {
            @Override
            public void onSuccess(ResponseGetCouponTimes times) {
                // Only the last entry of total_saving is shown; a null or empty list leaves the
                // top description unchanged.
                List<ResponseGetCouponTimes.DataBean.TotalSavingBean> counts = times.getData().getTotal_saving();
                if (counts != null && !counts.isEmpty()) {
                    host.getTopDesc().setText(activity.getString(R.string.pick_coupon_times,
                            counts.get(counts.size() - 1).getCoupon_num()));
                }
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    private void loadPickGoods(final HomePageModulesListBean[] modules) {
        ContentApi.get(activity, "pick_goods", HomePickGoods.class, new ContentApi.Callback<HomePickGoods>() {
            @Override
            public void onSuccess(HomePickGoods pick) {
                // Both lists are cleared before rebuilding, so a refresh replaces the list instead
                // of appending a second copy.
                adapter.getItems().clear();
                spans.clear();
                for (HomePageModulesListBean module : modules) {
                    HomePageModulesInfoBean info = module.getModule_info();
                    // A module's title takes a whole row, and only when title_visible is exactly
                    // 1.
                    if (info.getTitle_visible() == 1) {
                        add(info.getTitle(), SPAN_COUNT);
                    }
                    for (HomePageModulesDataBean data : module.getModule_data()) {
                        // Math.max guards a row quantity of 0 or below, which then gives a full
                        // row (12 / 1 = 12) instead of dividing by zero; a quantity of 5 gives 12
                        // / 5 = 2 by integer division.
                        add(data, SPAN_COUNT / Math.max(1, info.getRow_quantity()));
                    }
                }
                // Each pick goods item takes a full row after all module content.
                for (Object goods : pick.getList()) {
                    add(goods, SPAN_COUNT);
                }
                // One full notify after the rebuild, because positions and widths may all have
                // changed.
                adapter.notifyDataSetChanged();
                host.getTopText().setText(activity.getString(R.string.pick_saving, pick.getSaving()));
                // The spinner is stopped only here or in a failure callback, after the whole chain
                // has finished.
                host.getSwipeLayout().setRefreshing(false);
            }

            @Override
            public void onFailure(String message) {
                host.getSwipeLayout().setRefreshing(false);
            }
        });
    }

    private void add(Object item, int span) {
        adapter.getItems().add(item);
        spans.add(span);
    }
}
