/*
 * Runs the search screens under Robolectric and checks what the user sees. The first test goes
 * from the home page's search bar to the search page, types a word, opens its results, and comes
 * back to the saved history, which it then clears. The second checks that a search with no keyword
 * shows a toast and opens nothing. The third detaches and reattaches the search page's fragment,
 * then checks that its view loads the hot words again and still refuses an empty search.
 */
package com.melrolix.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dataoke.shoppingguide.app760487.R;
import com.melrolix.shoppingguide.model.NormGoodsBean;
import com.melrolix.shoppingguide.page.index.aindex.IndexActivity;
import com.melrolix.shoppingguide.page.search.SearchActivity;
import com.melrolix.shoppingguide.page.search.SearchResultActivity;
import com.melrolix.shoppingguide.ui.adapter.GoodsListAdapter;
import com.melrolix.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class SearchTest extends AppTest {

    @Test
    public void searchFromTheHomeBarSavesTheWordAndShowsItsGoods() throws Exception {
        IndexActivity home = startApp();
        // Home counts as loaded only when all six tabs exist and the search bar shows "连衣裙". The
        // search page is expected to carry that keyword into its edit box.
        waitUntil(() -> ((CustomTabLayout) home.findViewById(R.id.custom_smart_text_tab)).getTabCount() == 6
                && ((TextView) home.findViewById(R.id.tv_search_keyword)).getText().toString().equals("连衣裙"));
        home.findViewById(R.id.linear_title_search_bac).performClick();
        // Under Robolectric a click only records the intent that would start the next activity.
        // The test builds SearchActivity from that intent and keeps the controller so it can pause
        // and resume the page later.
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        SearchActivity search = controller.get();
        EditText edit = search.findViewById(R.id.edt_search_keyword);
        assertEquals("连衣裙", edit.getText().toString());
        TagFlowLayout hot = search.findViewById(R.id.flowlayout_search_hot);
        // Hot words fill in after setup, so the test waits for six tags instead of asserting at
        // once.
        waitUntil(() -> hot.getChildCount() == 6);
        assertEquals("食品", ((TextView) ((TagFlowLayout) search.findViewById(R.id.flowlayout_search_category)).getChildAt(2)).getText());
        // Nothing has been searched yet in this test, so the history block must start hidden.
        assertFalse(search.findViewById(R.id.linear_history_list).isShown());

        // Typing alone, without pressing search, should show the related-word list, with three
        // suggestions for "零食".
        edit.setText("零食");
        ListView related = search.findViewById(R.id.list_relative_search_word);
        waitUntil(() -> related.isShown() && related.getAdapter().getCount() == 3);
        search.findViewById(R.id.linear_right_icon_search).performClick();
        SearchResultActivity results = next(search, SearchResultActivity.class);
        RecyclerView list = results.findViewById(R.id.swipe_target);
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        // Each item on the result page must have the searched word in its title.
        for (Object goods : ((GoodsListAdapter) list.getAdapter()).getItems()) {
            assertTrue(((NormGoodsBean) goods).getTitle().contains("零食"));
        }

        // Pausing and resuming stands in for returning from the results page. Afterwards the
        // history is expected to list the word just searched as its first tag.
        controller.pause().resume();
        TagFlowLayout history = search.findViewById(R.id.flowlayout_search_history);
        assertEquals("零食", ((TextView) history.getChildAt(0)).getText());
        // Clearing must remove every history tag and hide the block again.
        search.findViewById(R.id.linear_clear_history).performClick();
        assertEquals(0, history.getChildCount());
        assertFalse(search.findViewById(R.id.linear_history_list).isShown());
    }

    @Test
    public void anEmptySearchIsRefused() throws Exception {
        // Built without an intent, so no keyword is carried into the edit box.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search.findViewById(R.id.linear_right_icon_search).performClick();
        assertEquals("请输入搜索词", ShadowToast.getTextOfLatestToast());
        // The refusal must stop before any navigation, so no activity may have been started.
        assertNull(shadowOf(search).getNextStartedActivity());
    }

    @Test
    public void aRebuiltSearchPageLoadsAndAnswersAgain() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        FragmentManager manager = search.getSupportFragmentManager();
        // Index 0 assumes the page is the activity's first fragment.
        Fragment page = manager.getFragments().get(0);
        // commitNow runs the detach and the attach at once, so the fragment's view is torn down
        // and rebuilt before the checks below.
        manager.beginTransaction().detach(page).commitNow();
        manager.beginTransaction().attach(page).commitNow();
        // Looked up after the attach, so this is the rebuilt view, not the one from setup.
        TagFlowLayout hot = search.findViewById(R.id.flowlayout_search_hot);
        waitUntil(() -> hot.getChildCount() == 6);
        search.findViewById(R.id.linear_right_icon_search).performClick();
        assertEquals("请输入搜索词", ShadowToast.getTextOfLatestToast());
    }
}
