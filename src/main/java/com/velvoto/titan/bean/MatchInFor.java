/*
 * Models the match-results reply as three nested levels, MatchInFor, then DataBean, then
 * MatchesBean, following the JSON objects. Reading one match means calling getData(), then
 * getMatches(), then taking an index, and each step can be null until its setter runs. All three
 * classes are Serializable, so the whole tree serializes together, provided the list holding the
 * matches is itself serializable.
 */
package com.velvoto.titan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Match results list: {"data":{"matches":[...]}}.
 */
public class MatchInFor implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * matches keeps the order it was given; nothing here sorts it or drops duplicates.
         */
        private List<MatchesBean> matches;

        public List<MatchesBean> getMatches() {
            return matches;
        }

        public void setMatches(List<MatchesBean> matches) {
            this.matches = matches;
        }

        public static class MatchesBean implements Serializable {
            /**
             * matchID is a String here, unlike the int of the same name in MatchLiving, so ids
             * from the two lists need converting before they can be compared.
             */
            private String matchID;
            private String matchName;
            private String matchTime;
            private String homeName;
            private String awayName;
            private String homeLogo;
            private String awayLogo;
            /**
             * Scores are kept as Strings and never parsed. Comparing them as numbers, for example
             * "2" against "10", needs Integer.parseInt, because string order puts "10" first.
             */
            private String homeScore;
            private String awayScore;

            public String getMatchID() {
                return matchID;
            }

            public void setMatchID(String matchID) {
                this.matchID = matchID;
            }

            public String getMatchName() {
                return matchName;
            }

            public void setMatchName(String matchName) {
                this.matchName = matchName;
            }

            public String getMatchTime() {
                return matchTime;
            }

            public void setMatchTime(String matchTime) {
                this.matchTime = matchTime;
            }

            public String getHomeName() {
                return homeName;
            }

            public void setHomeName(String homeName) {
                this.homeName = homeName;
            }

            public String getAwayName() {
                return awayName;
            }

            public void setAwayName(String awayName) {
                this.awayName = awayName;
            }

            public String getHomeLogo() {
                return homeLogo;
            }

            public void setHomeLogo(String homeLogo) {
                this.homeLogo = homeLogo;
            }

            public String getAwayLogo() {
                return awayLogo;
            }

            public void setAwayLogo(String awayLogo) {
                this.awayLogo = awayLogo;
            }

            public String getHomeScore() {
                return homeScore;
            }

            public void setHomeScore(String homeScore) {
                this.homeScore = homeScore;
            }

            public String getAwayScore() {
                return awayScore;
            }

            public void setAwayScore(String awayScore) {
                this.awayScore = awayScore;
            }
        }
    }
}
