/*
 * TabLayout that gives each tab its own TextView, so selected and unselected text can have
 * different sizes. It listens to its own selection to resize tabs as they change. setTabTextSize
 * applies new sizes to existing tabs, and scrollTo adds a fixed offset to every horizontal scroll.
 */
package com.melrolix.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

/**
 * 跟随ViewPager的标签栏：选中与未选中标签的文字大小可设，滚动位置可加偏移
 */
public class CustomTabLayout extends TabLayout implements TabLayout.OnTabSelectedListener {
    /**
     * Both sizes are 14 by default, so tabs look alike until setTabTextSize is called; the values
     * go through TextView.setTextSize as scaled sp.
     */
    private float selectedTextSize = 14f;
    private float unselectedTextSize = 14f;
    private int scrollOffset;

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnTabSelectedListener(this);
    }

    public void setTabTextSize(float selected, float unselected) {
        selectedTextSize = selected;
        unselectedTextSize = unselected;
        for (int i = 0; i < getTabCount(); i++) {
            showTextSize(getTabAt(i));
        }
    }

    public void setScrollOffset(int scrollOffset) {
        this.scrollOffset = scrollOffset;
    }

    @Override
    public void scrollTo(int x, int y) {
        // Every scroll is shifted, including the layout's own; with offset 50, a request for 200
        // scrolls to 250.
        super.scrollTo(x + scrollOffset, y);
    }

    /**
     * Each tab shows its text in a view of its own, whose size the tab view leaves alone.
     */
    @Override
    public void addTab(Tab tab, int position, boolean setSelected) {
        TextView text = new TextView(getContext());
        text.setId(android.R.id.text1);
        // Takes the layout's text colour list, so selected-state colours still apply to the custom
        // text.
        text.setTextColor(getTabTextColors());
        tab.setCustomView(text);
        super.addTab(tab, position, setSelected);
        // Runs after super adds the tab, so isSelected already reflects whether this tab became
        // selected.
        showTextSize(tab);
    }

    /**
     * Relies on addTab having set a TextView custom view on every tab; the size follows the tab's
     * current selection.
     */
    private void showTextSize(Tab tab) {
        ((TextView) tab.getCustomView()).setTextSize(tab.isSelected() ? selectedTextSize : unselectedTextSize);
    }

    @Override
    public void onTabSelected(Tab tab) {
        showTextSize(tab);
    }

    @Override
    public void onTabUnselected(Tab tab) {
        showTextSize(tab);
    }

    @Override
    public void onTabReselected(Tab tab) {
    }
}
