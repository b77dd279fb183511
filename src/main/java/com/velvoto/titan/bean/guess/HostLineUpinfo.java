/*
 * Describes the host side's lineup with the same shape as GuestLineUpinfo: coach, h_is_last text,
 * formation, a flat bench list and a starting lineup nested as a list of lists of ComLineupsBean.
 * Code written for one side can read the other by switching the _h and _a accessor names.
 */
package com.velvoto.titan.bean.guess;

import java.util.List;

public class HostLineUpinfo {

    //主队教练
    private String coach_team_h;
    /**
     * h_is_last is a string, not a boolean, so checks on it compare text, and an unset value reads
     * null.
     */
    private String h_is_last;

    //主队阵型
    private String formation_team_h;

    //主队替补
    private List<ComLineupsBean> lineups_bench;
    //主队首发
    private List<List<ComLineupsBean>> lineups;


    public String getH_is_last() {
        return h_is_last;
    }

    public void setH_is_last(String h_is_last) {
        this.h_is_last = h_is_last;
    }

    public String getCoach_team_h() {
        return coach_team_h;
    }

    public void setCoach_team_h(String coach_team_h) {
        this.coach_team_h = coach_team_h;
    }

    public String getFormation_team_h() {
        return formation_team_h;
    }

    public void setFormation_team_h(String formation_team_h) {
        this.formation_team_h = formation_team_h;
    }

    public List<ComLineupsBean> getLineups_bench() {
        return lineups_bench;
    }

    public void setLineups_bench(List<ComLineupsBean> lineups_bench) {
        this.lineups_bench = lineups_bench;
    }

    public List<List<ComLineupsBean>> getLineups() {
        return lineups;
    }

    public void setLineups(List<List<ComLineupsBean>> lineups) {
        this.lineups = lineups;
    }

    /**
     * toString starts with h_is_last, whereas the guest version starts with its coach, so log
     * lines for the two sides list fields in different orders.
     */
    @Override
    public String toString() {
        return "HostLineUpinfo{" +
                "h_is_last='" + h_is_last + '\'' +
                ", coach_team_h='" + coach_team_h + '\'' +
                ", formation_team_h='" + formation_team_h + '\'' +
                ", lineups_bench=" + lineups_bench +
                ", lineups=" + lineups +
                '}';
    }
}
