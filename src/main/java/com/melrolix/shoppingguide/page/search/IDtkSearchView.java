/*
 * Contract through which the search presenter reaches the search page: the host activity, its
 * launch intent, and each widget it fills or listens to. SearchPresenterImpl keeps only this
 * interface and fetches every widget through it each time it needs one.
 */
package com.melrolix.shoppingguide.page.search;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrolix.shoppingguide.ui.widget.CleanableEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * 搜索页提供给Presenter的View
 */
public interface IDtkSearchView {
    Activity getHostActivity();

    /**
     * loadData reads the optional EXTRA_KEYWORD from it to prefill the search box.
     */
    Intent getLaunchIntent();

    CleanableEditText getSearchEditText();

    LinearLayout getSearchTextBackLayout();

    TextView getSearchKeywordView();

    LinearLayout getRightIconLayout();

    LinearLayout getHotListLayout();

    LinearLayout getCategoryListLayout();

    LinearLayout getHistoryListLayout();

    TagFlowLayout getHotTagLayout();

    TagFlowLayout getCategoryTagLayout();

    TagFlowLayout getHistoryTagLayout();

    LinearLayout getClearHistoryLayout();

    /**
     * Panel holding the related-word list; the presenter hides it on empty input and before a
     * search opens results.
     */
    RelativeLayout getSearchWordLayout();

    ListView getRelativeWordListView();
}
