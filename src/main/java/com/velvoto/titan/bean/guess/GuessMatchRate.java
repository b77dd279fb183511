/*
 * Holds one prediction-rate row for a match: match_id, id, odds_type, integer counts total, win,
 * draw and lose, and text fields pre_win, pre_draw and pre_lose. Nothing here computes or checks
 * these values. win + draw + lose need not equal total, and the pre_ fields are stored as given
 * rather than derived from the counts.
 */
package com.velvoto.titan.bean.guess;

/**
 * 胜负预测
 */

public class GuessMatchRate {
    private int match_id;
    private String odds_type;
    private int id;
    /**
     * total is an int that defaults to 0, so a caller dividing win by total to get a share must
     * handle zero; win 3 over total 0 would raise ArithmeticException in integer division.
     */
    private int total;
    private int win;
    private int lose;
    private int draw;
    private String pre_win;
    private String pre_lose;

    public String getPre_lose() {
        return pre_lose;
    }

    public void setPre_lose(String pre_lose) {
        this.pre_lose = pre_lose;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getMatch_id() {
        return match_id;
    }

    public void setMatch_id(int match_id) {
        this.match_id = match_id;
    }

    public int getLose() {
        return lose;
    }

    public void setLose(int lose) {
        this.lose = lose;
    }

    public String getOdds_type() {
        return odds_type;
    }

    public void setOdds_type(String odds_type) {
        this.odds_type = odds_type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getDraw() {
        return draw;
    }

    public void setDraw(int draw) {
        this.draw = draw;
    }

    public int getWin() {
        return win;
    }

    public void setWin(int win) {
        this.win = win;
    }

    public String getPre_draw() {
        return pre_draw;
    }

    public void setPre_draw(String pre_draw) {
        this.pre_draw = pre_draw;
    }

    public String getPre_win() {
        return pre_win;
    }

    public void setPre_win(String pre_win) {
        this.pre_win = pre_win;
    }

    /**
     * pre_draw is declared after the accessors but works like the other pre_ fields; field
     * position has no effect on its getter and setter.
     */
    private String pre_draw;
}
