/*
 * Holds one set of match fields, all Strings, with a getter and setter per field and no logic
 * between them. Setters store what they are given without parsing or checks, so a field never set
 * reads as null. Every field here also appears, with the same name and type, in ComlistData. The
 * two classes share no supertype, so moving values between them means copying each field.
 */
package com.velvoto.titan.bean.guess;

public class ComFeatureData {

    /**
     * None of the 22 fields has an initializer, so each starts as null until its setter runs.
     */
    private String rIdDc;
    private String timeCn;
    private String flagReverse;
    private String aCn;
    private String hCn;
    private String half;
    private String lColor;
    //    对阵
    private String teamRs;
    private String aCnAbbr;
    private String hIdDc;
    private String lIdDc;
    private String matchId;
//    比赛名称
    private String lCn;
    private String sIdDc;
    private String aIdDc;
    private String hCnAbbr;
    private String lCnAbbr;
    private String gIdDc;
    private String gameweek;
    private String dateCn;
    private String finalX;

    /**
     * Accessor names keep the field's lowercase first letter: JavaBeans naming turns getlIdDc into
     * the property lIdDc, matching the field, whereas getLIdDc would give LIdDc because two
     * leading capitals are left as they are.
     */
    public String getlIdDc() {
        return lIdDc;
    }

    public void setlIdDc(String lIdDc) {
        this.lIdDc = lIdDc;
    }

    public String getaCnAbbr() {
        return aCnAbbr;
    }

    public void setaCnAbbr(String aCnAbbr) {
        this.aCnAbbr = aCnAbbr;
    }

    public String getHalf() {
        return half;
    }

    public void setHalf(String half) {
        this.half = half;
    }

    public String getaCn() {
        return aCn;
    }

    public void setaCn(String aCn) {
        this.aCn = aCn;
    }

    public String getlCnAbbr() {
        return lCnAbbr;
    }

    public void setlCnAbbr(String lCnAbbr) {
        this.lCnAbbr = lCnAbbr;
    }

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public String getsIdDc() {
        return sIdDc;
    }

    public void setsIdDc(String sIdDc) {
        this.sIdDc = sIdDc;
    }

    public String getaIdDc() {
        return aIdDc;
    }

    public void setaIdDc(String aIdDc) {
        this.aIdDc = aIdDc;
    }

    public String getlCn() {
        return lCn;
    }

    public void setlCn(String lCn) {
        this.lCn = lCn;
    }

    public String gethCnAbbr() {
        return hCnAbbr;
    }

    public void sethCnAbbr(String hCnAbbr) {
        this.hCnAbbr = hCnAbbr;
    }

    public String getrIdDc() {
        return rIdDc;
    }

    public void setrIdDc(String rIdDc) {
        this.rIdDc = rIdDc;
    }

    public String getTimeCn() {
        return timeCn;
    }

    public void setTimeCn(String timeCn) {
        this.timeCn = timeCn;
    }

    /**
     * flagReverse is kept as text rather than a boolean, so any test of it is a string comparison
     * made by the caller.
     */
    public String getFlagReverse() {
        return flagReverse;
    }

    public void setFlagReverse(String flagReverse) {
        this.flagReverse = flagReverse;
    }

    public String gethCn() {
        return hCn;
    }

    public void sethCn(String hCn) {
        this.hCn = hCn;
    }

    public String getlColor() {
        return lColor;
    }

    public void setlColor(String lColor) {
        this.lColor = lColor;
    }

    public String getTeamRs() {
        return teamRs;
    }

    public void setTeamRs(String teamRs) {
        this.teamRs = teamRs;
    }

    public String gethIdDc() {
        return hIdDc;
    }

    public void sethIdDc(String hIdDc) {
        this.hIdDc = hIdDc;
    }

    /**
     * The accessor capitalises only the first letter, so the derived property name
     * sportteryMatchid matches the field exactly.
     */
    public String getSportteryMatchid() {
        return sportteryMatchid;
    }

    public void setSportteryMatchid(String sportteryMatchid) {
        this.sportteryMatchid = sportteryMatchid;
    }

    /**
     * Declared after its own getter and setter; field position has no effect on access within the
     * class.
     */
    private String sportteryMatchid;

    public String getFinalX() {
        return finalX;
    }

    public void setFinalX(String finalX) {
        this.finalX = finalX;
    }

    public String getGameweek() {
        return gameweek;
    }

    public void setGameweek(String gameweek) {
        this.gameweek = gameweek;
    }

    public String getDateCn() {
        return dateCn;
    }

    public void setDateCn(String dateCn) {
        this.dateCn = dateCn;
    }

    public String getgIdDc() {
        return gIdDc;
    }

    public void setgIdDc(String gIdDc) {
        this.gIdDc = gIdDc;
    }
}
