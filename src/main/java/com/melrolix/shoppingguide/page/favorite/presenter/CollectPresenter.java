package com.melrolix.shoppingguide.page.favorite.presenter;

/**
 * 收藏页的Presenter
 */
public interface CollectPresenter {
    /**
     * In CollectPresenterImpl this only wires the list and listeners; loadData starts the request.
     */
    void init();

    /**
     * @param type 70002 the first load, 70001 a reload
     */
    void loadData(int type);
}
