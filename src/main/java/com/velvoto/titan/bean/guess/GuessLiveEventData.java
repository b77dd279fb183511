/*
 * Holds one live match event. The data fields are all strings: person_a, person_b, an is_ha flag,
 * an event code and a minute. Two booleans, showTopLine and showBottomLine, sit beside these
 * fields; they start true and change only through their setters.
 */
package com.velvoto.titan.bean.guess;

public class GuessLiveEventData {
    private String person_b;
    private String is_ha;

    /**
     * code is a string, so matching it to the listed types needs a string comparison or parsing: a
     * goal is "0", not 0.
     */
    private String code;//事件类型:0为进球;1为角球;2为点球;3为黄牌;4为红牌;5为蓝牌【球员】;6为黄牌后进球;7为红牌后进球;8为点球进球;9为乌龙球;10为角球【球队】【绿牌】;12为蓝牌后进球;13为绿牌后进球;14为任意球进球;15为任意球【球队】；16为任意球【球员】
    private String person_a;
    /**
     * minute is text, so sorting events by this field as strings puts "10" before "9".
     */
    private String minute;

    private boolean showTopLine = true;
    private boolean showBottomLine = true;

    public boolean isShowTopLine() {
        return showTopLine;
    }

    public void setShowTopLine(boolean showTopLine) {
        this.showTopLine = showTopLine;
    }

    public boolean isShowBottomLine() {
        return showBottomLine;
    }

    public void setShowBottomLine(boolean showBottomLine) {
        this.showBottomLine = showBottomLine;
    }

    public String getPerson_b() {
        return person_b;
    }

    public void setPerson_b(String person_b) {
        this.person_b = person_b;
    }

    public String getIs_ha() {
        return is_ha;
    }

    public void setIs_ha(String is_ha) {
        this.is_ha = is_ha;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPerson_a() {
        return person_a;
    }

    public void setPerson_a(String person_a) {
        this.person_a = person_a;
    }

    public String getMinute() {
        return minute;
    }

    public void setMinute(String minute) {
        this.minute = minute;
    }

    /**
     * toString leaves out both line flags, so two events that differ only in those flags print the
     * same.
     */
    @Override
    public String toString() {
        return "GuessLiveEventData{" +
                "person_b='" + person_b + '\'' +
                ", is_ha='" + is_ha + '\'' +
                ", code='" + code + '\'' +
                ", person_a='" + person_a + '\'' +
                ", minute='" + minute + '\'' +
                '}';
    }
}
