package com.melrolix.shoppingguide.page.index.personal.presenter;

/**
 * 我的页面的Presenter
 */
public interface IndexPersonalPresenter {
    void initView();

    void loadData();

    /**
     * Reloads the user info each time the page shows.
     */
    void onPageVisible();

    /**
     * @param page 20005 favourites, 20006 footprint, 20007 feedback, 20008 service, 20009 about, 20010 help
     */
    void openPage(int page);

    /**
     * @param page 30001 the cart, 30002 the orders
     */
    void openTradePage(int page);

    void shareApp();

    /**
     * The Old row opens the download link in a browser, while the Pro row downloads it inside the
     * app.
     */
    void updateAppOld();

    void updateAppPro();
}
