/*
 * Shows the goods browsed on this device, newest first, read from LocalStore's footprint table
 * whenever initData runs. An empty notice appears when there are none, and the back layout closes
 * the page.
 */
package com.melrolix.shoppingguide.page.footprint;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dataoke.shoppingguide.app760487.R;
import com.melrolix.shoppingguide.model.db.LocalStore;
import com.melrolix.shoppingguide.ui.activity.base.BaseActivity;
import com.melrolix.shoppingguide.ui.adapter.GoodsListAdapter;

/**
 * Describe : 我的足迹，浏览过的商品，最近的在前
 */
public class BrowseGoodsActivity extends BaseActivity {
    private final GoodsListAdapter adapter = new GoodsListAdapter();

    @Override
    public int getLayoutId() {
        return R.layout.activity_browse_goods;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        findViewById(R.id.linear_left_back).setOnClickListener(this);
        RecyclerView list = findViewById(R.id.recycler_browse_goods);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Cleared first so a repeated call does not list goods twice.
        adapter.getItems().clear();
        adapter.getItems().addAll(LocalStore.get(this).getFootprint());
        adapter.notifyDataSetChanged();
        // Decided from the item count after the refill, so the notice matches what is shown.
        findViewById(R.id.tv_browse_goods_empty).setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Every registered click closes the page, and only the back layout is registered.
        finish();
    }
}
