/*
 * Wraps SQLHelper with typed calls: batch inserts of pictures, a lookup of like state by news id,
 * and a queue of collected news. That queue is added to, listed in insertion order and deleted by
 * row id. Each call gets the database through the helper, so the only setup is constructing it
 * with a Context.
 */
package com.velvoto.titan.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velvoto.titan.bean.TTNews;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads and writes the tables of SQLHelper: the atlas pictures and their like state, and the
 * collected news not yet sent to the server.
 */
public class TTDb {
    private final SQLHelper helper;

    public TTDb(Context context) {
        helper = new SQLHelper(context);
    }

    /**
     * Stores each picture once; a picture already stored keeps its like state.
     */
    public void insertAtlasList(List<TTNews> list) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // One transaction covers the whole batch, so a long list commits once. If any insert
        // throws, endTransaction runs without setTransactionSuccessful and the rows written so far
        // are rolled back.
        db.beginTransaction();
        try {
            for (TTNews ttNews : list) {
                ContentValues values = new ContentValues();
                values.put("newsid", ttNews.id);
                values.put("imgurl", ttNews.imgurl);
                values.put("likenum", ttNews.likenum);
                // liketype is never put here, so new rows take the column default '0'.
                db.insertWithOnConflict(SQLHelper.TABLE_ATLAS, null, values, SQLiteDatabase.CONFLICT_IGNORE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The like state of every stored picture, by news id ("1" liked, "0" not).
     */
    public Map<String, String> getAtlasLikeType() {
        Map<String, String> map = new HashMap<>();
        Cursor cursor = helper.getReadableDatabase().query(SQLHelper.TABLE_ATLAS,
                new String[]{"newsid", "liketype"}, null, null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                // Column 0 is newsid and column 1 is liketype, in the projection's order. An empty
                // table gives an empty map, not null.
                map.put(cursor.getString(0), cursor.getString(1));
            }
        } finally {
            cursor.close();
        }
        return map;
    }

    /**
     * Keeps a news item as collected; an item already kept is not added twice.
     */
    public void addOneNewCollection(TTNews ttNews) {
        ContentValues values = new ContentValues();
        values.put("newsid", ttNews.id);
        values.put("title", ttNews.title);
        // The UNIQUE newsid plus CONFLICT_IGNORE makes a repeat call a no-op, and the existing row
        // keeps its id and position.
        helper.getWritableDatabase().insertWithOnConflict(SQLHelper.TABLE_COLLECT, null, values,
                SQLiteDatabase.CONFLICT_IGNORE);
    }

    /**
     * Every collected item as a map with its row "id", "newsid" and "title".
     */
    public List<Map<String, String>> getCollectList() {
        List<Map<String, String>> list = new ArrayList<>();
        Cursor cursor = helper.getReadableDatabase().query(SQLHelper.TABLE_COLLECT,
                new String[]{"id", "newsid", "title"}, null, null, null, null, "id");
        try {
            while (cursor.moveToNext()) {
                Map<String, String> map = new HashMap<>();
                // id is an INTEGER column read as a string, e.g. row 3 gives "3", the form
                // deleteCollectNews takes.
                map.put("id", cursor.getString(0));
                map.put("newsid", cursor.getString(1));
                map.put("title", cursor.getString(2));
                list.add(map);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * Deletes by row id, not newsid. An id with no matching row deletes nothing.
     */
    public void deleteCollectNews(String id) {
        helper.getWritableDatabase().delete(SQLHelper.TABLE_COLLECT, "id = ?", new String[]{id});
    }
}
