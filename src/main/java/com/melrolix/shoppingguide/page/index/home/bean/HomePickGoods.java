/*
 * Pairs a list of goods beans with a long saving value, both read and written through plain
 * accessors. list stays null until setList runs, and saving starts at 0.
 */
package com.melrolix.shoppingguide.page.index.home.bean;

import com.melrolix.shoppingguide.model.NormGoodsBean;

import java.util.List;

/**
 * 文件描述：首页自定义精选商品模块类
 */

public class HomePickGoods {
    private List<NormGoodsBean> list;
    private long saving;

    public List<NormGoodsBean> getList() {
        return list;
    }

    public long getSaving() {
        return saving;
    }

    public void setList(List<NormGoodsBean> list) {
        this.list = list;
    }

    public void setSaving(long saving) {
        this.saving = saving;
    }
}
