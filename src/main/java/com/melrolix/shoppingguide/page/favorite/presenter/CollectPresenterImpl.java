/*
 * Runs the favourites page. loadData checks login, then asks the server for the user's favourites
 * and shows them with the count of all goods and of invalid goods. A manage toggle shows the
 * select-all and select-invalid boxes and the delete bar; checking a box adds goods to the
 * adapter's checked set. delete posts the checked ids, and its reply, the favourites left, goes
 * through the same callback as a load. managing is the only state kept here, and show() reapplies
 * it after every list change.
 */
package com.melrolix.shoppingguide.page.favorite.presenter;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dataoke.shoppingguide.app760487.R;
import com.melrolix.shoppingguide.model.NormGoodsBean;
import com.melrolix.shoppingguide.network.ContentApi;
import com.melrolix.shoppingguide.page.favorite.CollectView;
import com.melrolix.shoppingguide.ui.adapter.GoodsListAdapter;
import com.melrolix.shoppingguide.util.common.LoginStateUtil;

import java.util.Arrays;

/**
 * 收藏页：登录用户的收藏商品（失效的标出），管理状态下可全选、选失效商品并删除
 */
public class CollectPresenterImpl implements CollectPresenter {
    private final CollectView view;
    private final GoodsListAdapter adapter = new GoodsListAdapter();
    /**
     * Whether manage mode is on; read by the toggle and reapplied by show().
     */
    private boolean managing;

    public CollectPresenterImpl(CollectView view) {
        this.view = view;
    }

    @Override
    public void init() {
        view.getRecyclerGoodsList().setLayoutManager(new LinearLayoutManager(view.getHostActivity()));
        view.getRecyclerGoodsList().setAdapter(adapter);
        // Each press flips manage mode, and setManaging also unchecks both boxes.
        view.getLinearCollectManage().setOnClickListener(v -> setManaging(!managing));
        // The click has already toggled the box, so isChecked gives its new state.
        view.getCheckboxCollectAll().setOnClickListener(v -> check(false, view.getCheckboxCollectAll().isChecked()));
        view.getCheckboxCollectInvalid().setOnClickListener(v -> check(true, view.getCheckboxCollectInvalid().isChecked()));
        view.getLinearCollectDelete().setOnClickListener(v -> delete());
        // A retry after a failure goes through the same login check as the first load.
        view.getBtnErrorReload().setOnClickListener(v -> loadData(70001));
        // Starts outside manage mode, so the check boxes and delete bar are hidden before any data
        // arrives.
        setManaging(false);
    }

    @Override
    public void loadData(int type) {
        Activity activity = view.getHostActivity();
        // The error panel is hidden first, so a retry does not show it next to the loading panel.
        view.getLinearErrorReload().setVisibility(View.GONE);
        // When not logged in, an empty array clears earlier favourites and sets both counts to 0,
        // and no request is sent.
        if (!LoginStateUtil.isLoggedIn(activity)) {
            view.getLinearNotLogin().setVisibility(View.VISIBLE);
            show(new NormGoodsBean[0]);
            view.getSwipeToLoadLayout().setRefreshing(false);
            return;
        }
        view.getLinearNotLogin().setVisibility(View.GONE);
        view.getLinearLoading().setVisibility(View.VISIBLE);
        view.getTvLoadingMessage().setText(R.string.loading);
        // The reply is parsed as an array, and the token goes in the query string.
        ContentApi.get(activity, "favorites", NormGoodsBean[].class, callback(), "token", LoginStateUtil.getToken(activity));
    }

    /**
     * A new callback for each request; load and delete both answer with the full favourites list,
     * so both end in show().
     */
    private ContentApi.Callback<NormGoodsBean[]> callback() {
        return new ContentApi.Callback<NormGoodsBean[]>() {
            @Override
            public void onSuccess(NormGoodsBean[] list) {
                view.getLinearLoading().setVisibility(View.GONE);
                show(list);
                view.getSwipeToLoadLayout().setRefreshing(false);
            }

            @Override
            public void onFailure(String message) {
                // On failure the list keeps what it showed before, and only the retry panel
                // appears.
                view.getLinearLoading().setVisibility(View.GONE);
                view.getLinearErrorReload().setVisibility(View.VISIBLE);
                view.getSwipeToLoadLayout().setRefreshing(false);
            }
        };
    }

    private void show(NormGoodsBean[] list) {
        // invalid is 1 for goods no longer in the catalogue, so the sum counts them; for example
        // flags 0, 1, 1 give 2 of 3.
        int invalid = 0;
        for (NormGoodsBean goods : list) {
            invalid += goods.getInvalid();
        }
        // The adapter's own list is refilled in place rather than replaced.
        adapter.getItems().clear();
        adapter.getItems().addAll(Arrays.asList(list));
        view.getTvCollectAllNum().setText(String.valueOf(list.length));
        view.getTvCollectInvalidNum().setText(String.valueOf(invalid));
        // Reapplies the current mode so the bars match the new data and both boxes start
        // unchecked.
        setManaging(managing);
    }

    private void setManaging(boolean managing) {
        this.managing = managing;
        adapter.setManaging(managing);
        view.getTvCollectManage().setText(managing ? R.string.collect_done : R.string.collect_manage);
        int visibility = managing ? View.VISIBLE : View.GONE;
        view.getLinearAllBase().setVisibility(visibility);
        view.getLinearInvalidBase().setVisibility(visibility);
        view.getLinearCollectDelete().setVisibility(visibility);
        // This unchecks only the boxes; goods already in the adapter's checked set stay there.
        view.getCheckboxCollectAll().setChecked(false);
        view.getCheckboxCollectInvalid().setChecked(false);
    }

    /**
     * Checks or unchecks all goods, or only the invalid ones.
     */
    private void check(boolean invalidOnly, boolean checked) {
        // Every item is cast to NormGoodsBean, so the adapter must hold only goods here.
        for (Object item : adapter.getItems()) {
            NormGoodsBean goods = (NormGoodsBean) item;
            // With invalidOnly, valid goods are left alone, so unchecking "invalid" keeps valid
            // goods that "all" had checked.
            if (!invalidOnly || goods.getInvalid() == 1) {
                if (checked) {
                    adapter.getChecked().add(goods);
                } else {
                    adapter.getChecked().remove(goods);
                }
            }
        }
        // One full redraw after all the changes.
        adapter.notifyDataSetChanged();
    }

    /**
     * Deletes the checked goods at the server, which answers the favourites left.
     */
    private void delete() {
        // Ids are joined with commas; for example goods a and b give "a,b".
        StringBuilder ids = new StringBuilder();
        for (NormGoodsBean goods : adapter.getChecked()) {
            ids.append(ids.length() > 0 ? "," : "").append(goods.getId());
        }
        // If nothing is checked, no request is sent.
        if (ids.length() > 0) {
            Activity activity = view.getHostActivity();
            // The builder becomes text through String.valueOf in the form encoder, and its commas
            // are URL-encoded.
            ContentApi.post(activity, "favorites/delete", NormGoodsBean[].class, callback(),
                    "token", LoginStateUtil.getToken(activity), "ids", ids);
        }
    }
}
