/*
 * Shows goods for a keyword by hosting IndexHomeListFragment with the EXTRA_KEYWORD string from
 * the starting intent. SearchPresenterImpl.search starts it with the trimmed keyword.
 */
package com.melrolix.shoppingguide.page.search;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.melrolix.shoppingguide.page.index.home.IndexHomeListFragment;

/**
 * 搜索结果：搜索词（EXTRA_KEYWORD）的商品列表
 */
public class SearchResultActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fresh start only; after recreation the restored fragment is kept rather than adding
        // another.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content,
                    IndexHomeListFragment.newInstance(-1, getIntent().getStringExtra(SearchActivity.EXTRA_KEYWORD), 0)).commit();
        }
    }
}
