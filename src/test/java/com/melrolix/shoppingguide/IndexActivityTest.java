/*
 * Checks the main screen: it starts on home and each bottom tab shows its own page. Back first
 * closes the home category pop-up and only then finishes. A category id passed in the push extra
 * opens that category's home page.
 */
package com.melrolix.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;

import com.dataoke.shoppingguide.app760487.R;
import com.melrolix.shoppingguide.page.index.aindex.IndexActivity;
import com.melrolix.shoppingguide.page.index.home.IndexHomeFragment;
import com.melrolix.shoppingguide.ui.widget.tablayout.CustomTabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

public class IndexActivityTest extends AppTest {

    @Test
    public void startsOnHomeAndTabsShowTheirPages() throws Exception {
        IndexActivity activity = startApp();
        // The home title's search bar marks the home page. The personal scroll view stays hidden
        // until its tab is pressed.
        waitUntil(() -> activity.findViewById(R.id.linear_title_search_bac).isShown());
        assertFalse(activity.findViewById(R.id.scroll_personal).isShown());

        activity.findViewById(R.id.tv_tab_personal).performClick();
        waitUntil(() -> activity.findViewById(R.id.scroll_personal).isShown());
        assertFalse(activity.findViewById(R.id.linear_title_search_bac).isShown());
        activity.findViewById(R.id.tv_tab_nine).performClick();
        // Each tab press is checked by waiting for a view that only that tab's page shows.
        waitUntil(() -> activity.findViewById(R.id.app_bar_layout).isShown());
        activity.findViewById(R.id.tv_tab_collect).performClick();
        waitUntil(() -> activity.findViewById(R.id.tv_goods_list_title).isShown());
    }

    @Test
    public void backClosesTheHomeCategoryPopBeforeTheApp() throws Exception {
        IndexActivity activity = startApp();
        waitUntil(() -> activity.findViewById(R.id.linear_today_deploy).isShown());
        activity.findViewById(R.id.linear_today_deploy).performClick();
        assertTrue(activity.findViewById(R.id.layout_today_pop).isShown());

        pressBack(activity);
        // The first back press only closes the pop-up and leaves the activity running.
        waitUntil(() -> !activity.findViewById(R.id.layout_today_pop).isShown());
        assertFalse(activity.isFinishing());
        pressBack(activity);
        assertTrue(activity.isFinishing());
    }

    private static void pressBack(IndexActivity activity) {
        // Both a down and an up event are sent, as for a real key press.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void aPushedCategoryOpensItsHomePage() throws Exception {
        // The extra carries the category id as the string "3".
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class,
                new Intent().putExtra(IndexActivity.EXTRA_PUSH_CID, "3")).setup().get();
        waitUntil(() -> ((CustomTabLayout) activity.findViewById(R.id.custom_smart_text_tab)).getTabCount() == 6);
        // Once the tabs have loaded, the pager is on item 3 and fromPush has been reset to false.
        assertEquals(3, IndexHomeFragment.viewPager.getCurrentItem());
        assertFalse(IndexActivity.fromPush);
    }
}
