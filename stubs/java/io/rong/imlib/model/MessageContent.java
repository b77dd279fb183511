/* Stand-in for the RongCloud IMLib SDK (not served by any registry): the base of every message body,
   carrying the sender's user info. */
package io.rong.imlib.model;

public abstract class MessageContent {

    private UserInfo userInfo;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
