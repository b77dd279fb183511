/*
 * Queries the external media-store video table for title, display name, file path and duration,
 * newest added first, and builds one Video bean per row in that order. Columns are read by
 * position, so each getter's index must match the projection's order.
 */
package com.velvoto.titan.provider;

import android.database.Cursor;
import android.provider.MediaStore;

import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.bean.Video;

import java.util.ArrayList;
import java.util.List;

/**
 * The video files on the device, read from the media store.
 */
public class VideoProvider {

    public List<Video> getList() {
        List<Video> list = new ArrayList<>();
        String[] projection = {MediaStore.Video.Media.TITLE, MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION};
        Cursor cursor = TTApp.c().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Video.Media.DATE_ADDED + " DESC");
        // A null cursor, which the query can return when the provider is unavailable, gives an
        // empty list. The finally block closes the cursor even if reading a row throws.
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    Video video = new Video();
                    video.setTitle(cursor.getString(0));
                    video.setDisplayName(cursor.getString(1));
                    video.setPath(cursor.getString(2));
                    video.setDuration(cursor.getLong(3));
                    list.add(video);
                }
            } finally {
                cursor.close();
            }
        }
        return list;
    }
}
