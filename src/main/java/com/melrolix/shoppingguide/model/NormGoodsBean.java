/*
 * A goods record that Gson reads from server JSON, so each field name must match its JSON key. The
 * same record is saved as JSON in the footprint table and listed in favourites, where invalid
 * marks goods that have gone.
 */
package com.melrolix.shoppingguide.model;

/**
 * 商品bean类：商品列表、收藏、足迹共用
 */
public class NormGoodsBean {
    private String id;
    private String title;
    private String pic;
    private String link;
    private int cid;
    private double price;
    /**
     * The underscore matches the JSON key, because Gson maps fields by their Java name.
     */
    private double coupon_value;
    private int sales;
    /**
     * 1 when the goods are no longer in the catalogue (favourites only).
     */
    private int invalid;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public String getLink() {
        return link;
    }

    public int getCid() {
        return cid;
    }

    public double getPrice() {
        return price;
    }

    public double getCoupon_value() {
        return coupon_value;
    }

    public int getSales() {
        return sales;
    }

    public int getInvalid() {
        return invalid;
    }
}
