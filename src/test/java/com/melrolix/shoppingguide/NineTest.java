/*
 * Checks the nine tab, fragment tag tab1. Its pager's first page shows goods priced at 9.9 or
 * less, loads more when scrolled, and switches category from the top navigation. A failed load
 * shows the error layout until reload. A second IndexActivity that is started and finished does
 * not disturb the first one's page.
 */
package com.melrolix.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app760487.R;
import com.melrolix.shoppingguide.model.NormGoodsBean;
import com.melrolix.shoppingguide.page.index.aindex.IndexActivity;

import contentserver.ContentServer;

import org.junit.Test;
import org.robolectric.Robolectric;

public class NineTest extends AppTest {

    private static View ninePage(IndexActivity activity) throws Exception {
        activity.findViewById(R.id.tv_tab_nine).performClick();
        // Waiting until the tab1 view is shown avoids reading the page before the tab switch has
        // finished.
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("tab1").getView().isShown());
        return activity.getSupportFragmentManager().findFragmentByTag("tab1").getView();
    }

    @Test
    public void nineShowsEachCategorysGoodsAtNineNineOrLess() throws Exception {
        View nine = ninePage(startApp());
        ViewPager pager = nine.findViewById(R.id.viewpager);
        // The first page loads ten goods. Scrolling to the last one loads one more, eleven in all.
        waitUntil(() -> HomeTest.shownGoods(pager).size() == 10);
        RecyclerView list = pager.findViewById(R.id.swipe_target);
        list.scrollToPosition(9);
        waitUntil(() -> HomeTest.shownGoods(pager).size() == 11);
        for (NormGoodsBean goods : HomeTest.shownGoods(pager)) {
            assertTrue(goods.getPrice() <= 9.9);
        }

        RecyclerView navigation = nine.findViewById(R.id.recycler_nine_new_top_navigation);
        // Pressing the navigation's third item moves the pager to item 2, whose category has two
        // goods, each with cid 2 and a price of at most 9.9.
        navigation.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(2, pager.getCurrentItem());
        waitUntil(() -> HomeTest.shownGoods(pager).size() == 2);
        for (NormGoodsBean goods : HomeTest.shownGoods(pager)) {
            assertTrue(goods.getPrice() <= 9.9 && goods.getCid() == 2);
        }
    }

    @Test
    public void aFailedLoadShowsTheErrorLayoutAndReloads() throws Exception {
        // With the server stopped, the nine page's first load fails.
        server.stop();
        View nine = ninePage(startApp());
        View error = nine.findViewById(R.id.linear_error_reload);
        waitUntil(error::isShown);
        server = ContentServer.start(8765);
        nine.findViewById(R.id.btn_error_reload).performClick();
        ViewPager pager = nine.findViewById(R.id.viewpager);
        waitUntil(() -> !error.isShown() && HomeTest.shownGoods(pager).size() == 10);
    }

    @Test
    public void aSecondStartLeavesTheFirstNinePageItsOwnViewsAndAnswers() throws Exception {
        IndexActivity first = startApp();
        // Starting and finishing a second IndexActivity must leave the first one's nine page with
        // its own views and answers.
        Robolectric.buildActivity(IndexActivity.class).setup().get().finish();
        View nine = ninePage(first);
        ViewPager pager = nine.findViewById(R.id.viewpager);
        waitUntil(() -> HomeTest.shownGoods(pager).size() == 10);
        SwipeToLoadLayout swipe = nine.findViewById(R.id.swipeToLoadLayout);
        // The assertion needs refreshing to be false right after the call, with no main-loop run
        // in between.
        swipe.setRefreshing(true);
        assertFalse(swipe.isRefreshing());
    }
}
