/*
 * Holds one ranking row: eight String fields plus a double win_rate, each behind a getter and
 * setter, and a toString for printing them. Nothing derives win_rate from win, draw and lose; it
 * is stored as given.
 */
package com.velvoto.titan.bean.guess;

public class ComRankBean {

    private String score;
    private String cn_abbr;
    private String lose;
    private String rank;
    private String draw;
    private String typeGuess;
    /**
     * As a primitive double, win_rate reads 0.0 until set, so an unset rate looks the same as a
     * zero rate.
     */
    private double win_rate;
    private String win;
    private String goals;

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getCn_abbr() {
        return cn_abbr;
    }

    public void setCn_abbr(String cn_abbr) {
        this.cn_abbr = cn_abbr;
    }

    public String getLose() {
        return lose;
    }

    public void setLose(String lose) {
        this.lose = lose;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getDraw() {
        return draw;
    }

    public void setDraw(String draw) {
        this.draw = draw;
    }

    public String getTypeGuess() {
        return typeGuess;
    }

    public void setTypeGuess(String typeGuess) {
        this.typeGuess = typeGuess;
    }

    public double getWin_rate() {
        return win_rate;
    }

    public void setWin_rate(double win_rate) {
        this.win_rate = win_rate;
    }

    public String getWin() {
        return win;
    }

    public void setWin(String win) {
        this.win = win;
    }

    public String getGoals() {
        return goals;
    }

    public void setGoals(String goals) {
        this.goals = goals;
    }

    /**
     * typeGuess is printed under the label type, not its field name. win_rate is printed without
     * quotes through Double.toString, which switches to exponent form below 0.001, e.g. 0.0001
     * prints as 1.0E-4.
     */
    @Override
    public String toString() {
        return "ComRankBean{" +
                "score='" + score + '\'' +
                ", cn_abbr='" + cn_abbr + '\'' +
                ", lose='" + lose + '\'' +
                ", rank='" + rank + '\'' +
                ", draw='" + draw + '\'' +
                ", type='" + typeGuess + '\'' +
                ", win_rate=" + win_rate +
                ", win='" + win + '\'' +
                ", goals='" + goals + '\'' +
                '}';
    }
}
