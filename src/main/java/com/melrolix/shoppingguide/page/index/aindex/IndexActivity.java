/*
 * Hosts the four main tabs as fragments in one container, each created once and tagged "tab0" to
 * "tab3". After the activity is recreated, it reuses the fragments the manager restored instead of
 * adding copies. Switching tabs shows one fragment and hides the others, so each keeps its state.
 * A push category id in the first intent or a new one is stored in CurrentCategoryCache and sets
 * fromPush; a new intent with one also shows the home tab and syncs its today page. Key presses go
 * first to the current tab's fragment.
 */
package com.melrolix.shoppingguide.page.index.aindex;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dataoke.shoppingguide.app760487.R;
import com.melrolix.shoppingguide.cache.category.CurrentCategoryCache;
import com.melrolix.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.melrolix.shoppingguide.page.index.home.IndexHomeFragment;
import com.melrolix.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.melrolix.shoppingguide.page.index.personal.IndexPersonalFragment;

/**
 * 应用入口：首页、九块九、收藏、我的四个标签页，底部标签栏切换，显示一个、隐藏其余。
 * 带推送分类id（EXTRA_PUSH_CID）启动时，首页转到该分类。
 */
public class IndexActivity extends AppCompatActivity implements View.OnClickListener {
    public static final String EXTRA_PUSH_CID = "push_cid";
    /**
     * The tab constants are also the indexes into TAB_IDS and pages.
     */
    public static final int TAB_HOME = 0;
    public static final int TAB_NINE = 1;
    public static final int TAB_COLLECT = 2;
    public static final int TAB_PERSONAL = 3;
    /**
     * True from a push's arrival until the home page has switched to its category.
     */
    public static boolean fromPush = false;
    /**
     * Bottom bar views in tab order; the view at position i selects page i.
     */
    private static final int[] TAB_IDS = {R.id.tv_tab_home, R.id.tv_tab_nine, R.id.tv_tab_collect, R.id.tv_tab_personal};
    private final Fragment[] pages = new Fragment[TAB_IDS.length];
    private int currentTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < pages.length; i++) {
            String tag = "tab" + i;
            // After recreation the manager has restored the fragment under this tag, so it is
            // reused rather than added a second time.
            pages[i] = manager.findFragmentByTag(tag);
            if (pages[i] == null) {
                pages[i] = i == TAB_HOME ? IndexHomeFragment.newInstance(tag) : i == TAB_NINE ? IndexNineNewFragment.newInstance(tag)
                        : i == TAB_COLLECT ? IndexCollectFragment.newInstance(tag) : IndexPersonalFragment.newInstance(tag);
                transaction.add(R.id.frame_index_content, pages[i], tag);
            }
            findViewById(TAB_IDS[i]).setOnClickListener(this);
        }
        // One commit covers all the additions; showTab commits on its own afterwards.
        transaction.commit();
        // Handles only the first intent; later intents arrive in onNewIntent.
        readPush(getIntent());
        showTab(TAB_HOME);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only an intent that carries a push id switches tabs; other new intents leave the current
        // tab.
        if (readPush(intent)) {
            showTab(TAB_HOME);
            IndexHomeFragment.syncTodayPage();
        }
    }

    private boolean readPush(Intent intent) {
        // A missing extra leaves both the cached id and fromPush unchanged.
        String cid = intent.getStringExtra(EXTRA_PUSH_CID);
        if (cid != null) {
            CurrentCategoryCache.setCid(cid);
            fromPush = true;
        }
        return cid != null;
    }

    public void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < pages.length; i++) {
            if (i == index) {
                transaction.show(pages[i]);
            } else {
                transaction.hide(pages[i]);
            }
            // Only the view for index is marked selected.
            findViewById(TAB_IDS[i]).setSelected(i == index);
        }
        transaction.commit();
        // Remembered so onKeyDown knows which fragment to ask.
        currentTab = index;
    }

    @Override
    public void onClick(View view) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            // Tab ids are distinct, so one click shows at most one tab.
            if (TAB_IDS[i] == view.getId()) {
                showTab(i);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The current tab's fragment may take the key; the collect tab is never asked, so its keys
        // go straight to the activity.
        boolean handled = currentTab == TAB_HOME ? IndexHomeFragment.handleBackKey(keyCode, event)
                : currentTab == TAB_NINE ? IndexNineNewFragment.isNotBackKey(keyCode, event)
                : currentTab == TAB_PERSONAL && IndexPersonalFragment.isNotBackKey(keyCode, event);
        // An unhandled key gets the activity's default handling, such as back closing the page.
        return handled || super.onKeyDown(keyCode, event);
    }
}
