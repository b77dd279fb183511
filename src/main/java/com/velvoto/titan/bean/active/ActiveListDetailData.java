/*
 * Holds one coin activity as a plain mutable record: identity, display text and image, coin type
 * and counts, its channel, whether it was already got, and its time span. It only stores values.
 * Nothing here checks that startTime comes before endTime or that takeCount stays within
 * iconCount. Unlike YearCard it does not implement Serializable, so it cannot be saved through
 * SoftAndDiskLruCache.saveObject.
 */
package com.velvoto.titan.bean.active;


/**
 * One coin activity of the wallet list.
 */
public class ActiveListDetailData {
    private int id;
    private String name;
    private String img;
    private String content;
    private String cointype;
    /**
     * Plain int that reads 0 when never set, the same as an explicit 0, so the two cannot be told
     * apart.
     */
    private int order;
    private int channelId;
    private String channelName;
    private int iconCount;
    private int takeCount;
    /**
     * Read through isGot, the boolean is-prefix form, while the other fields use get-prefixed
     * getters.
     */
    private boolean got;
    /**
     * Text kept alongside the numeric startTime and endTime; nothing here keeps the two forms in
     * agreement.
     */
    private String activeTime;
    /**
     * The time fields are long, so epoch-style numbers fit; an int would overflow past 2147483647.
     */
    private long startTime;
    private long endTime;
    private long createDate;
    private long modifyDate;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCointype() {
        return cointype;
    }

    public void setCointype(String cointype) {
        this.cointype = cointype;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public int getIconCount() {
        return iconCount;
    }

    public void setIconCount(int iconCount) {
        this.iconCount = iconCount;
    }

    public int getTakeCount() {
        return takeCount;
    }

    public void setTakeCount(int takeCount) {
        this.takeCount = takeCount;
    }

    public boolean isGot() {
        return got;
    }

    public void setGot(boolean got) {
        this.got = got;
    }

    public String getActiveTime() {
        return activeTime;
    }

    public void setActiveTime(String activeTime) {
        this.activeTime = activeTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public long getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(long modifyDate) {
        this.modifyDate = modifyDate;
    }
}
