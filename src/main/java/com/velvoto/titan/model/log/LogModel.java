/*
 * Builds event log rows from device, app, user and network details plus the event fields of a
 * LogIdEnum, and stores them through the xUtils DbManager. Rows can be read back sorted by time,
 * deleted, and serialised to JSON. In the JSON form, the optional LogValue pairs saved in
 * keyValuejsonStr are flattened into the same object as the row's own fields.
 */
package com.velvoto.titan.model.log;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.db.log.LogCommonTable;
import com.velvoto.titan.db.manager.MyDbManger;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.CommonUtil;
import com.velvoto.titan.utils.JsonHelper;
import com.velvoto.titan.utils.NetworkTypeUtil;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.VersionUtils;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.ex.DbException;

public class LogModel {
    /**
     * Holder idiom: the single LogModel is created when getInstance is first called.
     */
    private static class LazyHolder {
        private static final LogModel instance = new LogModel();
    }

    private LogModel() {

    }

    public static LogModel getInstance() {
        return LazyHolder.instance;
    }

    /**
     * 存进数据库
     */
    public void putLogToDb(Context context, LogIdEnum logIdEnum, LogValue logValue) {
        // Besides the event fields, each row gets fixed channel, source and mobile_type values and
        // the current network type; time is the current epoch milliseconds stored as a string.
        LogCommonTable logCommonTable = new LogCommonTable();
        logCommonTable.dev_id = NetworkUtils.getInstance().getDeviceId(context);
        logCommonTable.channel = "hua_wei";
        logCommonTable.dev_os = "Android " + Build.VERSION.RELEASE;
        logCommonTable.mobile_type = "2";
        logCommonTable.netstat = NetworkTypeUtil.castIntTypeToString(NetworkTypeUtil.getNetworkState(context));
        logCommonTable.source = "ttplus";
        logCommonTable.user_agent = "(ttplus/" + CommonUtil.getAppVersionName(TTApp.c()) + "/android" + CommonUtil.getSystemVersion() + ")";
        logCommonTable.user_id = SPUtils.getInstance().getUid();
        logCommonTable.ver = VersionUtils.getVersion();
        logCommonTable.dev_type = Build.MODEL;
        logCommonTable.e_id = logIdEnum.geteId();
        logCommonTable.e_type = logIdEnum.geteType();
        logCommonTable.e_name = logIdEnum.geteName();
        logCommonTable.e_type_name = logIdEnum.geteNameType();
        logCommonTable.time = System.currentTimeMillis() + "";
        try {
            // The LogValue is optional; its map is stored as a JSON string in keyValuejsonStr.
            if (logValue != null) {
                JSONObject jsonObject = JsonHelper.mapToJSON(logValue.getMap());
                logCommonTable.keyValuejsonStr = jsonObject.toString();
            }
            // The row is saved only when both external storage permissions are granted; otherwise
            // it is dropped without an error.
            if (AndPermission.checkPermission(TTApp.c(), Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                MyDbManger.getInstance().getDb().save(logCommonTable);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询 Log 存储表
     */
    public List<LogCommonTable> selectLogTable() {
        try {
            // orderBy with false sorts ascending on the time string, so the oldest rows come first
            // while the timestamps have the same number of digits.
            List<LogCommonTable> logs = MyDbManger.getInstance().getDb().selector(LogCommonTable.class).orderBy("time",false).findAll();
            // Callers never receive null: a null result, a DbException or a NullPointerException
            // all yield an empty list.
            if (logs == null) {
                return new ArrayList<>();
            } else {
                return logs;
            }
        } catch (DbException | NullPointerException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * 删除日志记录
     */
    public void deleteLogTable(List<LogCommonTable> list) {
        // Rows are deleted one at a time, so a failing row is printed and the loop goes on to the
        // next.
        for (LogCommonTable logCommonTable : list) {
            deleteLogTable(logCommonTable);
        }
    }

    /**
     * 删除日志记录
     */
    public void deleteLogTable(LogCommonTable logCommonTable) {
        try {
            MyDbManger.getInstance().getDb().delete(logCommonTable);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 将bean转成jsonStr
     */
    public String castToJsonStr(List<LogCommonTable> list) {
        if (list == null) {
            return "";
        }
        JSONArray jsonArray = new JSONArray();
        for (LogCommonTable logCommonTable : list) {
            HashMap<String, String> map = castToMap(logCommonTable);
            try {
                // Rows that cannot be mapped are skipped; if none remain, "" is returned rather
                // than "[]".
                if (map != null) {
                    jsonArray.put(JsonHelper.mapToJSON(map));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (jsonArray.length() > 0) {
            return jsonArray.toString();
        } else {
            return "";
        }
    }

    /**
     * 将bean转成jsonStr
     */
    public String caseToJsonStr(LogCommonTable logCommonTable) {
        try {
            // Returns "" when the row is null or its conversion fails.
            if (castToMap(logCommonTable) != null) {
                return JsonHelper.mapToJSON(castToMap(logCommonTable)).toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Turns one row into a flat string map: the row's own fields, with the stored LogValue pairs
     * merged on top.
     */
    private HashMap<String, String> castToMap(LogCommonTable logCommonTable) {
        if (logCommonTable == null) {
            return null;
        }
        HashMap<String, String> keysMap = null;
        // The stored pairs are parsed first, before that field is blanked below.
        if (!TextUtils.isEmpty(logCommonTable.keyValuejsonStr)) {
            try {
                keysMap = JsonHelper.toStringMapExceptID(JsonHelper.stringToJson(logCommonTable.keyValuejsonStr));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // keyValuejsonStr is blanked so fastjson does not put the nested JSON string into the
        // output, then restored so the caller's row keeps it.
        String keyValueJsonStr = logCommonTable.keyValuejsonStr;
        logCommonTable.keyValuejsonStr = null;
        String keyJsonStr = JSON.toJSONString(logCommonTable);
        logCommonTable.keyValuejsonStr = keyValueJsonStr;
        HashMap<String, String> map = null;
        try {
            map = JsonHelper.toStringMapExceptID(JsonHelper.stringToJson(keyJsonStr));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (map == null) {
            return null;
        }
        // The pairs are merged last, so a LogValue key such as "user_id" overrides the row field
        // of the same name.
        if (keysMap != null) {
            map.putAll(keysMap);
        }
        return map;
    }
}
