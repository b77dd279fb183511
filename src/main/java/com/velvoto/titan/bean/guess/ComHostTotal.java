/*
 * Holds three int counters, each 0 until set. It matches ComGuestTotal and ComTotal field for
 * field but has no common supertype, so values must be copied field by field.
 */
package com.velvoto.titan.bean.guess;


/**
 * Home win/draw/lose counts.
 */
public class ComHostTotal {
    private int win;
    private int draw;
    private int lose;

    public int getWin() {
        return win;
    }

    public void setWin(int win) {
        this.win = win;
    }

    public int getDraw() {
        return draw;
    }

    public void setDraw(int draw) {
        this.draw = draw;
    }

    public int getLose() {
        return lose;
    }

    public void setLose(int lose) {
        this.lose = lose;
    }
}
