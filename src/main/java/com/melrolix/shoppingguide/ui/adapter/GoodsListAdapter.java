/*
 * Backs every goods list with one mixed item list and picks a layout per item class, using the
 * layout id itself as the view type. Goods rows show picture, title, price, coupon, sales and an
 * invalid mark, plus a check box while managing. Module rows show picture and title, and anything
 * else is shown as text. getItems exposes the live list, so changes to it show only after a notify
 * call. The checked set holds goods picked in managing mode and is emptied each time the mode is
 * set.
 */
package com.melrolix.shoppingguide.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dataoke.shoppingguide.app760487.R;
import com.melrolix.shoppingguide.model.NormGoodsBean;
import com.melrolix.shoppingguide.model.db.LocalStore;
import com.melrolix.shoppingguide.network.ContentApi;
import com.melrolix.shoppingguide.page.index.home.bean.HomePageModulesDataBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 所有商品列表共用的Adapter。条目可以是商品、首页模块内容或文字（标题、分类名）。
 * 按下商品：管理状态下勾选它，否则记入足迹并打开它的链接；按下模块内容打开它的链接；按下文字告诉监听者。
 */
public class GoodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds goods, module entries and any other object; the last kind is displayed through
     * String.valueOf.
     */
    private final List<Object> items = new ArrayList<>();
    /**
     * Goods picked while managing; matching relies on NormGoodsBean's equals and hashCode.
     */
    private final Set<NormGoodsBean> checked = new HashSet<>();
    private boolean managing;
    private OnItemClickListener listener;

    public List<Object> getItems() {
        return items;
    }

    public Set<NormGoodsBean> getChecked() {
        return checked;
    }

    /**
     * Switching mode in either direction clears the picks and rebinds every row, so the check
     * boxes appear or vanish.
     */
    public void setManaging(boolean managing) {
        this.managing = managing;
        checked.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Records a footprint first, then opens the goods link with a view intent; other screens can
     * call it to open goods the same way.
     */
    public static void openGoods(Context context, NormGoodsBean goods) {
        LocalStore.get(context).saveFootprint(goods);
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(goods.getLink())));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        // Because the layout id doubles as the view type, onCreateViewHolder inflates viewType
        // directly. Any item that is neither goods nor module becomes a tag row.
        return item instanceof NormGoodsBean ? R.layout.item_goods
                : item instanceof HomePageModulesDataBean ? R.layout.item_module : R.layout.item_tag;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An empty anonymous holder; rows look up their views on each bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        Context context = view.getContext();
        Object item = items.get(position);
        if (item instanceof NormGoodsBean) {
            NormGoodsBean goods = (NormGoodsBean) item;
            ContentApi.loadImage(view.findViewById(R.id.img_goods), goods.getPic());
            ((TextView) view.findViewById(R.id.tv_goods_title)).setText(goods.getTitle());
            ((TextView) view.findViewById(R.id.tv_goods_info)).setText(context.getString(R.string.goods_info,
                    goods.getPrice(), goods.getCoupon_value(), goods.getSales()));
            // Only invalid == 1 shows the mark; any other value hides it.
            view.findViewById(R.id.tv_goods_invalid).setVisibility(goods.getInvalid() == 1 ? View.VISIBLE : View.GONE);
            CheckBox checkBox = view.findViewById(R.id.cbx_goods);
            checkBox.setVisibility(managing ? View.VISIBLE : View.GONE);
            // State is read from the set rather than the reused row, so a recycled check box never
            // keeps another item's tick.
            checkBox.setChecked(checked.contains(goods));
            // Outside managing mode the press opens the goods; inside it, the press toggles
            // membership, because remove returns false when the goods are absent and they are then
            // added. The first press adds, and the second removes.
            view.setOnClickListener(v -> {
                if (!managing) {
                    openGoods(context, goods);
                } else if (!checked.remove(goods)) {
                    checked.add(goods);
                }
                // Re-reads the set so the box matches after either branch.
                checkBox.setChecked(checked.contains(goods));
            });
        } else if (item instanceof HomePageModulesDataBean) {
            HomePageModulesDataBean module = (HomePageModulesDataBean) item;
            ContentApi.loadImage(view.findViewById(R.id.img_module), module.getPic());
            ((TextView) view.findViewById(R.id.tv_module_title)).setText(module.getTitle());
            view.setOnClickListener(v -> context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(module.getLink()))));
        } else {
            ((TextView) view).setText(String.valueOf(item));
            view.setOnClickListener(v -> {
                if (listener != null) {
                    // Reports the position bound at this time.
                    listener.onItemClick(position);
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
