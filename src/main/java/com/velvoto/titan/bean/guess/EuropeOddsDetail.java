/*
 * Holds seven String values, each behind a getter and setter, and a toString that prints all of
 * them; values are stored as given, with no parsing.
 */
package com.velvoto.titan.bean.guess;

public class EuropeOddsDetail {
    private String draw_s;
    private String lose;
    private String cn;

    public String getDraw_s() {
        return draw_s;
    }

    public void setDraw_s(String draw_s) {
        this.draw_s = draw_s;
    }

    public String getLose() {
        return lose;
    }

    public void setLose(String lose) {
        this.lose = lose;
    }

    public String getCn() {
        return cn;
    }

    public void setCn(String cn) {
        this.cn = cn;
    }

    public String getDraw() {
        return draw;
    }

    public void setDraw(String draw) {
        this.draw = draw;
    }

    public String getWin_s() {
        return win_s;
    }

    public void setWin_s(String win_s) {
        this.win_s = win_s;
    }

    public String getLose_s() {
        return lose_s;
    }

    public void setLose_s(String lose_s) {
        this.lose_s = lose_s;
    }

    public String getWin() {
        return win;
    }

    public void setWin(String win) {
        this.win = win;
    }

    /**
     * These four fields are declared after their accessors, which Java allows; they still start as
     * null like the three above.
     */
    private String draw;
    private String win_s;
    private String lose_s;
    private String win;

    /**
     * Fields print in declaration order, draw_s first and win last, each quoted, so an unset one
     * appears as 'null' with quotes.
     */
    @Override
    public String toString() {
        return "EuropeOddsDetail{" +
                "draw_s='" + draw_s + '\'' +
                ", lose='" + lose + '\'' +
                ", cn='" + cn + '\'' +
                ", draw='" + draw + '\'' +
                ", win_s='" + win_s + '\'' +
                ", lose_s='" + lose_s + '\'' +
                ", win='" + win + '\'' +
                '}';
    }
}
