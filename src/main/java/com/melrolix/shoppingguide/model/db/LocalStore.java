/*
 * Keeps search history, a category list and browsed goods in one SQLite database, behind one
 * shared helper per application context. Search words and footprints are keyed by name and by id,
 * so saving one again replaces its row. Reads sort by rowid descending, which puts a replaced row
 * first, because REPLACE deletes the old row and inserts a new one. The category list is replaced
 * whole in one transaction and read back in insertion order. Goods are stored as Gson JSON, so a
 * footprint returns the fields as they were when saved.
 */
package com.melrolix.shoppingguide.model.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.melrolix.shoppingguide.model.NormGoodsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地存储：搜索历史、缓存的分类列表、浏览过的商品（足迹）
 */
public class LocalStore extends SQLiteOpenHelper {
    /**
     * The shared helper; it is rebuilt only when get() receives a different application context.
     */
    private static LocalStore instance;
    private final Context context;

    private LocalStore(Context context) {
        // Database version 1; onUpgrade does nothing, so raising this number leaves the existing
        // tables as they are.
        super(context, "shoppingguide.db", null, 1);
        this.context = context;
    }

    public static synchronized LocalStore get(Context context) {
        // The application context is stored, not the caller's, so the static instance never holds
        // an activity.
        Context app = context.getApplicationContext();
        // The check compares application contexts, so all activities of one app share one
        // instance.
        if (instance == null || instance.context != app) {
            if (instance != null) {
                // The old helper is closed before it is replaced, which releases its open
                // database.
                instance.close();
            }
            instance = new LocalStore(app);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // name is the primary key, so replace() in saveSearch overwrites a repeated word instead
        // of adding a second row.
        db.execSQL("CREATE TABLE search_history (name TEXT PRIMARY KEY, act INTEGER, describe TEXT)");
        // This table has no key; saveClassify empties it before inserting, so duplicates come only
        // from the list passed in.
        db.execSQL("CREATE TABLE classify (cid INTEGER, name TEXT)");
        db.execSQL("CREATE TABLE footprint (id TEXT PRIMARY KEY, goods TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Each word is kept once; searching it again makes it the newest.
     */
    public void saveSearch(Goods_Search_Hot_New word) {
        ContentValues values = new ContentValues();
        values.put("name", word.getName());
        values.put("act", word.getAct());
        values.put("describe", word.getDescribe());
        // replace() deletes any row with the same name and inserts a new one with a new, normally
        // larger, rowid; that is what puts the word first in getSearchHistory.
        getWritableDatabase().replace("search_history", null, values);
    }

    public List<Goods_Search_Hot_New> getSearchHistory() {
        List<Goods_Search_Hot_New> words = new ArrayList<>();
        // Newest first by rowid. Column indexes 0 to 2 follow the SELECT order, and
        // try-with-resources closes the cursor even if a row read throws.
        try (Cursor c = getReadableDatabase().rawQuery("SELECT name, act, describe FROM search_history ORDER BY rowid DESC", null)) {
            while (c.moveToNext()) {
                Goods_Search_Hot_New word = new Goods_Search_Hot_New();
                word.setName(c.getString(0));
                word.setAct(c.getInt(1));
                word.setDescribe(c.getString(2));
                words.add(word);
            }
        }
        return words;
    }

    public void clearSearchHistory() {
        getWritableDatabase().delete("search_history", null, null);
    }

    public void saveClassify(List<Today_Classify> list) {
        SQLiteDatabase db = getWritableDatabase();
        // The delete and all the inserts commit together; an empty list leaves the table empty.
        db.beginTransaction();
        db.delete("classify", null, null);
        for (Today_Classify classify : list) {
            ContentValues values = new ContentValues();
            values.put("cid", classify.getCid());
            values.put("name", classify.getName());
            db.insert("classify", null, values);
        }
        // Without this mark, endTransaction rolls back the delete and the inserts.
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    public List<Today_Classify> getClassify() {
        List<Today_Classify> list = new ArrayList<>();
        // rowid order gives back the list in the order it was last saved.
        try (Cursor c = getReadableDatabase().rawQuery("SELECT cid, name FROM classify ORDER BY rowid", null)) {
            while (c.moveToNext()) {
                list.add(new Today_Classify(c.getInt(0), c.getString(1)));
            }
        }
        return list;
    }

    /**
     * Each goods is kept once; browsing it again makes it the newest.
     */
    public void saveFootprint(NormGoodsBean goods) {
        ContentValues values = new ContentValues();
        values.put("id", goods.getId());
        // The whole bean is stored as one JSON text, so adding a field needs no new column.
        values.put("goods", new Gson().toJson(goods));
        getWritableDatabase().replace("footprint", null, values);
    }

    public List<NormGoodsBean> getFootprint() {
        List<NormGoodsBean> list = new ArrayList<>();
        try (Cursor c = getReadableDatabase().rawQuery("SELECT goods FROM footprint ORDER BY rowid DESC", null)) {
            while (c.moveToNext()) {
                list.add(new Gson().fromJson(c.getString(0), NormGoodsBean.class));
            }
        }
        return list;
    }
}
