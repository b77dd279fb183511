/*
 * User identity passed to the SDK on start, login and profile update. Login ignores an instance
 * whose uId is null or empty.
 */
package com.quavatro.ingkee.sdk.plugin.entity;

public class UserInfo {
    public UserInfo() {
    }
    /**
     * The portraitUrl argument is stored in the portrait field.
     */
    public UserInfo(String uId, String nickname, int sex, String portraitUrl) {
        this.uId = uId;
        this.nickname = nickname;
        this.sex = sex;
        this.portrait = portraitUrl;
    }
    /** 用户id */
    public String uId;
    /** 用户昵称 */
    public String nickname;
    /** 用户性别 */
    public int sex;
    /** 用户头像URl */
    public String portrait;
}
