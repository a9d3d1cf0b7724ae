/*
 * Builds one equal-width text item per label in the goods_order_by array and maps a press on item
 * i to an order code. Items 0 and 1 map straight to default and sales, and any later item toggles
 * between price up and price down. show then colours the selected item and adds an arrow to the
 * price item.
 */
package com.melrolix.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app760487.R;

/**
 * 商品排序栏：默认、销量、价格（再按一次在升序和降序间切换），选中的排序告诉监听者
 */
public class GoodsListOrderByView extends LinearLayout implements View.OnClickListener {
    public static final int ORDER_DEFAULT = 0;
    public static final int ORDER_SALES = 1;
    public static final int ORDER_PRICE_UP = 2;
    public static final int ORDER_PRICE_DOWN = 3;
    /**
     * Read once at construction; its length sets the item count, and show relies on the children
     * staying in this order.
     */
    private final String[] labels;
    private int order = ORDER_DEFAULT;
    private OnOrderChangeListener listener;

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
        labels = getResources().getStringArray(R.array.goods_order_by);
        for (String label : labels) {
            TextView item = new TextView(context);
            item.setGravity(Gravity.CENTER);
            // Padding is in raw pixels.
            item.setPadding(0, 24, 0, 24);
            item.setOnClickListener(this);
            // Width 0 with weight 1 splits the row equally.
            addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        show();
    }

    public int getOrder() {
        return order;
    }

    public void setOnOrderChangeListener(OnOrderChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        int index = indexOfChild(view);
        // An index below 2 is taken as the order itself; otherwise the price order toggles,
        // starting at up. From default, a price press gives 2, a second gives 3, and a third gives
        // 2 again.
        order = index < ORDER_PRICE_UP ? index : order == ORDER_PRICE_UP ? ORDER_PRICE_DOWN : ORDER_PRICE_UP;
        show();
        // The listener is told on every press, even when the order did not change, such as
        // pressing default again.
        if (listener != null) {
            listener.onOrderChange(order);
        }
    }

    private void show() {
        // Both price codes map to index 2, so the price item stays highlighted for up and down.
        // For example, order 3 selects index 2 and gets ↓.
        int selected = Math.min(order, ORDER_PRICE_UP);
        for (int i = 0; i < labels.length; i++) {
            TextView item = (TextView) getChildAt(i);
            item.setText(labels[i] + (i == selected && i == ORDER_PRICE_UP ? (order == ORDER_PRICE_UP ? "↑" : "↓") : ""));
            item.setTextColor(getResources().getColor(i == selected ? R.color.color_main : R.color.color_big_title, null));
        }
    }

    public interface OnOrderChangeListener {
        void onOrderChange(int order);
    }
}
