/*
 * Loads goods for one list page from the "goods" endpoint a page at a time. Each request sends the
 * category, keyword, price cap, sort order and page number, and page, total and loading are kept
 * between calls. Page 1 replaces the adapter's items and later pages add to them. Scrolling to the
 * last item asks for the next page while fewer items than total are shown and no load is running.
 * Refresh, a new sort order and the reload button all start again from page 1. With homeFloat set,
 * the scroll listener drives the home fragment's shared floating button.
 */
package com.melrolix.shoppingguide.page.index.home.presenter;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.dataoke.shoppingguide.app760487.R;
import com.melrolix.shoppingguide.model.GoodsPage;
import com.melrolix.shoppingguide.network.ContentApi;
import com.melrolix.shoppingguide.page.index.home.IndexHomeFragment;
import com.melrolix.shoppingguide.page.index.home.IndexHomeListHost;
import com.melrolix.shoppingguide.ui.adapter.GoodsListAdapter;
import com.melrolix.shoppingguide.ui.widget.GoodsListOrderByView;

/**
 * 商品列表：一次一页，滚到底加载下一页；排序、下拉刷新、空列表和加载失败。
 * 在首页的分类页中，首页的悬浮按钮随滚动显示“当前位置 / 总数”，按下回到顶部。
 */
public class IndexHomeListPresenter implements OnRefreshListener, GoodsListOrderByView.OnOrderChangeListener {
    private final IndexHomeListHost host;
    private final int cid;
    private final double maxPrice;
    private final boolean homeFloat;
    /**
     * The page's activity; the page's own getActivity() is null once the pager has dropped it.
     */
    private final Activity activity;
    private final GoodsListAdapter adapter = new GoodsListAdapter();
    /**
     * The last page loaded successfully; it is set only in onSuccess, so a next page that failed
     * is asked for again on the next scroll.
     */
    private int page;
    /**
     * Count of all matching goods from the server; it is 0 until the first reply, which also stops
     * paging before then.
     */
    private int total;
    /**
     * Blocks a second request while one is running, because onScrolled fires many times in one
     * gesture.
     */
    private boolean loading;

    public IndexHomeListPresenter(IndexHomeListHost host, int cid, double maxPrice, boolean homeFloat) {
        this.host = host;
        this.activity = host.getActivity();
        this.cid = cid;
        this.maxPrice = maxPrice;
        this.homeFloat = homeFloat;
    }

    public void init() {
        final RecyclerView list = host.getRecyclerView();
        list.setLayoutManager(host.getLayoutManager());
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int last = host.getLayoutManager().findLastVisibleItemPosition();
                // For example, with total 45 and 20 goods shown, reaching the twentieth asks for
                // page 2; once all 45 are shown no more requests are sent.
                if (!loading && last == adapter.getItemCount() - 1 && adapter.getItemCount() < total) {
                    load(page + 1);
                }
                if (homeFloat) {
                    // The button appears once the first item has scrolled out of view.
                    IndexHomeFragment.getFloatBtnLayout().setVisibility(host.getLayoutManager().findFirstVisibleItemPosition() > 0 ? View.VISIBLE : View.GONE);
                    // last + 1 turns the 0-based position into a count; for example position 19
                    // shows 20 of total.
                    IndexHomeFragment.getFloatBtnNumCurrent().setText(String.valueOf(last + 1));
                    IndexHomeFragment.getFloatBtnNumTotal().setText(String.valueOf(total));
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int state) {
                if (homeFloat) {
                    boolean idle = state == RecyclerView.SCROLL_STATE_IDLE;
                    // The numbers show while scrolling, and the to-top button replaces them at
                    // rest.
                    IndexHomeFragment.getFloatBtnNumLayout().setVisibility(idle ? View.GONE : View.VISIBLE);
                    IndexHomeFragment.getFloatToTopLayout().setVisibility(idle ? View.VISIBLE : View.GONE);
                    // The list being scrolled is the one the shared to-top press scrolls back.
                    IndexHomeFragment.getFloatToTopLayout().setOnClickListener(v -> {
                        // Jumps without animation and hides the button, since the first item is
                        // back in view.
                        list.scrollToPosition(0);
                        IndexHomeFragment.getFloatBtnLayout().setVisibility(View.GONE);
                    });
                }
            }
        });
        host.getSwipeLayout().setOnRefreshListener(this);
        host.getOrderByView().setOnOrderChangeListener(this);
        host.getReloadButton().setOnClickListener(v -> load(1));
        // A keyword turns on the title bar with the keyword and a back action that finishes the
        // activity.
        if (host.getKeyword() != null) {
            host.getTitleLayout().setVisibility(View.VISIBLE);
            host.getTitleText().setText(host.getKeyword());
            host.getActionLayout().setOnClickListener(v -> activity.finish());
        }
        // Loads the first page at once; init runs from onCreateView.
        load(1);
    }

    @Override
    public void onRefresh() {
        load(1);
    }

    @Override
    public void onOrderChange(int order) {
        // load reads the new order back from the view, not from this parameter.
        load(1);
    }

    private void load(final int page) {
        // Set before the request and cleared in both callbacks.
        loading = true;
        // A negative cid and a max price of 0 or less are sent as null, so the encoder drops them;
        // for example cid -1 and maxPrice 0 send only the keyword (if any), order and page.
        ContentApi.get(activity, "goods", GoodsPage.class, new ContentApi.Callback<GoodsPage>() {
            @Override
            public void onSuccess(GoodsPage result) {
                loading = false;
                // The page this reply answers becomes current only on success.
                IndexHomeListPresenter.this.page = page;
                total = result.getTotal();
                // Page 1, as after a refresh or a sort change, replaces the items; later pages add
                // to them.
                if (page == 1) {
                    adapter.getItems().clear();
                }
                adapter.getItems().addAll(result.getList());
                adapter.notifyDataSetChanged();
                // The empty notice follows the server's total, not the items shown.
                host.getEmptyView().setVisibility(total == 0 ? View.VISIBLE : View.GONE);
                host.getReloadButton().setVisibility(View.GONE);
                // The title's description shows the total through a format string.
                host.getTitleDesc().setText(activity.getString(R.string.goods_total, total));
                host.getSwipeLayout().setRefreshing(false);
            }

            @Override
            public void onFailure(String message) {
                loading = false;
                // Items already shown stay; the reload button starts again at page 1.
                host.getReloadButton().setVisibility(View.VISIBLE);
                host.getSwipeLayout().setRefreshing(false);
            }
        }, "cid", cid >= 0 ? cid : null, "keyword", host.getKeyword(), "max_price", maxPrice > 0 ? maxPrice : null,
                "order", host.getOrderByView().getOrder(), "page", page);
    }
}
