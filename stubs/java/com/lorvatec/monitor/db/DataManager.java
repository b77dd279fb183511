/* Stand-in for the missing classes of the monitoring module com.lorvatec.monitor (not served by any
   registry): stores the monitoring records in a local
   SQLite database, monitor.db. */
package com.lorvatec.monitor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lorvatec.monitor.entity.ActivityInfo;
import com.lorvatec.monitor.entity.EventInfo;
import com.lorvatec.monitor.entity.PageInfo;

public class DataManager extends SQLiteOpenHelper {

    private static final String DB_NAME = "monitor.db";
    private static final int DB_VERSION = 1;
    private static DataManager instance;

    private DataManager(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    public static synchronized DataManager getInstance(Context context) {
        if (instance == null) {
            instance = new DataManager(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE event_info (_id INTEGER PRIMARY KEY AUTOINCREMENT, event_id TEXT, event_name TEXT, event_time TEXT, event_params TEXT)");
        db.execSQL("CREATE TABLE page_info (_id INTEGER PRIMARY KEY AUTOINCREMENT, page_name TEXT, ct TEXT, start_time TEXT, end_time TEXT)");
        db.execSQL("CREATE TABLE activity_info (_id INTEGER PRIMARY KEY AUTOINCREMENT, start_time TEXT, end_time TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void saveEventInfo(EventInfo info) {
        ContentValues values = new ContentValues();
        values.put("event_id", info.getEventId());
        values.put("event_name", info.getEventName());
        values.put("event_time", info.getEventTime());
        values.put("event_params", info.getEventParams());
        getWritableDatabase().insert("event_info", null, values);
    }

    public void savePageInfo(PageInfo info) {
        ContentValues values = new ContentValues();
        values.put("page_name", info.getPageName());
        values.put("ct", info.getCt());
        values.put("start_time", info.getStartTime());
        values.put("end_time", info.getEndTime());
        getWritableDatabase().insert("page_info", null, values);
    }

    public void saveActivityInfo(ActivityInfo info) {
        ContentValues values = new ContentValues();
        values.put("start_time", info.getStartTime());
        values.put("end_time", info.getEndTime());
        getWritableDatabase().insert("activity_info", null, values);
    }
}
