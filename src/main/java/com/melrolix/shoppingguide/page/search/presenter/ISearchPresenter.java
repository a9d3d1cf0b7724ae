/*
 * Actions the search page asks of its presenter: loading content, wiring listeners, running a
 * search and refreshing on resume.
 */
package com.melrolix.shoppingguide.page.search.presenter;

import com.melrolix.shoppingguide.model.db.Goods_Search_Hot_New;

/**
 * 搜索页的Presenter
 */
public interface ISearchPresenter {
    void loadData();

    void bindEvents();

    void search(Goods_Search_Hot_New word);

    void onViewResume();
}
