/*
 * Builds one list fragment per category for a ViewPager, titled with the category name.
 * FragmentStatePagerAdapter saves and destroys pages far from the current one, so a page's
 * fragment can be rebuilt from getItem.
 */
package com.melrolix.shoppingguide.page.index.home;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.melrolix.shoppingguide.model.db.Today_Classify;

import java.util.List;

/**
 * 分类页的ViewPager Adapter：第i页是第i个分类的商品列表。
 * maxPrice为0时是首页，第0页是精选页；否则是九块九，第0页是各分类价格不超过maxPrice的商品。
 */
public class IndexHomePagerAdapter extends FragmentStatePagerAdapter {
    private final List<Today_Classify> categories;
    private final double maxPrice;

    public IndexHomePagerAdapter(FragmentManager manager, List<Today_Classify> categories, double maxPrice) {
        // Only the page on screen is resumed; the others stop at started.
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.categories = categories;
        this.maxPrice = maxPrice;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            // Position 0 ignores its category's id: with maxPrice 0 it shows the pick page,
            // otherwise all categories (cid -1) under maxPrice.
            return maxPrice == 0 ? new IndexHomePickFragment() : IndexHomeListFragment.newInstance(-1, null, maxPrice);
        }
        // For example, with maxPrice 9.9 the page for the category with cid 5 lists its goods
        // priced up to 9.9.
        return IndexHomeListFragment.newInstance(categories.get(position).getCid(), null, maxPrice);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categories.get(position).getName();
    }
}
