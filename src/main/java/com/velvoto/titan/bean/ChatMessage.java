/*
 * A flat record of one chat line: every field is text except type and sendType, and rid is stored
 * as text but read back as an int.
 */
package com.velvoto.titan.bean;

import java.io.Serializable;

/**
 * A live-room chat message, from the chat history XML or a received XMPP message.
 */
public class ChatMessage implements Serializable {
    private String from;
    /**
     * Stored as text so it can be set straight from the source; getRid converts it on every call.
     */
    private String rid;
    private String content;
    private String img;
    private String avatar;
    private String nick_name;
    private String time;
    /**
     * type and sendType read 0 when never set; this class gives no meaning to their values.
     */
    private int type;
    private int sendType;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    /**
     * The history cursor as a number; the XML gives it as text, and a message without one counts as 0.
     */
    public int getRid() {
        // "42" gives 42, null or "" gives 0, and text such as "4a", " 42" or a number past the int
        // range throws NumberFormatException, which this method does not catch.
        return rid == null || rid.isEmpty() ? 0 : Integer.parseInt(rid);
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSendType() {
        return sendType;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }
}
