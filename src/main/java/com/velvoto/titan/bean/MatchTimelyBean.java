/*
 * Carries a sport type string and a list of MatchBean entries, each a flat set of one match's IDs,
 * times, names, scores, flags and counters. The list field is named matchData, but its accessors
 * are getMatchBean and setMatchBean. Bean-style tools therefore see a property called matchBean,
 * while code reading fields by reflection sees matchData. MatchBean implements Serializable while
 * the outer class does not, so only the entries can go through Java serialization on their own.
 * Nothing here validates or converts values.
 */
package com.velvoto.titan.bean;

import java.io.Serializable;
import java.util.List;

public class MatchTimelyBean {


    /**
     * The accessors come before the field they read; Java allows this because instance methods can
     * use fields declared anywhere in the class.
     */
    public String getSportType() {
        return sportType;
    }

    public void setSportType(String sportType) {
        this.sportType = sportType;
    }

    /**
     * Null until setSportType is called. Each MatchBean also has its own sportsType, and nothing
     * here keeps the two equal.
     */
    private String sportType;


    /**
     * Null until setMatchBean is called; getMatchBean returns that same list, not a copy.
     */
    private List<MatchBean> matchData;

    public List<MatchBean> getMatchBean() {
        return matchData;
    }

    public void setMatchBean(List<MatchBean> matchData) {
        this.matchData = matchData;
    }




    /**
     * No serialVersionUID is declared, so Java derives one from the class structure. Adding,
     * removing or retyping a field then makes data serialized before the change fail to load.
     */
    public static class MatchBean implements Serializable {

        /**
         * IDs, scores and counters are ints defaulting to 0, and the two long time stamps also
         * default to 0, so unset and zero read the same.
         */
        private int matchID;
        /**
         * matchTime and matchTimeLong, like openTime and openTimeLong, are set separately and are
         * never converted into each other here.
         */
        private String matchTime;
        private long matchTimeLong;
        private String subLeagueID;
        private int leagueID;
        private int matchStatus;
        private String openTime;
        private long openTimeLong;
        private int homeID;
        private int guestID;
        private int homeScore;
        private int guestScore;
        private String homelogo;
        private String guestlogo;
        private int type;
        private String homeName;
        private String guestName;
        private String leagueName;
        private String subLeagueName;
        /**
         * With isWatch() and setWatch(boolean) as accessors, bean-style tools see a property named
         * watch, while the field itself is named isWatch. Code that maps by one name will not find
         * the other.
         */
        private boolean isWatch;
        private String grouping;
        /**
         * This class names the field statgeLastTime while BasketBean names its counterpart
         * stageLastTime, so values do not carry across by name.
         */
        private String statgeLastTime;
        private String round;
        private String sportsType;
        /**
         * The score-change flags start false and change only through their setters; setHomeScore
         * and setGuestScore leave them alone.
         */
        private boolean homeScoreChange;
        private boolean awayScoreChange;
        /**
         * tips and video are ints with no named values here; unset, they read 0.
         */
        private int tips;
        private int video;


        public int getTips() {
            return tips;
        }

        public void setTips(int tips) {
            this.tips = tips;
        }

        public int getVideo() {
            return video;
        }

        public void setVideo(int video) {
            this.video = video;
        }

        public boolean isWatch() {
            return isWatch;
        }

        public void setWatch(boolean watch) {
            isWatch = watch;
        }

        public String getStatgeLastTime() {
            return statgeLastTime;
        }

        public void setStatgeLastTime(String statgeLastTime) {
            this.statgeLastTime = statgeLastTime;
        }

        public String getRound() {
            return round;
        }

        public void setRound(String round) {
            this.round = round;
        }

        public String getSportsType() {
            return sportsType;
        }

        public void setSportsType(String sportsType) {
            this.sportsType = sportsType;
        }

        public boolean isHomeScoreChange() {
            return homeScoreChange;
        }

        public void setHomeScoreChange(boolean homeScoreChange) {
            this.homeScoreChange = homeScoreChange;
        }

        public boolean isAwayScoreChange() {
            return awayScoreChange;
        }

        public void setAwayScoreChange(boolean awayScoreChange) {
            this.awayScoreChange = awayScoreChange;
        }

        public int getMatchID() {
            return matchID;
        }

        public void setMatchID(int matchID) {
            this.matchID = matchID;
        }

        public int getGuestScore() {
            return guestScore;
        }

        public void setGuestScore(int guestScore) {
            this.guestScore = guestScore;
        }

        public int getMatchStatus() {
            return matchStatus;
        }

        public void setMatchStatus(int matchStatus) {
            this.matchStatus = matchStatus;
        }

        public String getSubLeagueName() {
            return subLeagueName;
        }

        public void setSubLeagueName(String subLeagueName) {
            this.subLeagueName = subLeagueName;
        }

        public String getGuestName() {
            return guestName;
        }

        public void setGuestName(String guestName) {
            this.guestName = guestName;
        }

        public String getHomeName() {
            return homeName;
        }

        public void setHomeName(String homeName) {
            this.homeName = homeName;
        }

        public String getOpenTime() {
            return openTime;
        }

        public void setOpenTime(String openTime) {
            this.openTime = openTime;
        }

        public int getGuestID() {
            return guestID;
        }

        public void setGuestID(int guestID) {
            this.guestID = guestID;
        }

        public String getSubLeagueID() {
            return subLeagueID;
        }

        public void setSubLeagueID(String subLeagueID) {
            this.subLeagueID = subLeagueID;
        }

        public long getMatchTimeLong() {
            return matchTimeLong;
        }

        public void setMatchTimeLong(long matchTimeLong) {
            this.matchTimeLong = matchTimeLong;
        }

        public String getGrouping() {
            return grouping;
        }

        public void setGrouping(String grouping) {
            this.grouping = grouping;
        }

        public String getGuestlogo() {
            return guestlogo;
        }

        public void setGuestlogo(String guestlogo) {
            this.guestlogo = guestlogo;
        }

        public int getLeagueID() {
            return leagueID;
        }

        public void setLeagueID(int leagueID) {
            this.leagueID = leagueID;
        }

        public int getHomeScore() {
            return homeScore;
        }

        public void setHomeScore(int homeScore) {
            this.homeScore = homeScore;
        }

        public String getMatchTime() {
            return matchTime;
        }

        public void setMatchTime(String matchTime) {
            this.matchTime = matchTime;
        }

        public String getHomelogo() {
            return homelogo;
        }

        public void setHomelogo(String homelogo) {
            this.homelogo = homelogo;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getHomeID() {
            return homeID;
        }

        public void setHomeID(int homeID) {
            this.homeID = homeID;
        }

        public long getOpenTimeLong() {
            return openTimeLong;
        }

        public void setOpenTimeLong(long openTimeLong) {
            this.openTimeLong = openTimeLong;
        }

        public String getLeagueName() {
            return leagueName;
        }

        public void setLeagueName(String leagueName) {
            this.leagueName = leagueName;
        }
    }
}
