/*
 * Bound Android service that hands every client one binder stub for sending monitoring records.
 * Each stub method copies fields from an untyped map into an entity and saves it through the
 * DataManager singleton. hostOCInfo also starts an app-info upload after saving. Failures are
 * caught and never reach the caller, and are logged only when DebugConfig.DEBUG is set.
 */
package com.lorvatec.monitor.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.lorvatec.monitor.DebugConfig;
import com.lorvatec.monitor.LogConstants;
import com.lorvatec.monitor.log.Logger;
import com.lorvatec.monitor.db.DataManager;
import com.lorvatec.monitor.entity.ActivityInfo;
import com.lorvatec.monitor.entity.AppInfoUploader;
import com.lorvatec.monitor.entity.EventInfo;
import com.lorvatec.monitor.entity.PageInfo;

import java.util.Map;

import org.json.JSONObject;

public class DataService extends Service {
	/**
	 * Refers to the service itself and is set at construction; the stub methods use it to reach
	 * DataManager and AppInfoUploader.
	 */
	Context context = this;

	@Override
	public IBinder onBind(Intent intent) {
		// The same stub instance is returned to every client, so all bound clients share these
		// handlers.
		return binder;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	// Receives monitoring records from bound clients and stores them locally
	private final DataCallback.Stub binder = new DataCallback.Stub() {

		@Override
		public void eventInfo(Map map) {
			try {
				EventInfo info = new EventInfo();
				// A non-String value under a key throws ClassCastException, which the catch below
				// swallows, so the whole record is dropped.
				info.setEventId((String) map.get("EI"));
				// The event time is stamped when the record arrives, as epoch milliseconds in
				// text, and is not read from the map.
				info.setEventTime(System.currentTimeMillis() + "");
				info.setEventName((String) map.get("EN"));
				// instanceof is false for null, so a missing or non-map EPD stores an empty
				// string.
				if (map.get("EPD") instanceof Map) {
					info.setEventParams(new JSONObject((Map) map.get("EPD")).toString());
				} else {
					info.setEventParams("");
				}
				DataManager.getInstance(context).saveEventInfo(info);
			} catch (Throwable e) {
				if (DebugConfig.DEBUG) {
					Logger.log(LogConstants.TAG, "eventInfo: " + e.toString());
					e.printStackTrace();
				}
			}
		}

		@Override
		public void pageInfo(Map map) {
			try {
				PageInfo pi = new PageInfo();
				pi.setPageName((String) map.get("PN"));
				pi.setCt((String) map.get("CT"));
				pi.setStartTime((String) map.get("PST"));
				pi.setEndTime((String) map.get("PET"));
				DataManager.getInstance(context).savePageInfo(pi);
			} catch (Throwable e) {
				if (DebugConfig.DEBUG) {
					Logger.log(LogConstants.TAG, "pageInfo: " + e.toString());
					e.printStackTrace();
				}
			}
		}

		@Override
		public void hostOCInfo(Map map) {
			try {
				ActivityInfo info = new ActivityInfo();
				info.setStartTime((String) map.get("AST"));
				info.setEndTime((String) map.get("AET"));
				DataManager.getInstance(context).saveActivityInfo(info);
				// The save happens before the upload, so an upload failure, caught inside
				// uploadAppInfo, leaves the activity record stored.
				uploadAppInfo();
			} catch (Throwable e) {
				if (DebugConfig.DEBUG) {
					Logger.log(LogConstants.TAG, "hostOCInfo: " + e.toString());
					e.printStackTrace();
				}
			}
		}

		@Override
		public void uploadAppInfo() {
			try {
				AppInfoUploader inf = AppInfoUploader.getInstance(context, "");
				inf.upload(false);
			} catch (Throwable e) {
				// Unlike the other handlers, this one prints no stack trace.
				if (DebugConfig.DEBUG) {
					Logger.log(LogConstants.TAG, "uploadAppInfo: " + e.toString());
				}
			}
		}
	};
}
