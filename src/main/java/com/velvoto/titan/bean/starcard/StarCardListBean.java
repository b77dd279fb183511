/*
 * Holds one suit's progress as have out of total and is Serializable so it can be passed or stored
 * whole. Nothing keeps have at or below total. A fraction built from them needs care: in int
 * arithmetic 3 / 10 gives 0, and a total of 0, which is what an unset field reads, would divide by
 * zero.
 */
package com.velvoto.titan.bean.starcard;

import java.io.Serializable;

/**
 * A star-card suit of the user: cards owned of total.
 */
public class StarCardListBean implements Serializable {
    private int suit_id;
    private String name;
    private String cover_image;
    private int have;
    private int total;

    public int getSuit_id() {
        return suit_id;
    }

    public void setSuit_id(int suit_id) {
        this.suit_id = suit_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover_image() {
        return cover_image;
    }

    public void setCover_image(String cover_image) {
        this.cover_image = cover_image;
    }

    public int getHave() {
        return have;
    }

    public void setHave(int have) {
        this.have = have;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
