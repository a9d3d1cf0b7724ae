/*
 * Checks the personal tab, fragment tag tab3. Signed out, it offers login and registration. Signed
 * in, it shows the user's name and saved money, and logging out in settings brings back the
 * signed-out view. Each entry is checked to open its page: web pages on the server, a share
 * chooser, the footprint, the version line and the favourites tab. A goods item pressed on home
 * must then appear in the footprint.
 */
package com.melrolix.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dataoke.shoppingguide.app760487.R;
import com.melrolix.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.melrolix.shoppingguide.page.index.aindex.IndexActivity;
import com.melrolix.shoppingguide.page.index.home.IndexHomeFragment;
import com.melrolix.shoppingguide.page.personal.login.UserLoginActivity;
import com.melrolix.shoppingguide.page.personal.setting.UserSettingActivity;
import com.melrolix.shoppingguide.ui.widget.tablayout.CustomTabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class PersonalTest extends AppTest {

    private static View personalPage(IndexActivity activity) throws Exception {
        activity.findViewById(R.id.tv_tab_personal).performClick();
        waitUntil(() -> activity.findViewById(R.id.scroll_personal).isShown());
        return activity.getSupportFragmentManager().findFragmentByTag("tab3").getView();
    }

    private static Intent press(IndexActivity activity, View page, int id) {
        // Clearing earlier started intents means the one returned belongs to this click alone.
        shadowOf(activity).clearNextStartedActivities();
        page.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void showsTheSignedInUserUntilSignedOutInSettings() throws Exception {
        ActivityController<IndexActivity> app = Robolectric.buildActivity(IndexActivity.class).setup();
        View page = personalPage(app.get());
        assertTrue(page.findViewById(R.id.tv_personal_login_register).isShown());
        assertFalse(page.findViewById(R.id.linear_personal_save_money_base).isShown());

        // While signed out, opening the personal tab also starts the login page, which next then
        // builds.
        UserLoginActivity login = next(app.get(), UserLoginActivity.class);
        AccountTest.signIn(login);
        // Pausing and resuming the activity lets the page read the new login state.
        app.pause().resume();
        TextView saved = page.findViewById(R.id.tv_personal_save_money_value);
        // 22.00 is the saved amount for the data's signed-in account, shown with two decimals.
        waitUntil(() -> saved.isShown() && saved.getText().toString().equals("22.00"));
        assertEquals("小美", ((TextView) page.findViewById(R.id.tv_personal_user_name)).getText().toString());
        assertFalse(page.findViewById(R.id.tv_personal_login_register).isShown());

        page.findViewById(R.id.linear_personal_to_setting).performClick();
        UserSettingActivity setting = next(app.get(), UserSettingActivity.class);
        setting.findViewById(R.id.tv_setting_logout).performClick();
        // Logging out finishes the settings page. The personal page shows the signed-out state
        // after the next pause and resume.
        assertTrue(setting.isFinishing());
        app.pause().resume();
        assertTrue(page.findViewById(R.id.tv_personal_login_register).isShown());
        assertFalse(saved.isShown());
    }

    @Test
    public void entriesOpenTheirPages() throws Exception {
        IndexActivity activity = startApp();
        View page = personalPage(activity);
        waitUntil(() -> page.findViewById(R.id.linear_personal_share).isShown());
        int[] ids = {R.id.linear_personal_suggestion, R.id.linear_personal_service, R.id.linear_personal_about_us,
                R.id.linear_personal_help, R.id.linear_to_my_car, R.id.linear_to_my_order};
        String[] pages = {"feedback", "service", "about", "help", "cart", "orders"};
        for (int i = 0; i < ids.length; i++) {
            Intent intent = press(activity, page, ids[i]);
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals("http://127.0.0.1:8765/page/" + pages[i], intent.getDataString());
        }
        // Share opens the system chooser, and the footprint entry starts BrowseGoodsActivity.
        assertEquals(Intent.ACTION_CHOOSER, press(activity, page, R.id.linear_personal_share).getAction());
        assertEquals(BrowseGoodsActivity.class.getName(),
                press(activity, page, R.id.linear_personal_foot).getComponent().getClassName());
        // Pressing the update entry at version 1.0.0 reports that it is already the latest
        // version.
        page.findViewById(R.id.linear_personal_update_old).performClick();
        assertEquals("已是最新版本", ((TextView) page.findViewById(R.id.tv_personal_version_name_remind_old)).getText().toString());
        assertEquals("1.0.0", ((TextView) page.findViewById(R.id.tv_personal_version_name_old)).getText().toString());

        // The favourites entry switches to the favourites tab, whose goods-list title then shows.
        page.findViewById(R.id.linear_personal_favorite).performClick();
        waitUntil(() -> activity.findViewById(R.id.tv_goods_list_title).isShown());
    }

    @Test
    public void aGoodsPressedInAHomeListShowsInTheFootprint() throws Exception {
        IndexActivity activity = startApp();
        waitUntil(() -> ((CustomTabLayout) activity.findViewById(R.id.custom_smart_text_tab)).getTabCount() == 6);
        ViewPager pager = IndexHomeFragment.viewPager;
        // Page 3 of the home pager is a category page with five goods.
        pager.setCurrentItem(3);
        waitUntil(() -> HomeTest.shownGoods(pager).size() == 5);
        RecyclerView list = ((androidx.fragment.app.Fragment) pager.getAdapter().instantiateItem(pager, 3)).getView().findViewById(R.id.swipe_target);
        // Waits until at least two rows are laid out, so that child 1, which matches the second
        // goods item, exists.
        waitUntil(() -> list.getChildCount() > 1);
        list.getChildAt(1).performClick();
        // Pressing a goods row opens its link in a VIEW intent.
        Intent goods = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, goods.getAction());
        assertEquals(HomeTest.shownGoods(pager).get(1).getLink(), goods.getDataString());

        activity.findViewById(R.id.linear_title_foot).performClick();
        BrowseGoodsActivity footprint = next(activity, BrowseGoodsActivity.class);
        // The footprint then lists exactly one title, that of the pressed goods.
        assertEquals(java.util.List.of(HomeTest.shownGoods(pager).get(1).getTitle()),
                texts(footprint.getWindow().getDecorView(), R.id.tv_goods_title));
    }
}
