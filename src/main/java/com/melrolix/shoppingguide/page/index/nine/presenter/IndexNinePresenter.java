package com.melrolix.shoppingguide.page.index.nine.presenter;

/**
 * 九块九页面的Presenter
 */
public interface IndexNinePresenter {
    /**
     * @param type 70002 the first load, 70001 a reload
     */
    void loadData(int type);

    /**
     * Reloads the shown category page and ends the pull-to-refresh.
     */
    void refreshData();
}
