/*
 * Holds a response as plain data: an int status, a message string and one DataBean, which carries
 * a sport type string, two boolean flags and separate lists of SoccerBean and BasketBean entries.
 * No method here computes, checks or converts a value: each getter returns its field and each
 * setter stores its argument, so whatever fills these objects decides every value. The nested
 * classes are static, so each can be built without an enclosing instance, and both entry types
 * extend BaseScheduleBean. Lists come back as the stored references, so changes made through them
 * show in the bean.
 */
package com.velvoto.titan.bean;

import java.util.List;

/**
 * The three top-level fields are independent, so a given status value says nothing here about
 * whether data or message is null.
 */
public class MatchResponseBean {

    /**
     * Null until setData is called; getData then returns that same DataBean instance, so reading
     * its lists needs a null check on data first.
     */
    private DataBean data;
    /**
     * A primitive int, so a status that was never set reads as 0 and cannot be told apart from a
     * status explicitly set to 0.
     */
    private int status;
    /**
     * Null until set; no default text is supplied when the status is filled in without a message.
     */
    private String message;

    public DataBean getData() {
        return data;
    }

    /**
     * Stores the reference as given with no copy, so later edits to the passed DataBean are
     * visible through getData.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Static nested class, so outside code can create it as new MatchResponseBean.DataBean() and
     * fill it before or after handing it to setData.
     */
    public static class DataBean {

        /**
         * The two flags are plain fields, and nothing here derives them from the basket or soccer
         * lists. So hasBasket can be true while basket is null or empty, and code that indexes a
         * list has to check the list itself.
         */
        private boolean hasBasket;
        private boolean hasSoccer;
        /**
         * Kept as a free string beside the flags; no code here maps its value to one list or the
         * other.
         */
        private String sportType;
        /**
         * Both lists start null, and their setters only replace them, never creating or merging a
         * list. An empty list and a null list are therefore distinct states that callers may meet.
         */
        private List<BasketBean> basket;
        private List<SoccerBean> soccer;

        /**
         * The is prefix on a boolean getter gives the JavaBeans property name hasBasket, matching
         * setHasBasket; renaming either method changes or splits the property that bean-based
         * tools see.
         */
        public boolean isHasBasket() {
            return hasBasket;
        }

        public void setHasBasket(boolean hasBasket) {
            this.hasBasket = hasBasket;
        }

        public boolean isHasSoccer() {
            return hasSoccer;
        }

        public void setHasSoccer(boolean hasSoccer) {
            this.hasSoccer = hasSoccer;
        }

        public String getSportType() {
            return sportType;
        }

        public void setSportType(String sportType) {
            this.sportType = sportType;
        }

        /**
         * Returns the stored list itself, so adding to or removing from the result changes this
         * DataBean's basket.
         */
        public List<BasketBean> getBasket() {
            return basket;
        }

        /**
         * Keeps the caller's list reference, so the caller and this bean then share one list.
         */
        public void setBasket(List<BasketBean> basket) {
            this.basket = basket;
        }

        public List<SoccerBean> getSoccer() {
            return soccer;
        }

        public void setSoccer(List<SoccerBean> soccer) {
            this.soccer = soccer;
        }



        /**
         * One entry of DataBean's soccer list. IDs, scores and card counts are ints and the two
         * time stamps are longs. Half scores, corners, ranks and the other descriptive values are
         * strings, so a missing string reads as null while a missing int reads as 0.
         */
        public static class SoccerBean extends BaseScheduleBean{

            /**
             * Stored as a string, so comparing two values orders them by characters: "10" comes
             * before "2".
             */
            private String round;
            /**
             * matchTime and matchTimeLong are set separately and nothing converts one into the
             * other, so they can disagree if only one setter is called. The same holds for
             * openTime and openTimeLong.
             */
            private String matchTime;
            private long matchTimeLong;
            /**
             * subLeagueID is a string while leagueID is an int, so the two IDs cannot be compared
             * without a conversion.
             */
            private String subLeagueID;
            private String subLeagueName;
            private int leagueID;
            private String leagueName;
            private int matchID;
            /**
             * No constants for its values are defined in this class; it holds whatever int is set
             * and defaults to 0.
             */
            private int matchStatus;
            private String openTime;
            private long openTimeLong;
            private int homeID;
            private String homeName;
            private int guestID;
            private String guestName;
            /**
             * Totals are ints and default to 0, so a match whose score was never set shows 0 for
             * both sides.
             */
            private int homeScore;
            private int guestScore;
            /**
             * Half scores and corner counts are strings, so callers must parse them before doing
             * arithmetic, and parsing a null from an unset field with Integer.parseInt throws
             * NumberFormatException.
             */
            private String homeHalfScore;
            private String guestHalfScore;
            private String homeCorner;
            private String guestCorner;
            private String homeCornerHalf;
            private String guestCornerHalf;
            private String homelogo;
            private String guestlogo;
            /**
             * location, temperature and weather are kept as text, with no units or format enforced
             * here.
             */
            private String location;
            private String temperature;
            private String weather;
            /**
             * Ranks are strings, unlike the int IDs, so a rank may hold any text and is null when
             * unset.
             */
            private String homeRank;
            private String guestRank;
            private String grouping;
            private String season;
            /**
             * These flags are not touched by setHomeScore or setGuestScore, so a score change
             * leaves them as they were. Code that updates a score and also wants the flag set must
             * call both setters.
             */
            private boolean homeScoreChange;
            private boolean awayScoreChange;
            /**
             * Card counts default to 0 and accept any int, negatives included, since no setter
             * checks its argument.
             */
            private int homeRed;
            private int homeYellow;
            private int guestRed;
            private int guestYellow;

            /**
             * type, video and tips are ints with no named values here; unset, they read 0.
             */
            private int type;
            private int video;
            private int tips;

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

            /**
             * Returns the flag as last set, or false for a new instance.
             */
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

            public String getHomeCorner() {
                return homeCorner;
            }

            public void setHomeCorner(String homeCorner) {
                this.homeCorner = homeCorner;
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

            public int getHomeRed() {
                return homeRed;
            }

            public void setHomeRed(int homeRed) {
                this.homeRed = homeRed;
            }

            public String getGuestName() {
                return guestName;
            }

            public void setGuestName(String guestName) {
                this.guestName = guestName;
            }

            public String getTemperature() {
                return temperature;
            }

            public void setTemperature(String temperature) {
                this.temperature = temperature;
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

            public String getRound() {
                return round;
            }

            public void setRound(String round) {
                this.round = round;
            }

            public int getHomeYellow() {
                return homeYellow;
            }

            public void setHomeYellow(int homeYellow) {
                this.homeYellow = homeYellow;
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

            public String getHomeHalfScore() {
                return homeHalfScore;
            }

            public void setHomeHalfScore(String homeHalfScore) {
                this.homeHalfScore = homeHalfScore;
            }

            public String getGuestCornerHalf() {
                return guestCornerHalf;
            }

            public void setGuestCornerHalf(String guestCornerHalf) {
                this.guestCornerHalf = guestCornerHalf;
            }

            public int getGuestRed() {
                return guestRed;
            }

            public void setGuestRed(int guestRed) {
                this.guestRed = guestRed;
            }

            public String getHomeRank() {
                return homeRank;
            }

            public void setHomeRank(String homeRank) {
                this.homeRank = homeRank;
            }

            /**
             * Returns the long as stored; no unit is applied or checked in this class.
             */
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

            public int getGuestYellow() {
                return guestYellow;
            }

            public void setGuestYellow(int guestYellow) {
                this.guestYellow = guestYellow;
            }

            public String getGuestlogo() {
                return guestlogo;
            }

            public void setGuestlogo(String guestlogo) {
                this.guestlogo = guestlogo;
            }

            public String getWeather() {
                return weather;
            }

            public void setWeather(String weather) {
                this.weather = weather;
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

            public String getLocation() {
                return location;
            }

            public void setLocation(String location) {
                this.location = location;
            }

            public String getGuestHalfScore() {
                return guestHalfScore;
            }

            public void setGuestHalfScore(String guestHalfScore) {
                this.guestHalfScore = guestHalfScore;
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

            public String getHomeCornerHalf() {
                return homeCornerHalf;
            }

            public void setHomeCornerHalf(String homeCornerHalf) {
                this.homeCornerHalf = homeCornerHalf;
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

            public String getSeason() {
                return season;
            }

            public void setSeason(String season) {
                this.season = season;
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

            public String getGuestRank() {
                return guestRank;
            }

            public void setGuestRank(String guestRank) {
                this.guestRank = guestRank;
            }

            public String getGuestCorner() {
                return guestCorner;
            }

            public void setGuestCorner(String guestCorner) {
                this.guestCorner = guestCorner;
            }
        }

        /**
         * One entry of DataBean's basket list, extending BaseScheduleBean like SoccerBean. The two
         * classes share getters such as getMatchID, getMatchTimeLong, getHomeScore, getHomelogo,
         * getTips and getVideo. Team and league names use other names here, getHomeNameZhs against
         * getHomeName and getLeagueNameZhs against getLeagueName, so code reading both kinds needs
         * a branch for those.
         */
        public static class BasketBean extends BaseScheduleBean {

            private int matchID;
            private String matchTime;
            private long matchTimeLong;
            private int matchStatus;
            /**
             * stageType, stageLastTime and overTimes are set independently of the numbered score
             * fields below; nothing here checks them against one another.
             */
            private int stageType;
            private String stageLastTime;
            private int overTimes;
            private int leagueID;
            private String leagueNameZhs;
            private String season;
            private String matchKind;
            private int homeID;
            private String homeNameZhs;
            private int guestID;
            private String guestNameZhs;
            private String matchPlace;
            /**
             * The totals are not summed from the numbered fields. Setting home1st to 20 and
             * home2st to 18 leaves homeScore at 0 until setHomeScore is called, and after that the
             * total and the numbered fields may still disagree.
             */
            private int homeScore;
            private int guestScore;
            /**
             * Each side has four st slots and three ot slots, all ints defaulting to 0, so an
             * unset slot and a slot set to 0 read the same. A fourth ot value has no field to go
             * in.
             */
            private int home1st;
            private int home2st;
            private int home3st;
            private int home4st;
            private int home1ot;
            private int home2ot;
            private int home3ot;
            private int guest1st;
            private int guest2st;
            private int guest3st;
            private int guest4st;
            private int guest1ot;
            private int guest2ot;
            private int guest3ot;
            private String homeRank;
            private String guestRank;
            /**
             * Logos are strings with no format checked here, and they are null when unset.
             */
            private String homelogo;
            private String guestlogo;
            /**
             * matchType and matchKind are separate strings, each stored as given.
             */
            private String matchType;
            /**
             * tips and video are ints, as in SoccerBean, and default to 0.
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

            public int getLeagueID() {
                return leagueID;
            }

            public void setLeagueID(int leagueID) {
                this.leagueID = leagueID;
            }

            public int getHome2ot() {
                return home2ot;
            }

            public void setHome2ot(int home2ot) {
                this.home2ot = home2ot;
            }

            public int getGuest1ot() {
                return guest1ot;
            }

            public void setGuest1ot(int guest1ot) {
                this.guest1ot = guest1ot;
            }

            public String getGuestlogo() {
                return guestlogo;
            }

            public void setGuestlogo(String guestlogo) {
                this.guestlogo = guestlogo;
            }

            public int getGuest3ot() {
                return guest3ot;
            }

            public void setGuest3ot(int guest3ot) {
                this.guest3ot = guest3ot;
            }

            public int getHomeID() {
                return homeID;
            }

            public void setHomeID(int homeID) {
                this.homeID = homeID;
            }

            public String getSeason() {
                return season;
            }

            public void setSeason(String season) {
                this.season = season;
            }

            public int getGuest2ot() {
                return guest2ot;
            }

            public void setGuest2ot(int guest2ot) {
                this.guest2ot = guest2ot;
            }

            public String getGuestNameZhs() {
                return guestNameZhs;
            }

            public void setGuestNameZhs(String guestNameZhs) {
                this.guestNameZhs = guestNameZhs;
            }

            public int getStageType() {
                return stageType;
            }

            public void setStageType(int stageType) {
                this.stageType = stageType;
            }

            public int getGuestScore() {
                return guestScore;
            }

            public void setGuestScore(int guestScore) {
                this.guestScore = guestScore;
            }

            public int getGuestID() {
                return guestID;
            }

            public void setGuestID(int guestID) {
                this.guestID = guestID;
            }

            public int getHome1st() {
                return home1st;
            }

            public void setHome1st(int home1st) {
                this.home1st = home1st;
            }

            public String getStageLastTime() {
                return stageLastTime;
            }

            public void setStageLastTime(String stageLastTime) {
                this.stageLastTime = stageLastTime;
            }

            public String getMatchType() {
                return matchType;
            }

            public void setMatchType(String matchType) {
                this.matchType = matchType;
            }

            public String getHomeRank() {
                return homeRank;
            }

            public void setHomeRank(String homeRank) {
                this.homeRank = homeRank;
            }

            public String getMatchTime() {
                return matchTime;
            }

            public void setMatchTime(String matchTime) {
                this.matchTime = matchTime;
            }

            public String getGuestRank() {
                return guestRank;
            }

            public void setGuestRank(String guestRank) {
                this.guestRank = guestRank;
            }

            public String getMatchPlace() {
                return matchPlace;
            }

            public void setMatchPlace(String matchPlace) {
                this.matchPlace = matchPlace;
            }

            public long getMatchTimeLong() {
                return matchTimeLong;
            }

            public void setMatchTimeLong(long matchTimeLong) {
                this.matchTimeLong = matchTimeLong;
            }

            public int getOverTimes() {
                return overTimes;
            }

            public void setOverTimes(int overTimes) {
                this.overTimes = overTimes;
            }

            public int getMatchStatus() {
                return matchStatus;
            }

            public void setMatchStatus(int matchStatus) {
                this.matchStatus = matchStatus;
            }

            public int getHome1ot() {
                return home1ot;
            }

            public void setHome1ot(int home1ot) {
                this.home1ot = home1ot;
            }

            public int getGuest3st() {
                return guest3st;
            }

            public void setGuest3st(int guest3st) {
                this.guest3st = guest3st;
            }

            public String getLeagueNameZhs() {
                return leagueNameZhs;
            }

            public void setLeagueNameZhs(String leagueNameZhs) {
                this.leagueNameZhs = leagueNameZhs;
            }

            public String getHomeNameZhs() {
                return homeNameZhs;
            }

            public void setHomeNameZhs(String homeNameZhs) {
                this.homeNameZhs = homeNameZhs;
            }

            public String getMatchKind() {
                return matchKind;
            }

            public void setMatchKind(String matchKind) {
                this.matchKind = matchKind;
            }

            public int getHome2st() {
                return home2st;
            }

            public void setHome2st(int home2st) {
                this.home2st = home2st;
            }

            public int getGuest4st() {
                return guest4st;
            }

            public void setGuest4st(int guest4st) {
                this.guest4st = guest4st;
            }

            public int getHome3ot() {
                return home3ot;
            }

            public void setHome3ot(int home3ot) {
                this.home3ot = home3ot;
            }

            public String getHomelogo() {
                return homelogo;
            }

            public void setHomelogo(String homelogo) {
                this.homelogo = homelogo;
            }

            public int getGuest1st() {
                return guest1st;
            }

            public void setGuest1st(int guest1st) {
                this.guest1st = guest1st;
            }

            public int getHome3st() {
                return home3st;
            }

            public void setHome3st(int home3st) {
                this.home3st = home3st;
            }

            public int getMatchID() {
                return matchID;
            }

            public void setMatchID(int matchID) {
                this.matchID = matchID;
            }

            public int getGuest2st() {
                return guest2st;
            }

            public void setGuest2st(int guest2st) {
                this.guest2st = guest2st;
            }

            /**
             * Reads leagueType even though its declaration comes after all the methods. Java lets
             * instance methods use fields declared anywhere in the class, so that position has no
             * effect.
             */
            public int getLeagueType() {
                return leagueType;
            }

            public void setLeagueType(int leagueType) {
                this.leagueType = leagueType;
            }

            public int getHomeScore() {
                return homeScore;
            }

            public void setHomeScore(int homeScore) {
                this.homeScore = homeScore;
            }

            public int getHome4st() {
                return home4st;
            }

            public void setHome4st(int home4st) {
                this.home4st = home4st;
            }

            /**
             * An int defaulting to 0. SoccerBean has no leagueType field, so this value exists
             * only for basket entries.
             */
            private int leagueType;
        }
    }
}
