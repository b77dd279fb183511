/*
 * Wraps two private SharedPreferences files behind one eagerly created singleton. The "tt" file
 * holds login identity, profile text, login times, reading and display settings, tournament
 * filters, the launch ad image URL, comment likes, selected menu ids and votes. The "subscribe"
 * file is opened into sp3, but no method here reads it. Every accessor goes straight through the
 * static sp, so initSharePreference must run first. Login state rests on the "uid" string:
 * saveUserInfo(JSONObject), saveUid and saveUserName write it, isLogin parses it, and exitLogin
 * and removeUid delete it.
 */
package com.velvoto.titan.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import com.velvoto.titan.bean.MenuItemNews;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public class SharedPreferenceUtils {
    /**
     * Created at class load and handed out by getInstance; the private constructor prevents other
     * instances.
     */
    public static SharedPreferenceUtils sharedpreferenceUtils = new SharedPreferenceUtils();
    /**
     * Shared by the static and instance methods and null until initSharePreference runs, so any
     * accessor called before that throws NullPointerException.
     */
    public static SharedPreferences sp = null;
    /**
     * Set only by initSubscribePreference.
     */
    public static SharedPreferences sp3 = null;
    /**
     * Empty set returned by getIsvoted when no "isVoted" entry exists, so every such caller
     * receives this same mutable instance.
     */
    public static Set<String> isVoted = new HashSet<>();
    public static SharedPreferenceUtils getInstance() {
        return sharedpreferenceUtils;
    }
    public final int SINA_LOGIN = 11;
    public final int QQ_LOGIN = 22;
    public final int PHONE_LOGIN = 33;
    public final int NO_LOGIN = 44;

    private SharedPreferenceUtils() {
    }

    public void initSharePreference(Context ctx) {
        // Mode 0 is Context.MODE_PRIVATE.
        sp = ctx.getSharedPreferences("tt", 0);
    }
    public void initSubscribePreference(Context ctx) {
        sp3 = ctx.getSharedPreferences("subscribe", 0);
    }
    public void savePush(boolean push) {
        SharedPreferences.Editor e = sp.edit();
        e.putBoolean("push", push);
        // commit writes to disk synchronously; its boolean result is not checked here or in the
        // other setters.
        e.commit();
    }

    public boolean getPush() {
        return sp.getBoolean("push", false);
    }

    public boolean isFirstInstall() {
        // Defaults to true, so a store with no "isFirst" key reads as a first install until
        // noFirstInstall writes false.
        return sp.getBoolean("isFirst", true);
    }

    /**
     * 标记为非首次安装
     */
    public void noFirstInstall() {
        Editor e = sp.edit();
        e.putBoolean("isFirst", false);
        e.commit();
    }

    /**
     * @param time
     * @description:保存时间戳
     */
    public void setInitTimeStamp(Editor editor, long time) {
        // Commits the caller's editor, so any other pending changes on that editor are written at
        // the same time.
        editor.putLong("timestamp", time);
        editor.commit();
    }

    /**
     * @description:时间戳是否改变，改变时保存新的时间戳
     */
    public boolean isInitTimeChanged(long timeStamp) {
        Editor editor = sp.edit();
        boolean isInitTimeChanged = false;
        // The stored default is 0. With nothing stored, passing 1500 writes it and returns true,
        // and a second call with 1500 returns false. Passing 0 to an empty store returns false and
        // writes nothing.
        if (sp.getLong("timestamp", 0) != timeStamp) {
            setInitTimeStamp(editor, timeStamp);
            isInitTimeChanged = true;
        }
        return isInitTimeChanged;
    }

    public void setOneUrl(String oneUrl, String urlName) {
        Editor editor = sp.edit();
        editor.putString(urlName, oneUrl);
        editor.commit();
    }

    public String getOneUrl(String name) {
        // Returns "" when nothing has been saved under that name.
        return sp.getString(name, "");
    }

    /**
     * @param id
     * @description:保存各种提醒的id
     */
    public void saveAlertsInitNewId(int id) {
        Editor editor = sp.edit();
        // The id is written under the key "alertsOld".
        editor.putInt("alertsOld", id);
        editor.commit();
    }

    public void saveAlertsInitOldId() {
    }

    /**
     * @description:判断手机号码是否已保存
     */
    public boolean isSavePhoneNum(String phoneNum) {
        // Only the stored value is checked, not the argument: any non-blank saved number gives
        // true.
        String savedPhoneNum = sp.getString("phoneNum", "").trim();
        if (!"".equals(savedPhoneNum)) {
            return true;
        }
        return false;
    }

    /**
     * @description:保存手机号码
     */
    public void setPhoneNum(String phoneNum) {
        Editor editor = sp.edit();
        editor.putString("phoneNum", phoneNum);
        editor.commit();
    }

    /**
     * @description:获取保存手机号码
     */
    public String getPhoneNum() {
        return sp.getString("phoneNum", "");
    }

    /**
     * @description:判断密码是否已保存
     */
    public boolean isSavePwd(String pwd) {
        // Same pattern as isSavePhoneNum: true whenever a non-blank "password" value is stored,
        // whatever pwd is.
        String savedPwd = sp.getString("password", "").trim();
        if (!"".equals(savedPwd)) {
            return true;
        }
        return false;
    }

    /**
     * @description:不保存密码（明文不留在设备上），清掉以前保存的
     */
    public void setPwd(String pwd) {
        Editor editor = sp.edit();
        // The pwd argument is not stored; the key is removed, so afterwards getPwd returns "" and
        // isSavePwd returns false.
        editor.remove("password");
        editor.commit();
    }

    /**
     * @description:获取密码
     */
    public String getPwd() {
        return sp.getString("password", "");

    }

    /**
     * 保存用户信息
     *
     * @param userName
     * @param reginTime
     * @param personalStatement
     */
    public void saveAllUserInfo(String userName, String reginTime,
                                String personalStatement) {
        // reginTime is not written. The statement goes to "personalstatement", while
        // getPersonalStatement reads "ps".
        saveUserInfo("username", userName);
        saveUserInfo("personalstatement", personalStatement);
    }

    /**
     * 保存用户昵称
     *
     * @param nickName
     */
    public void saveNickName(String nickName) {
        saveUserInfo("nickname", nickName);
    }

    public boolean isLogin() {
        boolean islogin = false;
        try {
            // getUid defaults to "-1", so a missing uid gives false. "42" gives true and "0" gives
            // false. A non-numeric uid, such as a name written by saveUserName, throws
            // NumberFormatException, which is caught and yields false.
            if (Integer.parseInt(getUid()) > 0) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return islogin;

    }

    public void exitLogin() {
        // Clears only the identity and credential keys. Phone number, "ps", the login-time keys
        // and "phoneLogin" stay stored.
        Editor e = sp.edit();
        e.remove("uid");
        e.remove("profile_image_url");
        e.remove("nickname");
        e.remove("source");
        e.remove("access_token");
        e.remove("password");
        e.commit();
    }

    public void saveUserInfo(JSONObject data) {
        // optInt yields 0 when "returnuid" is absent or not numeric, so uid becomes "0", which
        // isLogin treats as logged out.
        saveUserInfo("uid", data.optInt("returnuid") + "");
        saveUserInfo("profile_image_url", data.optString("icon"));
        saveUserInfo("nickname", data.optString("nickname"));
        if (data.has("token")) {
            // When present, "token" must be a JSON object, since optJSONObject yields null for any
            // other value.
            JSONObject jo = data.optJSONObject("token");
            saveUserInfo("access_token", jo.optString("access_token"));
        }
    }

    /**
     * 用于保存当前用户头像链接
     *
     * @param headImgUrl
     */
    public void saveHeadImgUrl(String headImgUrl) {
        Editor editor = sp.edit();
        editor.putString("profile_image_url", headImgUrl);
        editor.commit();
    }

    public static void save_access_token(String access_token) {
        Editor editor = sp.edit();
        editor.putString("access_token", access_token);
        editor.commit();


    }

    /**
     * 获取当前用户头像链接
     */
    public static String getHeadImgUrl() {
        // Defaults to null, unlike getNickName, which defaults to "".
        return sp.getString("profile_image_url", null);
    }

    /**
     * 获取昵称
     */
    public String getNickName() {
        return sp.getString("nickname", "");
    }

    public static String get_access_token() {
        return sp.getString("access_token", "");
    }

    /**
     * 用于保存用户个人描述，仅在尚未保存时写入
     *
     * @param ps
     */
    public void savePersonalStatement(String ps) {
        String psInfo = sp.getString("ps", "");
        // Write-once: with nothing stored, "hi" is saved; a later "bye" is ignored because "ps" is
        // already non-empty.
        if (TextUtils.isEmpty(psInfo) && !TextUtils.isEmpty(ps)) {
            saveUserInfo("ps", ps);
        }
    }

    /**
     * 获取用户个人描述
     */
    public String getPersonalStatement() {
        // Without a saved "ps", this fixed placeholder text is returned.
        return sp.getString("ps", "这个用户很懒，什么都没写...");
    }

    public void saveUserName(String userName) {
        String usernameInfo = sp.getString("uid", "");
        // Both branches make the same call, so "uid" is always overwritten with userName, and a
        // non-numeric name makes isLogin return false.
        if (!TextUtils.isEmpty(usernameInfo) && !TextUtils.isEmpty(userName)) {
            saveUserInfo("uid", userName);
        } else {
            saveUserInfo("uid", userName);
        }
    }

    /**
     * 用于保存用户登录信息
     *
     * @param userName
     */
    public void saveUserInfo(String key, String userName) {
        // Shared string writer behind most save methods; despite its name, userName is simply the
        // value stored under key.
        Editor editor = sp.edit();
        editor.putString(key, userName);
        editor.commit();
    }

    /*
     * 获取用户登录来源
     *
     */
    public String getLoginSource() {
        return sp.getString("source", null);
    }

    /**
     * 判断用户信息是否已存在
     */

    public boolean isUserInfoSaved() {
        String usernameInfo = sp.getString("uid", "");
        // Any non-empty uid counts as saved, including "0", which isLogin treats as logged out.
        if (!TextUtils.isEmpty(usernameInfo) && usernameInfo != null
                && !"".equals(usernameInfo)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取用户登录信息
     */
    public String getUserName() {
        return sp.getString("uid", "");
    }

    /**
     * 保存注册时间
     *
     * @param reginTime
     */
    public void saveReginTime(String reginTime) {
        saveUserInfo("regintime", reginTime);
    }

    /**
     * 获取注册时间
     */
    public String getReginTime() {
        // Defaults to "0", while the other login-time getters default to "".
        return sp.getString("regintime", "0");
    }

    /**
     * 保存Qq登录时间
     *
     * @param reginTime
     */
    public void saveQQReginTime(String reginTime) {
        saveUserInfo("qqregintime", reginTime);
    }

    /**
     * 获取Qq注册时间
     */
    public String getQQReginTime() {
        return sp.getString("qqregintime", "");
    }

    /**
     * 保存新浪登录时间
     *
     * @param reginTime
     */
    public void saveSinaReginTime(String reginTime) {
        saveUserInfo("sinaregintime", reginTime);
    }

    /**
     * 获取新浪注册时间
     */
    public String getSinaReginTime() {
        return sp.getString("sinaregintime", "");
    }

    /**
     * 保存微信登录时间
     *
     * @param reginTime
     */
    public void saveWeixinReginTime(String reginTime) {
        saveUserInfo("weixinregintime", reginTime);
    }

    /**
     * 获取微信注册时间
     */
    public String getWeixinReginTime() {
        return sp.getString("weixinregintime", "");
    }

    /**
     * 保存手机号码登录时间
     *
     * @param reginTime
     */
    public void savePhoneReginTime(String reginTime) {
        saveUserInfo("phoneregintime", reginTime);
    }

    /**
     * 获取手机号码登录时间
     */
    public String getPhoneReginTime() {
        return sp.getString("phoneregintime", "");
    }

    public void removeUserInfo() {
        // Writes "" to "username" and "personalstatement" rather than removing them, then deletes
        // "uid".
        saveAllUserInfo("", "", "");
        removeUid();
    }

    /**
     * 保存手机登录状态
     *
     * @param isPhoneLogin
     */
    public void savePhonenumLogin(boolean isPhoneLogin) {
        Editor editor = sp.edit();
        editor.putBoolean("phoneLogin", isPhoneLogin);
        editor.commit();
    }

    /**
     * 获取手机登录状态
     */
    public boolean getPhonenumLogin() {
        return sp.getBoolean("phoneLogin", false);
    }

    public String getScreenName() {
        return sp.getString("screen_name", null);
    }

    /**
     * 保存uid
     *
     * @param uid
     */
    public void saveUid(String uid) {
        Editor editor = sp.edit();
        editor.putString("uid", uid);
        editor.commit();
    }

    /**
     * 获取uid
     */
    public static String getUid() {
        // The "-1" default is what lets isLogin report false when no uid is stored.
        return sp.getString("uid", "-1");
    }

    public void removeUid() {
        Editor edit = sp.edit();
        edit.remove("uid");
        edit.commit();
    }

    /**
     * 获取字体大小
     */
    public int getFontSize() {
        // 18 is the size used until saveFontSize stores another.
        return sp.getInt("size", 18);
    }

    public void saveFontSize(int size) {
        // Any exception, including a NullPointerException from an uninitialised sp, is caught and
        // the size is silently not saved.
        try {
            Editor editor = sp.edit();
            editor.putInt("size", size);
            editor.commit();
        } catch (Exception e) {
        }
    }

    /**
     * 获取过滤的比赛的ID
     */

    public static Set<String> getFilterSet() {
        // Returns null when no filter was ever saved, so callers must check for it.
        return sp.getStringSet("tournament_id", null);
    }

    public static void saveFilterSet(Set<String> set, long time) {
        Editor e = sp.edit();
        e.putStringSet("tournament_id", set);
        // The time is stored with the set. getSaveFilterTime returns -1 when it is absent, and
        // removeFilterSet clears both keys together.
        e.putLong("tournament_id_time", time);
        e.commit();
    }

    public static long getSaveFilterTime() {
        return sp.getLong("tournament_id_time", -1);
    }

    public static void removeFilterSet() {
        Editor e = sp.edit();
        e.remove("tournament_id");
        e.remove("tournament_id_time");
        e.commit();
    }

    /***************************
     * 启动广告图片  start
     *********************/
    public static void saveAdImgUrl(String url) {
        Editor e = sp.edit();
        e.putString("ad_img_url", url);
        e.commit();
    }


    public static String getAdImgUrl() {
        return sp.getString("ad_img_url", null);
    }

    public static void removeAdImgUrl() {
        Editor e = sp.edit();
        e.remove("ad_img_url");
        e.commit();
    }

    /***************************
     * 启动广告图片  end
     *********************/

    /***************************
     * 是否是夜间模式   start
     *********************/

    public static void setIsNight(boolean isnight) {
        Editor e = sp.edit();
        e.putBoolean("is_night", isnight);
        e.commit();
    }


    public static boolean getIsNight() {
        return sp.getBoolean("is_night", false);
    }
    /***************************
     * 是否是夜间模式   end
     *********************/

    /***************************
     * WiFi设置   start
     *********************/

    public static void setWiFi(boolean wifi) {
        Editor e = sp.edit();
        e.putBoolean("wifi", wifi);
        e.commit();
    }
    /***************************
     * WiFi设置   end
     *********************/

    private static final String COMMENT_LIKE_TYPE = "comment_like_type";

    public static void saveCommentLikeType(String commentID, boolean isLike) {
        Editor e = sp.edit();
        Set<String> stored = sp.getStringSet(COMMENT_LIKE_TYPE, null);
        // The set returned by getStringSet must not be modified, so changes go into a copy, which
        // is then written back.
        Set<String> set = stored == null ? new HashSet<String>() : new HashSet<>(stored);
        // With stored {"7"}, liking "9" gives {"7","9"}, and unliking "7" then leaves {"9"}.
        if (isLike) {
            set.add(commentID);
        } else {
            set.remove(commentID);
        }
        e.putStringSet(COMMENT_LIKE_TYPE, set);
        e.commit();
    }

    public static Set<String> getCommentLikeType() {
        return sp.getStringSet(COMMENT_LIKE_TYPE, null);
    }

    public static boolean isCommentLike(String commentID) {
        boolean isLike = false;
        Set<String> set = sp.getStringSet(COMMENT_LIKE_TYPE, null);
        // With no entry or an empty set, every comment reads as not liked.
        if (set == null || set.size() == 0) {
            return isLike;
        }
        isLike = set.contains(commentID);
        return isLike;
    }

    public static boolean getWiFi() {
        return sp.getBoolean("wifi", false);
    }

    private static final String MENUS = "menus";

    public static void saveMenus(List<MenuItemNews> menus) {
        // A null or empty list leaves the stored set untouched.
        if (menus != null && menus.size() > 0) {
            Editor e = sp.edit();
            Set<String> stored = sp.getStringSet(MENUS, null);
            Set<String> set = stored == null ? new HashSet<String>() : new HashSet<>(stored);
            // New ids are merged into the stored ones and never removed here; only clearMenus
            // drops them.
            for (int i = 0; i < menus.size(); i++) {
                int id = menus.get(i).id;
                // Id 0 is skipped. With stored {"3"}, ids 3, 0 and 5 give {"3","5"}.
                if (id != 0) {
                    set.add(id + "");
                }
            }
            e.putStringSet(MENUS, set);
            e.commit();
        }
    }

    public static Set<String> getMenus() {
        return sp.getStringSet(MENUS, null);
    }

    public static boolean isMenuSelected(int id) {
        boolean isSelected = false;
        Set<String> set = sp.getStringSet(MENUS, null);
        if (set == null) {
            return isSelected;
        }
        // Ids are stored as decimal strings, so the int is converted the same way before lookup.
        isSelected = set.contains(id + "");
        return isSelected;
    }

    public static void clearMenus() {
        Editor e = sp.edit();
        e.remove(MENUS);
        e.commit();
    }

    public static void saveIsVoted(Set<String> voteIsVoted) {
        // Calls toString on the argument, so a null set throws before anything is stored.
        LogUtils.logE("TestNewsDetailActivity", "isVoted.toString() = " + voteIsVoted.toString());
        Editor e = sp.edit();
        // Replaces the whole stored vote set with the given one.
        e.putStringSet("isVoted", voteIsVoted);
        e.commit();
    }

    public static Set<String> getIsvoted() {
        // Falls back to the static isVoted set when nothing has been stored.
        return  sp.getStringSet("isVoted", isVoted);
    }
}
