/*
 * Describes one filter entry with a type, a simple_name, a league_id and a public isChecked flag
 * that callers read and flip directly, without accessors.
 */
package com.velvoto.titan.bean.guess;

public class MatchFilerDetail {
    private String type;
    private String simple_name;
    private int league_id;
    /**
     * isChecked starts false, so a new entry counts as unchecked until a caller sets it.
     */
    public boolean isChecked;

    public MatchFilerDetail(){}

    /**
     * This constructor fills only simple_name; league_id stays 0 and type stays null.
     */
    public MatchFilerDetail(String simple_name){

        this.simple_name = simple_name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSimple_name() {
        return simple_name;
    }

    public void setSimple_name(String simple_name) {
        this.simple_name = simple_name;
    }

    public int getLeague_id() {
        return league_id;
    }

    public void setLeague_id(int league_id) {
        this.league_id = league_id;
    }

    /**
     * toString prints isChecked, simple_name and league_id, and leaves out type.
     */
    @Override
    public String toString() {
        return "MatchFilerDetail{" +
                "isChecked=" + isChecked +
                ", simple_name='" + simple_name + '\'' +
                ", league_id=" + league_id +
                '}';
    }
}
