/*
 * A mutable search word with an act code and a description, which LocalStore writes to the
 * search_history table and rebuilds field by field from it.
 */
package com.melrolix.shoppingguide.model.db;

/**
 * 搜索词：热搜词和搜索历史
 */
public class Goods_Search_Hot_New {
    private int act;
    private String name;
    private String describe;

    public int getAct() {
        return act;
    }

    public void setAct(int act) {
        this.act = act;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }
}
