/*
 * Keeps app settings and user session data in one private SharedPreferences file named "tt",
 * opened once by a lazily created singleton and used through typed getters and setters.
 * getInstance has to run after TTApp's application is available, because the constructor opens the
 * file through it and stores it in the static sp that every method reads. Most setters write one
 * key and commit synchronously, while a few use apply. Several keys are shared between methods,
 * such as "permission", "version" and "pdfTextLead", so a write in one method changes what another
 * returns. Search histories are kept apart, each in its own preference file named after the list.
 */
package com.velvoto.titan.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.bean.CustomDate;
import com.velvoto.titan.bean.TTNews;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SPUtils {
    /**
     * Created once inside getInstance and then reused; sp is assigned only by the constructor, so
     * it is already set by the time any instance method runs.
     */
    private static SPUtils instance;
    private static SharedPreferences sp;
    private final static int mode = Context.MODE_PRIVATE;

    private SPUtils() {
        // Opens the file through the application object held by TTApp, so the first getInstance
        // call depends on that object already existing.
        sp = TTApp.getApp().application.getSharedPreferences("tt", mode);
    }

    public static final SPUtils getInstance() {
        // The whole check-and-create runs under the class lock, so two threads calling at once get
        // the same instance; the price is taking the lock on every call.
        synchronized (SPUtils.class) {
            if (instance == null) {
                instance = new SPUtils();
            }
        }
        return instance;
    }

    public void savePush(boolean b) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("push", b);
        // commit writes to disk synchronously on the calling thread and returns whether it worked;
        // the result is ignored here and in most setters below.
        editor.commit();
    }

    public boolean getPush() {
        return sp.getBoolean("push", false);
    }

    public boolean isEverSeeMask(){
        // Reads false until setAlreadySeeMask has run, which is the only method here that writes
        // this key, and it writes true; the other mask and hint flags below follow the same
        // pattern with their own keys.
        return sp.getBoolean("isEverSeeMask",false);
    }

    public void setAlreadySeeMask(){
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean("isEverSeeMask",true);
        edit.commit();
    }
    public boolean isEverSeeMaskUser(){
        return sp.getBoolean("isEverSeeMaskUser",false);
    }

    public void setAlreadySeeMaskUser(){
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean("isEverSeeMaskUser",true);
        edit.commit();
    }

    public boolean isEverSeeMaskCustom(){
        return sp.getBoolean("isEverSeeMaskCustom",false);
    }

    public void setAlreadySeeMaskCustom(){
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean("isEverSeeMaskCustom",true);
        edit.commit();
    }

    public boolean isEverSeeSubscribeMoreHint(){
        return sp.getBoolean("isEverSeeSubscribeMoreHint",false);
    }
    public void setAlreadySeeSubscribeMoreHint(){
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean("isEverSeeSubscribeMoreHint",true);
        edit.commit();
    }
    public boolean isFirstInstall(){
        // The default is true, so a fresh install reads as a first install until noFirstInstall
        // writes false.
        return sp.getBoolean("isFirst",true);
    }

    public void noFirstInstall(){
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean("isFirst",false);
        edit.commit();
    }

    public boolean isHasDeleteOldPdf(){
        return sp.getBoolean("isDeleteOldPdf",false);
    }

    public void hasDeleteOldPdf(){
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean("isDeleteOldPdf",true);
        edit.commit();
    }
    public boolean isShowPdfShelfGuide(){
        return sp.getBoolean("isShowPdfShelfGuide",false);
    }

    public void hasShowPdfShelfGuide(){
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean("isShowPdfShelfGuide",true);
        edit.commit();
    }

    public int getAreaPosition() {
        return sp.getInt("areaPosition", 0);
    }

    public void setAreaPosition(int position) {
        SharedPreferences.Editor edit = sp.edit();
        edit.putInt("areaPosition", position);
        edit.commit();
    }

    public int getCityPosition() {
        return sp.getInt("cityPosition", 0);
    }

    public void setCityPosition(int position) {
        SharedPreferences.Editor edit = sp.edit();
        edit.putInt("cityPosition", position);
        edit.commit();
    }

    public boolean isFirst24hLeader() {
        // Like the other leader flags below, this defaults to true and is turned off by its
        // setter, so a guide shows until it has been marked once.
        return sp.getBoolean("isFirst24hLeader", true);
    }

    public void setFirst24hLeader() {
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("isFirst24hLeader", false);
        editor.commit();
    }

    public boolean isFirstRecommendLeader(){
        return sp.getBoolean("isFirstRecommendLeader", true);
    }

    public void setFirstRecommendLeader(){
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("isFirstRecommendLeader", false);
        editor.commit();
    }

    public boolean isFirstSwitchLeader() {
        return sp.getBoolean("isFirstSwitchLeader", true);
    }

    public void setFirstSwitchLeader() {
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("isFirstSwitchLeader", false);
        editor.commit();
    }

    //set the init time stamp through the given editor
    public void setInitTimeStamp(SharedPreferences.Editor editor, long init_time) {
        // Commits the caller's editor, so any other edits the caller has queued on it go out in
        // the same commit, and the value lands in whatever file that editor belongs to.
        editor.putLong("timestamp", init_time);
        editor.commit();
    }

    public void setAmountMoney(int amount) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("amountMoney", amount);
        editor.commit();
    }

    public int getAmountMoney() {
        return sp.getInt("amountMoney", 0);
    }

    public void setShieldCheck(boolean shield) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("shieldCheck", shield);
        editor.commit();
    }

    public boolean getShieldCheck() {
        return sp.getBoolean("shieldCheck", false);
    }

    public void setOneUrl(String url, String name) {
        SharedPreferences.Editor edit = sp.edit();
        // putString takes the key first, so name is the key and url the stored value; setPdfUrl
        // builds that key as "pdfURL_" plus the id.
        edit.putString(name,url);
        edit.commit();
    }
    public void setPdfUrl(String id, String url) {
        setOneUrl(url, "pdfURL_" + id);
    }

    public String getPdfUrl(String id) {
        return getOneUrl("pdfURL_" + id);
    }

    public void setPdfTextReadNum(String id,int num){
        SharedPreferences.Editor edit = sp.edit();
        edit.putInt("pdfTextReadNum" + id,num);
        // apply updates the in-memory values at once and writes to disk in the background, so
        // getPdfTextReadNum sees the new count immediately.
        edit.apply();
    }

    public int getPdfTextReadNum(String id){
        // -1 means no count was stored for this id; the key has no separator, so id "7" is stored
        // under "pdfTextReadNum7".
        return sp.getInt("pdfTextReadNum" + id,-1);
    }

    public String getOneUrl(String name) {
        // Returns "" when nothing was stored under the given key.
        return sp.getString(name,"");
    }
    public boolean isLogin(){
        try {
            String uid = getUid();
            // A blank or whitespace-only uid means logged out without trying to parse it.
            if(uid.trim().equals("")){
                return false;
            }

            // Only a positive int counts as logged in: "42" gives true and "0" gives false, while
            // "abc" or a value out of int range makes parseInt throw, which the catch turns into
            // false.
            return Integer.parseInt(uid) > 0;
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }
    public void exitLogin() {
        SharedPreferences.Editor editor = sp.edit();
        // All session keys are removed in a single commit, so afterwards getUid returns "" and
        // isLogin returns false.
        editor.remove("uid");
        editor.remove("uuid");
        editor.remove("profile_image_url");
        editor.remove("nickname");
        editor.remove("source");
        editor.remove("access_token");
        editor.remove("rongcloud_token");
        editor.remove("qu_pai_token");
        editor.remove("password");
        editor.commit();
    }
    //save uid
    public void saveUid(String id) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("uid", id);
        editor.commit();
    }

    public void saveUUid(String uuid){
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("uuid", uuid);
        editor.commit();
    }

    public String getUid() {
        return sp.getString("uid", "");
    }

    public String getUUid() {
        return sp.getString("uuid", "");
    }

    public String getHas_literlive() {
        return sp.getString("has_literlive", "");
    }

    //save registration id
    public void saveFinishUploadRegisationId() {
        SharedPreferences.Editor editor = sp.edit();
        // Any non-empty value marks the upload as done; getIsFinishUploadRegisationId only tests
        // the stored value against "".
        editor.putString("uploadRegistationId", "finish");
        editor.commit();
    }

    public void clearFinishUploadRegisationId() {
        SharedPreferences.Editor editor = sp.edit();
        // Writes "" instead of removing the key; getIsFinishUploadRegisationId treats an empty
        // value and a missing key the same way.
        editor.putString("uploadRegistationId", "");
        editor.commit();
    }
    public boolean getIsFinishUploadRegisationId() {
        return !sp.getString("uploadRegistationId", "").equals("");
    }

    //save font
    public int getFontSize() {
        // Returns 18 until saveFontSize has stored a size.
        return sp.getInt("size", 18);
    }

    public void saveFontSize(int size) {
        // Any exception while writing is swallowed, so a failed save leaves the earlier size, or
        // the default 18, in place.
        try {
            SharedPreferences.Editor editor = sp.edit();
            editor.putInt("size", size);
            editor.commit();
        } catch (Exception e) {
            return;
        }
    }

    public String get_access_token() {
        return sp.getString("access_token", "");
    }

    public String get_device_UUID() {
        return sp.getString("device_UUID", "");
    }

    public String get_device_ID() {
        return sp.getString("device_id", "");
    }

    public String get_last_userId() {
        return sp.getString("last_userId", "");
    }

    public void setIsNight(boolean isNight) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("is_night", isNight);
        editor.commit();
    }

    public boolean getIsNight() {
        return sp.getBoolean("is_night", false);
    }

    public void setPermission(boolean isHave) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("permission", isHave);
        editor.commit();
    }

    public boolean getPermission() {
        return sp.getBoolean("permission", false);
    }

    public void setWiFi(boolean isWiFi) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("wifi", isWiFi);
        editor.commit();
    }

    public boolean getWiFi() {
        return sp.getBoolean("wifi", false);
    }

    public void saveAdImgUrl(String url) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("ad_img_url", url);
        editor.commit();
    }

    public String getAdImgUrl() {
        return sp.getString("ad_img_url", "");
    }

    public void saveUserInfo(String user, String value) {
        SharedPreferences.Editor editor = sp.edit();
        // Generic string setter with the key as its first argument; wrappers such as saveNickName,
        // saveBirthday and saveNewVersion choose which key gets written.
        editor.putString(user, value);
        editor.commit();
    }
    public void saveReginTime(String value){
        saveUserInfo("regintime",value);
    }

    public String getReginTime(){
        // Defaults to "0", not "", when no registration time has been stored.
        return sp.getString("regintime", "0");
    }


    public String getNickName() {
        return sp.getString("nickname", "");
    }

    public String getVBirthday() {
        return sp.getString("birthday", "");
    }

    public String getVGender() {
        return sp.getString("gender", "");
    }

    public String getVContact() {
        return sp.getString("contact", "");
    }

    public String getVLocation() {
        return sp.getString("location", "");
    }

    public void saveHeadImgUrl(String value) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("profile_image_url", value);
        editor.commit();
    }

    public void save_access_token(String value) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("access_token", value);
        editor.commit();
    }

    public void save_device_UUID(String value) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("device_UUID", value);
        editor.commit();
    }

    public void save_device_ID(String value) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("device_id", value);
        editor.commit();
    }

    public void save_last_userId(String value) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("last_userId", value);
        editor.commit();
    }

    public void save_my_member_type_id(int id) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("my_member_type_id", id);
        editor.commit();
    }
    public void save_member_type_id(int id) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("member_type_id", id);
        editor.commit();
    }

    public void save_custom_init(int value) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("custom_init", value);
        editor.commit();
    }

    public int get_custom_init() {
        return sp.getInt("custom_init", 2);
    }

    public int get_member_type_id() {
        return sp.getInt("member_type_id", 0);
    }

    public int get_my_member_type_id() {
        return sp.getInt("my_member_type_id", 0);
    }

    public String getHeadImgUrl() {
        return sp.getString("profile_image_url", "");
    }

    public boolean isSavePhoneNum(String user) {
        return !"".equals(sp.getString("phoneNum", "").trim());
    }

    public void setPhoneNum(String value) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("phoneNum", value);
        editor.commit();
    }

    public String getPhoneNum() {
        return sp.getString("phoneNum", "");
    }
    /** The password is not kept on the device: nothing reads it back, and one kept before goes. */
    public void setPwd(String pwd){
        SharedPreferences.Editor editor = sp.edit();
        editor.remove("password");
        editor.commit();
    }

    public void saveIsCheck(boolean isCheck) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("check", isCheck);
        editor.commit();
    }
    public boolean getIsCheck() {
        return sp.getBoolean("check", false);
    }

    public void saveNewVersion(String value) {
        // Writes the same "version" key that saveVersion, getVersion and isUpdate use, so a value
        // saved here is what isUpdate later compares with the running version.
        saveUserInfo("version", value);
    }
    public String getNewVersion() {
        return sp.getString("version", "");
    }

    public void saveVersionCode(int version_code){
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("versioncode", version_code);
        editor.commit();
    }

    public int getNewVersionCode(){
        return sp.getInt("versioncode", 175);
    }

    public void saveNickName(String value) {
        saveUserInfo("nickname",value);
    }

    public void saveFastNewsStatus(String value) {
        saveUserInfo("has_literlive",value);
    }

    public void saveLocationNo(String value) {
        saveUserInfo("locationno",value);
    }

    public void saveBirthday(String value) {
        saveUserInfo("birthday",value);
    }

    public void saveGender(String value) {
        saveUserInfo("gender",value);
    }

    public void saveContact(String value) {
        saveUserInfo("contact",value);
    }

    public void saveLocation(String value) {
        saveUserInfo("location",value);
    }

    public String getLoginSource() {
        return sp.getString("source", "");
    }

    public void saveReadNewsId(String id) {
        LogUtils.logE("have_read","saveReadNewsId id = " + id);
        // The set returned by getStringSet must not be modified in place, so it is copied before
        // the new id is added; adding an id that is already there changes nothing.
        Set<String> str = new HashSet<String>(sp.getStringSet("read_news_id", new HashSet<String>()));
        str.add(id);
        SharedPreferences.Editor editor = sp.edit();
        editor.putStringSet("read_news_id", str);
        editor.commit();
    }

    public void saveReadNewsIdSet(Set<String> set) {
        // While the user-agreement flag is still true, which is its default, the set is dropped
        // without being written, and only after changeShowUserAgreement(false) is it stored;
        // saveReadNewsId has no such check.
        if(showUserAgreement())//user agreement not yet accepted
                return;
        SharedPreferences.Editor editor = sp.edit();
        // Replaces the stored set as a whole instead of merging it with the ids already saved.
        editor.putStringSet("read_news_id", set);
        editor.commit();
    }

    public Set<String> getReadNewsIdSet() {
        // Hands back the stored set itself, so a caller that wants to change it should copy it
        // first, as saveReadNewsId does.
        return sp.getStringSet("read_news_id", new HashSet<String>());
    }

    public void isUpdate() {
        LogUtils.logE("up","isUpdate");
        // With no "version" key at all, as on a fresh install, clearAll runs straight away.
        if (!sp.contains("version")) {
            clearAll();
            return;
        }
        String version = getVersion();
        // An empty stored version and one that differs from VersionUtils.getVersion() both lead to
        // clearAll, while a match leaves everything as it is; saveVersion is what records the
        // running version afterwards.
        if (version != null && !version.equals("")) {
            if (!version.equals(VersionUtils.getVersion())) {
                LogUtils.logE("up", "version = " + version + ", pg_version = " + VersionUtils.getVersion());
                clearAll();
            }
        } else {
            clearAll();
        }
    }

    public void saveVersion() {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("version", VersionUtils.getVersion());
        editor.commit();
    }

    public String getVersion() {
        return sp.getString("version", "");
    }

    public void clearAll() {
        LogUtils.logE("up", "clearAll");

        // uid, nickname and head image URL are read up front so the finally block can write them
        // back through their normal setters, each with its own commit; empty or null values are
        // not written back.
        String headImg = getHeadImgUrl();
        String uid = null, nickname = null;

        try {
            uid = getUid();
            nickname = getNickName();
            headImg = getHeadImgUrl();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            sp.edit().clear();
            if (uid != null && !"".equals(uid)) {
                saveUid(uid);
            }
            if (nickname != null && !"".equals(nickname)) {
                saveNickName(nickname);
            }
            if (headImg != null && !"".equals(headImg)) {
                saveHeadImgUrl(headImg);
            }
        }
    }

    public void saveRefreshDataTime(String key) {
        // Stores the current time in milliseconds under the caller's key;
        // saveRecommendRefreshDataTime does exactly the same.
        sp.edit().putLong(key, System.currentTimeMillis()).commit();
    }

    public long getRefreshDataTime(String key) {
        // A key that was never saved returns the current time, so it reads as just refreshed and
        // now minus it comes out at about 0.
        return sp.getLong(key, System.currentTimeMillis());
    }

    public void saveRecommendRefreshDataTime(String key){
        sp.edit().putLong(key, System.currentTimeMillis()).commit();
    }

    public long getRecommendRefreshDataTime(String key) {
        return sp.getLong(key, System.currentTimeMillis());
    }

    public void saveBootInitTime(long time) {
        sp.edit().putLong("boot_init_time", time).commit();
    }

    public void saveAd(String ad){
        sp.edit().putString("ad",ad).commit();
    }

    public String getAd(){
        return sp.getString("ad","");
    }

    public long getBootInitTime() {
        return sp.getLong("boot_init_time", 0);
    }

    public void saveNotice(List<TTNews> newsIds) {
        // The stored set is copied before merging, because the one from getStringSet must not be
        // changed in place; the key depends on getUid, so after a logout the ids go under
        // "notice_id_" with an empty uid.
        Set<String> set = new HashSet<String>(getNoticeIdSet());
        LogUtils.logE("saveNotice","list.size = " + newsIds.size());
        for (TTNews ttNews : newsIds) {
            set.add(ttNews.id);
        }
        LogUtils.logE("saveNotice","set = " + set.toString());
        sp.edit().putStringSet("notice_id_"+getUid(), set).commit();
    }

    public Set<String> getNoticeIdSet() {
        return sp.getStringSet("notice_id_"+getUid(), new HashSet<String>());
    }

    public void saveSearchHistory(List<String> slist) {
        saveHistoryList("Search_History",slist);
    }

    public void saveSearchKHistory(List<String> slist) {
        saveHistoryList("Search_KHistory",slist);
    }

    //save history
    public void saveHistoryList(String name,List<String> slist) {
        // Each list name gets its own preference file, so clearing this editor wipes only that one
        // list.
        SharedPreferences sharedPreferences = TTApp.getApp().application.getSharedPreferences(name,
                Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // clear removes old History_ entries beyond the new size; on commit the clear is applied
        // before the puts, whatever the call order, so the new entries survive.
        editor.clear();
        // For ["a","b"] this stores History_size 2, then History_0 "a" and History_1 "b".
        editor.putInt("History_size", slist.size());
        for (int i = 0; i < slist.size(); i++) {
            editor.remove("History_" + i);
            editor.putString("History_" + i, slist.get(i));
        }
        editor.commit();
    }

    public List<String> getHistoryKList() {
        return getHistoryList("Search_KHistory");
    }

    public List<String> getHistoryList() {
        return getHistoryList("Search_History");
    }

    public List<String> getHistoryList(String name){
        List<String> slist = new ArrayList<>();
        SharedPreferences sharedPreferences = TTApp.getApp().application.getSharedPreferences(name, Activity.MODE_PRIVATE);
        slist.clear();
        // Entries are read by index up to the stored size; a missing index comes back as null in
        // the list, and a list never saved has size 0 and yields an empty list.
        int size = sharedPreferences.getInt("History_size", 0);
        for (int i = 0; i < size; i++) {
            slist.add(sharedPreferences.getString("History_" + i, null));
        }
        return slist;
    }

    //save install day
    public void saveInstallDate() {
        CustomDate customDate = new CustomDate();
        // Only the value of CustomDate.getDay() is stored, not a full date.
        sp.edit().putInt("install_day", customDate.getDay()).commit();
    }

    //save sign
    public void sign() {
        int sign_count = sp.getInt("sign_count", 0);
        sign_count++;
        CustomDate customDate = new CustomDate();
        // Count and day go out in one commit, so they change together, and each call raises the
        // count by one, for example from 3 to 4.
        sp.edit().putInt("sign_count", sign_count).putInt("sign_day", customDate.getDay()).commit();
    }

    public boolean showGuide() {
        // Defaults to true, so the guide shows until cancelShowGuide writes false.
        return sp.getBoolean("guide_1", true);
    }

    /**
     * Defaults to true; saveReadNewsIdSet skips saving for as long as this returns true.
     */
    public boolean showUserAgreement() { return sp.getBoolean("user_agreement_local",true); }

    public int getSpInt(String Key){
        // Returns -1 for a key that has no int stored.
        return sp.getInt(Key,-1);
    }

    public void setSpInt(String key,int value){
        sp.edit().putInt(key,value).apply();
    }

    public void changeShowUserAgreement(boolean isShow){
        sp.edit().putBoolean("user_agreement_local",isShow).apply();
    }

    public void cancelShowGuide() {
        //check new version
        isNewVersion();
        sp.edit().putBoolean("guide_1", false).apply();
    }

    public boolean isNewVersion() {
        // "versionCode" is a separate key from the "versioncode" used by saveVersionCode and
        // getNewVersionCode, so the two do not affect each other.
        int versionCode = sp.getInt("versionCode", -1);
        // A missing value (-1) or any value below 175 is raised to 175 and reported as new, so the
        // next call returns false; -1 is already below 175, so the first test adds no case of its
        // own.
        if (versionCode == -1 || versionCode < 175) {
            sp.edit().putInt("versionCode", 175).apply();
            return true;
        } else {
            return false;
        }
    }

    //search single match showed lead
    public boolean isAlreadyShowMatchDataLead(){
        // Test-and-set: the first call marks the lead as shown and returns false, and every later
        // call returns true.
        int matchDataShow = sp.getInt("matchDataLead", -1);
        if(matchDataShow == -1){
            sp.edit().putInt("matchDataLead", 1).apply();
            return false;
        }else {
            return true;
        }
    }
    //把读取PDF文本标志保存在本地
    public boolean isAlreadyShowPdfTextLead() {
        // Same test-and-set as the match lead, but on "pdfTextLead", which
        // setIsAlreadyShowPdfTextLead can set back to -1 so the next call returns false again.
        int pdfTextShow = sp.getInt("pdfTextLead",-1);
        if (pdfTextShow == -1){
            sp.edit().putInt("pdfTextLead",1).apply();
            return false;
        }else {
            return true;
        }
    }

    public boolean sendPermissionFaild() {
        // Shares the "permission" key with setPermission and getPermission but reads it with a
        // default of true: it returns the value from before the call and always leaves false
        // behind, so the first call on a fresh file gives true and the next gives false.
        boolean isNoPromise = sp.getBoolean("permission", true);
        sp.edit().putBoolean("permission", false).commit();
        return isNoPromise;
    }

    public boolean isNeedRafreshNewFind(){
        // 1000 * 60 * 15 is 900000 ms, or 15 minutes. A time never set defaults to now, so the
        // result is false until refreshNewFind has stored a time more than 15 minutes old; stored
        // at 10:00 and checked at 10:16 gives true.
        return (System.currentTimeMillis() - sp.getLong("new_find_refresh_time",System.currentTimeMillis())) > (1000 * 60 * 15);
    }

    public void refreshNewFind(){
        sp.edit().putLong("new_find_refresh_time",System.currentTimeMillis()).commit();
    }

    public void saveSpanCount(int count){
        sp.edit().putInt("span_count",count).commit();
    }

    public int getSpanCount(){
        return sp.getInt("span_count",1);
    }

    public int getAdState(){
        // The ad states have different defaults: 0 here and for newsAdState, 1 for openAdState and
        // loopAdState, so an unset state does not read the same across them.
        return sp.getInt("adState",0);
    }

    public void saveAdState(int adState){
        SharedPreferences.Editor edit = sp.edit();
        edit.putInt("adState",adState);
        edit.commit();
    }


    public int getOpenAdState(){
        return sp.getInt("openAdState",1);
    }

    public void saveOpenAdState(int adState){
        SharedPreferences.Editor edit = sp.edit();
        edit.putInt("openAdState",adState);
        edit.commit();
    }

    public void saveOpenAdSource(String source){
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("openAdSource",source);
        edit.commit();
    }
    public int getLoopAdState(){
        return sp.getInt("loopAdState",1);
    }

    public void saveLoopAdState(int adState){
        SharedPreferences.Editor edit = sp.edit();
        edit.putInt("loopAdState",adState);
        edit.commit();
    }

    public void saveLoopAdSource(String source){
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("loopAdSource",source);
        edit.commit();
    }
    public int getLoopAdCount() {
        return sp.getInt("loopAdCount", 1);
    }

    public void saveLoopAdCount(int count){
        SharedPreferences.Editor edit = sp.edit();
        edit.putInt("loopAdCount",count);
        edit.commit();
    }

    public int getLoopAdPos() {
        return sp.getInt("loopAdPos", -1);
    }

    public void saveLoopAdPos(int pos){
        SharedPreferences.Editor edit = sp.edit();
        edit.putInt("loopAdPos",pos);
        edit.commit();
    }

    public void saveFeedAdState(int adState){
        SharedPreferences.Editor edit = sp.edit();
        edit.putInt("feedAdState",adState);
        edit.commit();
    }

    public void saveFeedAdSource(String source){
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("feedAdSource",source);
        edit.commit();
    }

    public int getNewsAdState(){
        return sp.getInt("newsAdState",0);
    }

    public void saveNewsAdState(int adState){
        SharedPreferences.Editor edit = sp.edit();
        edit.putInt("newsAdState",adState);
        edit.commit();
    }

    public String getNewsAdSource(){
        return sp.getString("newsAdSource","");
    }

    public void saveNewsAdSource(String source){
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("newsAdSource",source);
        edit.commit();
    }

    public void saveOpenAdTime(long time){
        sp.edit().putLong("ad_time",time).commit();
    }
    public long getOpenAdTime(){
        return sp.getLong("ad_time",0);
    }

    public void saveOpenAdUrl(String url){
        sp.edit().putString("openAdUrl",url).commit();
    }

    public String getOpenAdUrl() {
        return sp.getString("openAdUrl", "");
    }
    public void savaThirdClickCode(String url){ sp.edit().putString("third_clickcode",url).commit();}
    public String getThirdClickCode() {
        return sp.getString("third_clickcode", "");
    }

    public void saveOpenAdImgUrl(String url){
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("open_ad_img_url",url);
        edit.commit();
    }

    public String getOpenAdImgUrl(){
        return sp.getString("open_ad_img_url", "");
    }

    public void saveLastOpenAdJson(String json){
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("open_last_ad_json",json);
        edit.commit();
    }

    public String getLastOpenAdJson(){
        return sp.getString("open_last_ad_json", "");
    }

    /**
     * for recommend
     */
    public boolean isSelectSetToMainPage() {
        return sp.getBoolean("isSetToMainPage", false);
    }

    public void SetToMainPage() {
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("isSetToMainPage", true);
        editor.commit();
    }

    //是否进行过达人推荐的选择
    public boolean isSelectRecommendAuthor() {
        return sp.getBoolean("isSelectRecommendAuthor", false);
    }

    public void SetRecommendAuthor() {
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("isSelectRecommendAuthor", true);
        editor.commit();
    }

    //是否进行过推荐赛事的选择
    public boolean isSelectRecommendClub() {
        return sp.getBoolean("isSelectRecommendClub", false);
    }

    public void SetRecommendClub() {
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("isSelectRecommendClub", true);
        editor.commit();
    }
    public void setReadBookProgress(String id, String cid, String pageNo) {
        SharedPreferences.Editor editor = sp.edit();
        // Stored in the shared "tt" file under the raw id as "cid,pageNo", so cid "3" and page
        // "12" give "3,12", and an id equal to another key in this file would overwrite it;
        // getReadBookProgress returns that string or "" and leaves the splitting to its callers.
        editor.putString(id, cid + "," + pageNo);
        editor.commit();
    }
    public String getReadBookProgress(String id) {
        return sp.getString(id, "");
    }

    public void setSMSLoginTime(String time) {
        SharedPreferences.Editor editor = sp.edit();
        // The SMS login, register and reset times and counts are all kept as strings that default
        // to "", so callers have to parse them and handle the empty case.
        editor.putString("ShowImageVerificationTime", time);
        editor.commit();
    }

    public String getSMSLoginTime() {
        return sp.getString("ShowImageVerificationTime", "");
    }

    public void setSMSLoginCount(String count) {
        SharedPreferences.Editor editor= sp.edit();
        editor.putString("ShowImageVerificationCount",count);
        editor.commit();
    }


    public String getSMSLoginCount() {
        return sp.getString("ShowImageVerificationCount", "");
    }

    public void setSMSRegisteTime(String time) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("sms_registe_time", time);
        editor.commit();
    }

    public String getSMSRegisteTime() {
        return sp.getString("sms_registe_time", "");
    }

    public void setSMSRegisteCount(String count) {
        SharedPreferences.Editor editor= sp.edit();
        editor.putString("sms_registe_count",count);
        editor.commit();
    }


    public String getSMSRegisteCount() {
        return sp.getString("sms_registe_count", "");
    }

    public void setSMSReSetPSTime(String time) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("sms_reset_ps_time", time);
        editor.commit();
    }

    public String getSMSReSetPSTime() {
        return sp.getString("sms_reset_ps_time", "");
    }

    public void setSMSReSetPSCount(String count) {
        SharedPreferences.Editor editor= sp.edit();
        editor.putString("sms_reset_ps_count",count);
        editor.commit();
    }

    public void setListVideoPlayInCarrier(boolean isPlayInCarrier){
        SharedPreferences.Editor editor= sp.edit();
        editor.putBoolean("list_video_play_in_carrier", isPlayInCarrier);
        editor.commit();
    }

    public Boolean getListVideoPlayInCarrier(){
        return sp.getBoolean("list_video_play_in_carrier", false);
    }

    public String getSMSReSetPSCount() {
        return sp.getString("sms_reset_ps_count", "");
    }

    /**
     * 获取过滤的比赛的ID
     */
    public Set<String> getFilterSet() {
        // Unlike the other set getters here, this returns null rather than an empty set when
        // nothing is stored.
        return sp.getStringSet("tournament_id", null);
    }

    public void removeFilterSet() {
        SharedPreferences.Editor editor = sp.edit();
        // Removes the set and its companion time key in one commit.
        editor.remove("tournament_id");
        editor.remove("tournament_id_time");
        editor.commit();
    }

    public String getRongCloudToken() {
        return sp.getString("rongcloud_token", "");
    }

    public void saveIsmember(String isMember) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("ismember", isMember);
        editor.commit();
    }

    /** The PDF text guide has (true) or has not (false) been shown; read by isAlreadyShowPdfTextLead. */
    public void setIsAlreadyShowPdfTextLead(boolean isShow) {
        // 1 makes isAlreadyShowPdfTextLead report the guide as shown, and -1 makes its next call
        // act as on a first run.
        sp.edit().putInt("pdfTextLead", isShow ? 1 : -1).apply();
    }
}
