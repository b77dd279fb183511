/*
 * Wraps a single TeammRankData under data; it is null until set, so readers must check it.
 */
package com.velvoto.titan.bean.guess;


/**
 * League standing of both teams for the guess analysis: {"data":{...}}.
 */
public class TeammRankBean {
    private TeammRankData data;

    public TeammRankData getData() {
        return data;
    }

    public void setData(TeammRankData data) {
        this.data = data;
    }
}
