/*
 * Holds one entry of the data list in ComHisListBean as plain fields, with a getter and setter
 * each and no other logic. It carries every field of ComFeatureData under the same name and type,
 * plus further String fields and the int isHome. It shares no supertype with ComFeatureData, so
 * converting between them means copying field by field. Setters store values unchecked, so Strings
 * left unset read as null.
 */
package com.velvoto.titan.bean.guess;

public class ComlistData {

    private String aCnAbbr;
    private String half;
    private String hCn;
    private String a;
    private String lIdDc;
    private String aCn;
    private String d;
    private String lCnAbbr;
    /**
     * matchId and sportteryMatchid are separate Strings; nothing here ties one to the other or
     * requires either to be set.
     */
    private String matchId;
    private String sIdDc;
    private String h;
    private String lCn;
    /**
     * macStr, macData, macRs, macH and macA are separate Strings; setting one leaves the others
     * untouched, so any relation among them is kept by the code that fills this object.
     */
    private String macStr;
    private String hCnAbbr;
    private String macData;
    private String timeCn;
    /**
     * flagReverse is text, not a boolean, so deciding whether it is set means a string comparison
     * by the caller, and null must be handled first.
     */
    private String flagReverse;
    private String lColor;
    private String macRs;
    private String finalX;
    private String gameweek;
    private String dateCn;
    private String teamRs;
    private String macH;
    private String macA;
    /**
     * Being an int, isHome reads 0 when never set, so an entry missing this value cannot be told
     * apart from one explicitly set to 0.
     */
    private int isHome;     //主客队标志
    private String rIdDc;
    private String hIdDc;
    private String aIdDc;
    private String gIdDc;
    private String sportteryMatchid;

    /**
     * The accessor keeps the lowercase a, so JavaBeans naming derives the property aCnAbbr;
     * getACnAbbr would give ACnAbbr, since two leading capitals are left unchanged.
     */
    public String getaCnAbbr() {
        return aCnAbbr;
    }

    public void setaCnAbbr(String aCnAbbr) {
        this.aCnAbbr = aCnAbbr;
    }

    public int getIsHome() {
        return isHome;
    }

    public void setIsHome(int isHome) {
        this.isHome = isHome;
    }

    public String getHalf() {
        return half;
    }

    public void setHalf(String half) {
        this.half = half;
    }

    public String getaIdDc() {
        return aIdDc;
    }

    public void setaIdDc(String aIdDc) {
        this.aIdDc = aIdDc;
    }

    public String getrIdDc() {
        return rIdDc;
    }

    public void setrIdDc(String rIdDc) {
        this.rIdDc = rIdDc;
    }

    public String gethCn() {
        return hCn;
    }

    public void sethCn(String hCn) {
        this.hCn = hCn;
    }

    public String getTeamRs() {
        return teamRs;
    }

    public void setTeamRs(String teamRs) {
        this.teamRs = teamRs;
    }

    public String getMacH() {
        return macH;
    }

    public void setMacH(String macH) {
        this.macH = macH;
    }

    public String gethIdDc() {
        return hIdDc;
    }

    public void sethIdDc(String hIdDc) {
        this.hIdDc = hIdDc;
    }

    /**
     * Only the first letter is capitalised, so the derived property is sportteryMatchid, spelled
     * exactly as the field.
     */
    public String getSportteryMatchid() {
        return sportteryMatchid;
    }

    public void setSportteryMatchid(String sportteryMatchid) {
        this.sportteryMatchid = sportteryMatchid;
    }

    public String getDateCn() {
        return dateCn;
    }

    public void setDateCn(String dateCn) {
        this.dateCn = dateCn;
    }

    public String getMacA() {
        return macA;
    }

    public void setMacA(String macA) {
        this.macA = macA;
    }

    public String getA() {
        return a;
    }

    public void setA(String a) {
        this.a = a;
    }

    public String getlIdDc() {
        return lIdDc;
    }

    public void setlIdDc(String lIdDc) {
        this.lIdDc = lIdDc;
    }

    public String getaCn() {
        return aCn;
    }

    public void setaCn(String aCn) {
        this.aCn = aCn;
    }

    public String getD() {
        return d;
    }

    public void setD(String d) {
        this.d = d;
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

    public String getH() {
        return h;
    }

    public void setH(String h) {
        this.h = h;
    }

    public String getlCn() {
        return lCn;
    }

    public void setlCn(String lCn) {
        this.lCn = lCn;
    }

    public String getMacStr() {
        return macStr;
    }

    public void setMacStr(String macStr) {
        this.macStr = macStr;
    }

    public String gethCnAbbr() {
        return hCnAbbr;
    }

    public void sethCnAbbr(String hCnAbbr) {
        this.hCnAbbr = hCnAbbr;
    }

    public String getMacData() {
        return macData;
    }

    public void setMacData(String macData) {
        this.macData = macData;
    }

    public String getTimeCn() {
        return timeCn;
    }

    public void setTimeCn(String timeCn) {
        this.timeCn = timeCn;
    }

    public String getFlagReverse() {
        return flagReverse;
    }

    public void setFlagReverse(String flagReverse) {
        this.flagReverse = flagReverse;
    }

    public String getlColor() {
        return lColor;
    }

    public void setlColor(String lColor) {
        this.lColor = lColor;
    }

    public String getMacRs() {
        return macRs;
    }

    public void setMacRs(String macRs) {
        this.macRs = macRs;
    }

    public String getFinalX() {
        return finalX;
    }

    public void setFinalX(String finalX) {
        this.finalX = finalX;
    }

    /**
     * gameweek is a String, so ordering entries by it as text puts "10" ahead of "9"; parse it
     * before sorting numerically.
     */
    public String getGameweek() {
        return gameweek;
    }

    public void setGameweek(String gameweek) {
        this.gameweek = gameweek;
    }

    public String getgIdDc() {
        return gIdDc;
    }

    public void setgIdDc(String gIdDc) {
        this.gIdDc = gIdDc;
    }
}
