/*
 * Creates and versions the local SQLite file with two tables. atlas is keyed by news id and holds
 * a like state that defaults to '0'. collect has an autoincrement row id and a unique news id.
 */
package com.velvoto.titan.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's local SQLite database: pictures of the atlas lists with the reader's like state, and
 * news collected while logged out, waiting to be sent to the server's favourites.
 */
public class SQLHelper extends SQLiteOpenHelper {
    public static final String DB_NAME = "tt.db";
    public static final int VERSION = 1;

    public static final String TABLE_ATLAS = "atlas";
    public static final String TABLE_COLLECT = "collect";

    public SQLHelper(Context context) {
        super(context, DB_NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // newsid is the primary key, so TTDb's CONFLICT_IGNORE inserts skip pictures already
        // stored; rows inserted without liketype get '0'.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_ATLAS
                + " (newsid TEXT PRIMARY KEY, imgurl TEXT, likenum INTEGER, liketype TEXT DEFAULT '0')");
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_COLLECT
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT, newsid TEXT UNIQUE, title TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops both tables and recreates them, so stored like states and
        // pending collections do not survive an upgrade.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ATLAS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_COLLECT);
        onCreate(db);
    }
}
