/*
 * Describes one match row: team ids, names, logos and ranks for both sides, full-time scores as
 * ints, half-time scores as strings, a match number, a short name, a jc_id, a date as a long and a
 * status int. The class has only plain getters and setters and no logic, so callers convert,
 * format and compare these values themselves.
 */
package com.velvoto.titan.bean.guess;

public class GuessEveryDetail {

    private int guest_id;
    /**
     * Half-time scores are strings while the full-time scores are ints, so a caller that compares
     * or sums them must convert one form to the other. A missing half-time score stays null,
     * whereas an unset int score reads 0.
     */
    private String half_host_score;
    private String host_logo;
    private String guest_logo;
    /**
     * Primitive ints default to 0, so a match with no score yet cannot be told from a 0–0 result
     * by the score fields alone.
     */
    private int host_score;
    private int guest_score;
    private int host_id;
    private String match_num;
    private String host_name;
    private int jc_id;
    private String simple_name;
    /**
     * Ranks are kept as text rather than numbers, so ordering teams by rank needs parsing first;
     * compared as strings, "10" sorts before "9".
     */
    private String guest_rank;
    private String half_guest_score;
    private String host_rank;
    private String guest_name;
    /**
     * match_date is a long that reads 0 when unset, and this class attaches no unit to it, so any
     * code that turns it into a date must agree on the unit elsewhere.
     */
    private long match_date;
    /**
     * status is a bare int with no constants defined here; an instance that was never given one
     * reads 0.
     */
    private int status;

    public long getMatch_date() {
        return match_date;
    }

    public void setMatch_date(long match_date) {
        this.match_date = match_date;
    }

    public String getHost_logo() {
        return host_logo;
    }

    public void setHost_logo(String host_logo) {
        this.host_logo = host_logo;
    }

    public int getHost_score() {
        return host_score;
    }

    public void setHost_score(int host_score) {
        this.host_score = host_score;
    }

    public String getGuest_name() {
        return guest_name;
    }

    public void setGuest_name(String guest_name) {
        this.guest_name = guest_name;
    }

    public String getGuest_logo() {
        return guest_logo;
    }

    public void setGuest_logo(String guest_logo) {
        this.guest_logo = guest_logo;
    }

    public int getJc_id() {
        return jc_id;
    }

    public void setJc_id(int jc_id) {
        this.jc_id = jc_id;
    }

    public int getGuest_score() {
        return guest_score;
    }

    public void setGuest_score(int guest_score) {
        this.guest_score = guest_score;
    }

    public String getGuest_rank() {
        return guest_rank;
    }

    public void setGuest_rank(String guest_rank) {
        this.guest_rank = guest_rank;
    }

    public int getHost_id() {
        return host_id;
    }

    public void setHost_id(int host_id) {
        this.host_id = host_id;
    }

    public String getMatch_num() {
        return match_num;
    }

    public void setMatch_num(String match_num) {
        this.match_num = match_num;
    }

    public String getHalf_host_score() {
        return half_host_score;
    }

    public void setHalf_host_score(String half_host_score) {
        this.half_host_score = half_host_score;
    }

    public String getSimple_name() {
        return simple_name;
    }

    public void setSimple_name(String simple_name) {
        this.simple_name = simple_name;
    }

    public int getGuest_id() {
        return guest_id;
    }

    public void setGuest_id(int guest_id) {
        this.guest_id = guest_id;
    }

    public String getHalf_guest_score() {
        return half_guest_score;
    }

    public void setHalf_guest_score(String half_guest_score) {
        this.half_guest_score = half_guest_score;
    }

    public String getHost_rank() {
        return host_rank;
    }

    public void setHost_rank(String host_rank) {
        this.host_rank = host_rank;
    }

    public String getHost_name() {
        return host_name;
    }

    public void setHost_name(String host_name) {
        this.host_name = host_name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
