/*
 * Keeps one category id for the whole process in a static field, "-1" until a push sets it.
 */
package com.melrolix.shoppingguide.cache.category;

/**
 * 当前分类id缓存（推送指定的分类），"-1"表示没有
 */
public class CurrentCategoryCache {
    private static String cid = "-1";

    public static String getCid() {
        return cid;
    }

    public static void setCid(String cid) {
        CurrentCategoryCache.cid = cid;
    }
}
