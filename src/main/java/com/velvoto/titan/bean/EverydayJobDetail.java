/*
 * Daily task record with plain getters and setters, and a toString that prints all five fields.
 */
package com.velvoto.titan.bean;

/**
 * 每日任务列表实体类
 */
public class EverydayJobDetail {

    private int gold;
    /**
     * Nothing here keeps todayCount within todayTotalCount; the setters store any value, negatives
     * included.
     */
    private int todayCount;
    private int todayTotalCount;//每日执行可获得的最大限制
    private String jobname;
    private int points;

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public int getTodayCount() {
        return todayCount;
    }

    public void setTodayCount(int todayCount) {
        this.todayCount = todayCount;
    }

    public int getTodayTotalCount() {
        return todayTotalCount;
    }

    public void setTodayTotalCount(int todayTotalCount) {
        this.todayTotalCount = todayTotalCount;
    }

    public String getJobname() {
        return jobname;
    }

    public void setJobname(String jobname) {
        this.jobname = jobname;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    @Override
    public String toString() {
        return "EverydayJobDetail{" +
                "gold=" + gold +
                ", todayCount=" + todayCount +
                ", todayTotalCount=" + todayTotalCount +
                ", jobname='" + jobname + '\'' +
                ", points=" + points +
                '}';
    }
}
