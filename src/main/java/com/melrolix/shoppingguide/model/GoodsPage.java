/*
 * One page of goods plus the count of all goods that match, read by Gson from the server's goods
 * reply; it has no setters.
 */
package com.melrolix.shoppingguide.model;

import java.util.List;

/**
 * 商品分页bean类：一页商品和符合条件的商品总数
 */
public class GoodsPage {
    private int total;
    private List<NormGoodsBean> list;

    public int getTotal() {
        return total;
    }

    public List<NormGoodsBean> getList() {
        return list;
    }
}
