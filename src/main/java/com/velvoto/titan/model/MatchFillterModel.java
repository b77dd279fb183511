/*
 * Holds per-sport league filters and saved league lists for the whole process through one lazily
 * created instance. Filters for a chosen date are keyed by sportsType joined with dateStr. When
 * dateStr is empty, most calls use a separate map of today's filters keyed by sportsType alone.
 * Saved league lists use the joined key too. Only getInstance is synchronized; the HashMaps
 * underneath have no locking of their own.
 */
package com.velvoto.titan.model;

import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.velvoto.titan.bean.MatchTimelyBean;
import com.velvoto.titan.contract.DataModelContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MatchFillterModel implements DataModelContract.IMatchFillterModel {

    private static MatchFillterModel instance;
    private MatchFillterModel(){}
    /**
     * Every caller gets the same instance and so reads and changes the same maps.
     */
    public static synchronized DataModelContract.IMatchFillterModel getInstance() {
        if(instance == null) {
            instance = new MatchFillterModel();
        }
        return instance;
    }
    /**
     * Keys are plain string joins; for example, sportsType "soccer" with dateStr "d1" gives
     * "soccerd1".
     */
    private final Map<String, SparseArray<String>> dateKeyFillterMap = new HashMap<>();
    private final Map<String, SparseArray<String>> todayFillterMap = new HashMap<>();
    private final Map<String, SparseArray<String>> allTypeMap = new HashMap<>();

    @Override
    public void addFillter(String sportsType, String dateStr, int leagueID, String leagueName) {
        if (TextUtils.isEmpty(dateStr)) {
            addTodayFillter(sportsType, leagueID, leagueName);
        }

        if (isFillterNull()) {
            return;
        }

        SparseArray<String> fillter;
        // An existing filter is reused so earlier leagues under the same key are kept; adding the
        // same leagueID again only replaces its name.
        if (isFillterMapContainKey(sportsType + dateStr)) {
            fillter = dateKeyFillterMap.get(sportsType + dateStr);
        } else {
            fillter = new SparseArray<>();
        }

        fillter.put(leagueID, leagueName);
        dateKeyFillterMap.put(sportsType + dateStr, fillter);
    }

    @Override
    public void addTodayFillter(String sportsType, int leagueID, String leagueName) {
        if (isTodayFillterNull()) {
            return;
        }

        if (todayFillterMap.containsKey(sportsType)) {
            todayFillterMap.get(sportsType).put(leagueID, leagueName);
        } else {
            SparseArray<String> array = new SparseArray<>();
            array.put(leagueID, leagueName);
            todayFillterMap.put(sportsType, array);
        }
    }

    @Override
    public SparseArray<String> clearSingleFillter(String sportsType, String dateStr, int leagueID) {

        // Returns the stored filter left after removal, or null when nothing is stored for the
        // key.
        if (TextUtils.isEmpty(dateStr)) {
            return clearTodaySingeFillter(sportsType, leagueID);
        }

        if (isFillterNull()) {
            return null;
        }

        if (!dateKeyFillterMap.containsKey(sportsType + dateStr)) {
            return null;
        }

        SparseArray<String> fillter = dateKeyFillterMap.get(sportsType + dateStr);
        if (fillter != null) {
            fillter.remove(leagueID);
        }

        return fillter;
    }

    @Override
    public SparseArray<String> clearTodaySingeFillter(String sportsType, int leagueID) {
        if (isTodayFillterNull()) {
            return null;
        }

        if (!todayFillterMap.containsKey(sportsType)) {
            // Unlike the date-keyed version, a sport with no today filter yields a new empty
            // array, not null, and nothing is stored.
            return new SparseArray<>();
        }

        todayFillterMap.get(sportsType).remove(leagueID);
        return todayFillterMap.get(sportsType);
    }

    @Override
    public void clearAllExceptTodayFillter() {
        // Today's filters and saved league lists survive this call.
        dateKeyFillterMap.clear();
    }

    @Override
    public SparseArray<String> getFillter(String sportsType, String dateStr) {

        if (TextUtils.isEmpty(dateStr)) {
            return getTodayFillter(sportsType);
        }

        if (isFillterNull()) {
            return null;
        }

        if (isFillterMapContainKey(sportsType + dateStr)) {
            // The stored array itself is returned, so later changes made through this model show
            // up in what callers hold.
            return dateKeyFillterMap.get(sportsType + dateStr);
        } else {
            return null;
        }
    }

    @Override
    public SparseArray<String> getTodayFillter(String sportsType) {
        return todayFillterMap.get(sportsType);
    }

    @Override
    public void clearAllTodayFillter(String sportsType) {
        if (todayFillterMap != null) {
            todayFillterMap.remove(sportsType);
        }
    }

    @Override
    public void clearFillterUseDateStr(String sportsType, String dateStr) {
        if (TextUtils.isEmpty(dateStr)) {
            clearAllTodayFillter(sportsType);
            return;
        }

        if (isFillterNull()) {
            return;
        }

        if (!dateKeyFillterMap.containsKey(sportsType + dateStr)) {
            return;
        }

        SparseArray<String> fillter = dateKeyFillterMap.get(sportsType + dateStr);
        // The array is also cleared after removal, so any caller still holding it from getFillter
        // sees it empty.
        dateKeyFillterMap.remove(sportsType + dateStr);
        if (fillter == null) {
            return;
        }

        fillter.clear();
    }

    @Override
    public void saveType(String sportsType, String dateStr, SparseArray<String> fillter) {
        if(allTypeMap != null) {
            // A later save under the same key replaces the earlier list; a null list can be stored
            // and reads back as null.
            allTypeMap.put(sportsType + dateStr, fillter);
        }
    }

    @Override
    public SparseArray<String> getType(String sportsType, String dateStr) {
        if (allTypeMap.containsKey(sportsType + dateStr)) {
            return allTypeMap.get(sportsType + dateStr);
        }
        return null;
    }
    
    @Override
    public SparseIntArray getSortType(SparseArray<String> fillter) {
        if (fillter == null) {
            return null;
        }

        SparseIntArray sortedFillter = new SparseIntArray();

        List<String> sportNameMap = new ArrayList<>();
        sportNameMap.add(fillter.get(60, ""));//60	NBA
        sportNameMap.add(fillter.get(36, ""));//36	中超
        sportNameMap.add(fillter.get(34, ""));//34	英超
        sportNameMap.add(fillter.get(31, ""));//31	西甲
        sportNameMap.add(fillter.get(8, ""));//8	德甲
        sportNameMap.add(fillter.get(11, ""));//11	意甲

        int putIndex = 0;
        for (String name : sportNameMap) {
            if (TextUtils.isEmpty(name)) {
                continue;
            }
            // SparseArray.indexOfValue compares with ==, which finds this entry because name came
            // from the same array; if two keys share one String instance, the lower index is
            // returned.
            int position = fillter.indexOfValue(name);
            sortedFillter.put(putIndex, position);
            putIndex++;
        }

        for (int i = 0; i < fillter.size(); i++) {
            // Indexes already placed in the pinned pass are skipped, so each index appears exactly
            // once.
            if (sortedFillter.indexOfValue(i) == -1) {
                sortedFillter.put(putIndex, i);
                putIndex++;
            }
        }

        return sortedFillter;
    }

    //返回第一个需要居中显示的比赛位置，列表非空但未找到时返回-1
    @Override
    public int getCenterJumpPosition(String sportsType, List<MatchTimelyBean.MatchBean> matchBeans) {
        // A null or empty list gives 0, not -1.
        if(matchBeans == null || matchBeans.size() == 0)
            return 0;

        int position = -1;
        int index = 0;
        for(MatchTimelyBean.MatchBean mb : matchBeans) {
            // A sportsType other than "soccer" or "basket" never matches, so a non-empty list then
            // yields -1.
            if(TextUtils.equals(sportsType, "soccer")) {
                if(MatchStatusModel.isSoccerCenterDate(mb.getMatchStatus())) {
                    position = index;
                    break;
                }
            } else if(TextUtils.equals(sportsType, "basket")){
                if(MatchStatusModel.isSoccerCenterDate(mb.getMatchStatus())) {
                    position = index;
                    break;
                }
            }
            index++;
        }
        return position;
    }

    private boolean isFillterNull() {
        return dateKeyFillterMap == null;
    }

    private boolean isTodayFillterNull() {
        return todayFillterMap == null;
    }

    private boolean isFillterMapContainKey(String key) {
        return dateKeyFillterMap.containsKey(key);
    }
}
