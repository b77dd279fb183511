/*
 * Holds one guess recommendation as a plain record in three groups: the author (userId, username,
 * headimage, isFollow), the post (title, content, shareurl, publishDate) and the match (ids and
 * names of both sides, simpleName, matchNum, matchDate), plus the list of odds picks. Nothing ties
 * hostId to hostName or guestId to guestName. Each pair is set separately, so the caller must keep
 * them in step.
 */
package com.velvoto.titan.bean.guess;

import java.util.List;

/**
 * A guess recommendation with its match and odds.
 */
public class GuessRecomdDetial {
    private int userId;
    private String username;
    private String headimage;
    /**
     * An int flag rather than a boolean; its values are whatever the source sends and are not
     * checked here.
     */
    private int isFollow;
    private String title;
    private String content;
    private String shareurl;
    /**
     * publishDate and matchDate are long, which fits epoch-style numbers that would overflow an
     * int.
     */
    private long publishDate;
    private int matchId;
    private int hostId;
    private int guestId;
    private String hostName;
    private String guestName;
    private String simpleName;
    /**
     * A String here, while MyGuessBillDetial keeps a field of the same name as an int, so the two
     * cannot be compared directly.
     */
    private String matchNum;
    private long matchDate;
    /**
     * Null until set, so callers must check it before iterating; an empty list means there are no
     * picks.
     */
    private List<RecomendOddsDetial> recmendOdds;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getHeadimage() {
        return headimage;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getShareurl() {
        return shareurl;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }

    public long getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(long publishDate) {
        this.publishDate = publishDate;
    }

    public int getMatchId() {
        return matchId;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public int getHostId() {
        return hostId;
    }

    public void setHostId(int hostId) {
        this.hostId = hostId;
    }

    public int getGuestId() {
        return guestId;
    }

    public void setGuestId(int guestId) {
        this.guestId = guestId;
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public String getGuestName() {
        return guestName;
    }

    public void setGuestName(String guestName) {
        this.guestName = guestName;
    }

    public String getSimpleName() {
        return simpleName;
    }

    public void setSimpleName(String simpleName) {
        this.simpleName = simpleName;
    }

    public String getMatchNum() {
        return matchNum;
    }

    public void setMatchNum(String matchNum) {
        this.matchNum = matchNum;
    }

    public long getMatchDate() {
        return matchDate;
    }

    public void setMatchDate(long matchDate) {
        this.matchDate = matchDate;
    }

    /**
     * The getter and setter follow the field's spelling, recmendOdds, so any code that finds this
     * property by name must use that spelling.
     */
    public List<RecomendOddsDetial> getRecmendOdds() {
        return recmendOdds;
    }

    public void setRecmendOdds(List<RecomendOddsDetial> recmendOdds) {
        this.recmendOdds = recmendOdds;
    }
}
