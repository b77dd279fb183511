/*
 * Holds one statistic row: a type code plus team_h_data and team_a_data, all strings. toString
 * prints the three fields in declaration order.
 */
package com.velvoto.titan.bean.guess;

public class GuessLiveStatisticsData {
    private String team_a_data;
    private String team_h_data;
    /**
     * Like the event code in GuessLiveEventData, type is text, but the two numberings differ. For
     * example, "10" stands for a different item in each list, so the two codes must not be read
     * against one table.
     */
    private String type;//type:0为进球;1为角球;2为点球;3为黄牌;4为红牌;5为蓝牌;6为绿牌;7控球率;8为射门次数;9为射正次数;10为任意球;11为进攻:12为位置;13为控球时间


    public String getTeam_a_data() {
        return team_a_data;
    }

    public void setTeam_a_data(String team_a_data) {
        this.team_a_data = team_a_data;
    }

    public String getTeam_h_data() {
        return team_h_data;
    }

    public void setTeam_h_data(String team_h_data) {
        this.team_h_data = team_h_data;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "GuessLiveStatisticsData{" +
                "team_a_data='" + team_a_data + '\'' +
                ", team_h_data='" + team_h_data + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
