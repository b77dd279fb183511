/*
 * Describes the guest side's lineup: coach, formation, the a_is_last text, a flat bench list and a
 * starting lineup nested as a list of lists of ComLineupsBean. toString prints every field, with
 * the player beans appearing through their own toString.
 */
package com.velvoto.titan.bean.guess;

import java.util.List;

public class GuestLineUpinfo {

    //客队教练
    private String coach_team_a;
    //客队阵型
    private String formation_team_a;
    /**
     * a_is_last is a string, not a boolean, so testing it means comparing text, and an unset value
     * reads null rather than false.
     */
    private String a_is_last;

    //客队替补
    private List<ComLineupsBean> lineups_bench;
    //客队首发
    private List<List<ComLineupsBean>> lineups;


    public String getCoach_team_a() {
        return coach_team_a;
    }

    public void setCoach_team_a(String coach_team_a) {
        this.coach_team_a = coach_team_a;
    }

    public String getFormation_team_a() {
        return formation_team_a;
    }

    public void setFormation_team_a(String formation_team_a) {
        this.formation_team_a = formation_team_a;
    }

    public String getA_is_last() {
        return a_is_last;
    }

    public void setA_is_last(String a_is_last) {
        this.a_is_last = a_is_last;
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


    @Override
    public String toString() {
        return "GuestLineUpinfo{" +
                "coach_team_a='" + coach_team_a + '\'' +
                ", formation_team_a='" + formation_team_a + '\'' +
                ", a_is_last='" + a_is_last + '\'' +
                ", lineups_bench=" + lineups_bench +
                ", lineups=" + lineups +
                '}';
    }
}
