/*
 * Search page that only hosts DtkSearchFragment in the content view. EXTRA_KEYWORD names the extra
 * from which SearchPresenterImpl and SearchResultActivity read a keyword.
 */
package com.melrolix.shoppingguide.page.search;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 搜索页：承载DtkSearchFragment；启动时可带入搜索词（EXTRA_KEYWORD）
 */
public class SearchActivity extends AppCompatActivity {
    public static final String EXTRA_KEYWORD = "keyword";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added only on a fresh start, because after recreation the fragment manager restores the
        // fragment and a second add would stack another copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, DtkSearchFragment.newInstance("search")).commit();
        }
    }
}
