/*
 * Checks the home tab against the server's data: the category tabs, the pick page's goods, modules
 * and saving line, choosing a category from the drop-down grid, re-sorting by the order bar, and
 * the error layout when categories fail to load. shownGoods reads the goods on the pager's current
 * page and is also used by NineTest and PersonalTest. The tests reach the pager through
 * IndexHomeFragment's static viewPager.
 */
package com.melrolix.shoppingguide;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.dataoke.shoppingguide.app760487.R;
import com.melrolix.shoppingguide.model.NormGoodsBean;
import com.melrolix.shoppingguide.page.index.aindex.IndexActivity;
import com.melrolix.shoppingguide.page.index.home.IndexHomeFragment;
import com.melrolix.shoppingguide.ui.widget.GoodsListOrderByView;
import com.melrolix.shoppingguide.ui.widget.MyGridView;
import com.melrolix.shoppingguide.ui.widget.tablayout.CustomTabLayout;

import contentserver.ContentServer;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.junit.Test;

public class HomeTest extends AppTest {

    /** The goods shown on the pager's current page, in order. */
    static List<NormGoodsBean> shownGoods(ViewPager pager) {
        List<NormGoodsBean> goods = new ArrayList<>();
        // Asks the adapter for the current position's fragment. With no adapter or no view yet,
        // the list stays empty, so waitUntil polls again.
        View page = pager.getAdapter() == null ? null
                : ((androidx.fragment.app.Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
        if (page != null) {
            for (Object item : ((com.melrolix.shoppingguide.ui.adapter.GoodsListAdapter)
                    ((androidx.recyclerview.widget.RecyclerView) page.findViewById(R.id.swipe_target)).getAdapter()).getItems()) {
                // Only NormGoodsBean items count, and any other entries in the adapter are
                // skipped.
                if (item instanceof NormGoodsBean) {
                    goods.add((NormGoodsBean) item);
                }
            }
        }
        return goods;
    }

    @Test
    public void homeShowsCategoriesPickPageAndCategoryGoods() throws Exception {
        IndexActivity activity = startApp();
        CustomTabLayout tabs = activity.findViewById(R.id.custom_smart_text_tab);
        // Six tabs are expected, the second being the women's clothing category.
        waitUntil(() -> tabs.getTabCount() == 6);
        assertEquals("女装", tabs.getTabAt(1).getText());
        View screen = activity.getWindow().getDecorView();
        // The pager's next page may show its goods before the pick page shows its modules.
        waitUntil(() -> texts(screen, R.id.tv_goods_title).contains("碎花雪纺连衣裙夏季新款")
                && texts(screen, R.id.tv_module_title).contains("爆款"));
        // The saving comes in its own answer, which may follow the goods.
        waitUntil(() -> List.of("精选好券已为大家节省68元").equals(texts(screen, R.id.tv_pick_top)));

        // Opens the category grid, where position 2 is food. Clicking it moves the pager to page
        // 2.
        activity.findViewById(R.id.linear_today_deploy).performClick();
        MyGridView grid = activity.findViewById(R.id.grid_today_deploy_pop);
        assertEquals("食品", grid.getAdapter().getItem(2));
        grid.performItemClick(null, 2, 2);
        ViewPager pager = IndexHomeFragment.viewPager;
        assertEquals(2, pager.getCurrentItem());
        // The category page should then show five goods, all with cid 2.
        waitUntil(() -> shownGoods(pager).size() == 5);
        for (NormGoodsBean goods : shownGoods(pager)) {
            assertEquals(2, goods.getCid());
        }
    }

    @Test
    public void sortBarOrdersTheGoodsAgain() throws Exception {
        IndexActivity activity = startApp();
        waitUntil(() -> ((CustomTabLayout) activity.findViewById(R.id.custom_smart_text_tab)).getTabCount() == 6);
        ViewPager pager = IndexHomeFragment.viewPager;
        // Page 2 is a category page whose five goods the sort bar reorders.
        pager.setCurrentItem(2);
        waitUntil(() -> shownGoods(pager).size() == 5);
        GoodsListOrderByView order = ((androidx.fragment.app.Fragment) pager.getAdapter().instantiateItem(pager, 2)).getView().findViewById(R.id.order_by_view);
        // The bar's third child sorts by price: the first press sorts ascending and the second
        // descending. The second child sorts by sales, highest first.
        order.getChildAt(2).performClick();
        waitUntil(() -> isSorted(pager, Comparator.comparingDouble(NormGoodsBean::getPrice)));
        order.getChildAt(2).performClick();
        waitUntil(() -> isSorted(pager, Comparator.comparingDouble(NormGoodsBean::getPrice).reversed()));
        order.getChildAt(1).performClick();
        waitUntil(() -> isSorted(pager, Comparator.comparingInt(NormGoodsBean::getSales).reversed()));
    }

    /**
     * Compares the shown goods with a sorted copy. Requiring five goods keeps a half-loaded list
     * from passing. List.sort is stable, so equal keys keep their order and the list still counts
     * as sorted.
     */
    private static boolean isSorted(ViewPager pager, Comparator<NormGoodsBean> order) {
        List<NormGoodsBean> goods = shownGoods(pager);
        List<NormGoodsBean> sorted = new ArrayList<>(goods);
        sorted.sort(order);
        return goods.size() == 5 && goods.equals(sorted);
    }

    @Test
    public void failedCategoriesShowTheErrorLayoutUntilReload() throws Exception {
        // Stopping the server first makes the category request fail at start-up.
        server.stop();
        IndexActivity activity = startApp();
        View error = activity.findViewById(R.id.linear_error_reload);
        waitUntil(error::isShown);
        // Restarts on port 8765, the one the app uses, so that reload can fetch the six tabs and
        // hide the error layout.
        server = ContentServer.start(8765);
        error.findViewById(R.id.btn_error_reload).performClick();
        waitUntil(() -> !error.isShown() && ((CustomTabLayout) activity.findViewById(R.id.custom_smart_text_tab)).getTabCount() == 6);
    }
}
