/*
 * Signs in from the favourites tab and manages the favourites list. Before sign-in, the tab shows
 * the not-logged-in layout and starts the login page. After sign-in, the list holds four goods,
 * one of them invalid. Deleting the invalid one in manage mode leaves three, and a refresh
 * confirms the deletion.
 */
package com.melrolix.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app760487.R;
import com.melrolix.shoppingguide.model.NormGoodsBean;
import com.melrolix.shoppingguide.page.index.aindex.IndexActivity;
import com.melrolix.shoppingguide.page.personal.login.UserLoginActivity;
import com.melrolix.shoppingguide.ui.adapter.GoodsListAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class CollectTest extends AppTest {

    @Test
    public void favouritesAfterSigningInCanBeManagedAndDeleted() throws Exception {
        ActivityController<IndexActivity> app = Robolectric.buildActivity(IndexActivity.class).setup();
        IndexActivity activity = app.get();
        activity.findViewById(R.id.tv_tab_collect).performClick();
        // Fragment tag tab2 is the favourites page, and its view is kept so the list and counters
        // can be read.
        View page = activity.getSupportFragmentManager().findFragmentByTag("tab2").getView();
        waitUntil(() -> page.findViewById(R.id.linear_not_login).isShown());

        UserLoginActivity login = next(activity, UserLoginActivity.class);
        AccountTest.signIn(login);
        // Pausing and resuming the activity lets the page pick up the new login state.
        app.pause().resume();
        RecyclerView list = page.findViewById(R.id.swipe_target);
        waitUntil(() -> list.getAdapter().getItemCount() == 4);
        assertFalse(page.findViewById(R.id.linear_not_login).isShown());
        assertEquals("4", ((TextView) page.findViewById(R.id.tv_collect_all_num)).getText());
        // Of the four favourites, one is invalid, and it is marked by a single invalid label.
        assertEquals("1", ((TextView) page.findViewById(R.id.tv_collect_invalid_num)).getText());
        assertEquals(1, texts(page, R.id.tv_goods_invalid).size());

        // The delete bar stays hidden until manage mode. In manage mode, the invalid-selection box
        // picks the invalid item for deletion.
        assertFalse(page.findViewById(R.id.linear_collect_delete).isShown());
        page.findViewById(R.id.linear_collect_manage).performClick();
        page.findViewById(R.id.checkbox_collect_invalid).performClick();
        page.findViewById(R.id.linear_collect_delete).performClick();
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        ((SwipeToLoadLayout) page.findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
        waitUntil(() -> list.getAdapter().getItemCount() == 3 && !((SwipeToLoadLayout) page.findViewById(R.id.swipeToLoadLayout)).isRefreshing());
        for (Object goods : ((GoodsListAdapter) list.getAdapter()).getItems()) {
            assertEquals(0, ((NormGoodsBean) goods).getInvalid());
        }
        assertEquals("0", ((TextView) page.findViewById(R.id.tv_collect_invalid_num)).getText());
        assertTrue(texts(page, R.id.tv_goods_invalid).isEmpty());
    }
}
