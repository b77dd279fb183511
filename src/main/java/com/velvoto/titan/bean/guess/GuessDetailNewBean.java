/*
 * Holds one entry with int ids and counters, a long end_sell_date, two String codes and a list of
 * GuessDetailOddsData, each behind a getter and setter with no checks.
 */
package com.velvoto.titan.bean.guess;

import java.util.List;

public class GuessDetailNewBean {

    private String fixedodds;
    /**
     * The int and long fields are primitives, so unset ones read as 0; jc_id, match_id, orders, id
     * and version therefore show 0 both when missing and when explicitly zero.
     */
    private int jc_id;
    private int match_id;
    private int orders;
    private int id;
    private int version;

    public String getFixedodds() {
        return fixedodds;
    }

    public void setFixedodds(String fixedodds) {
        this.fixedodds = fixedodds;
    }

    public int getJc_id() {
        return jc_id;
    }

    public void setJc_id(int jc_id) {
        this.jc_id = jc_id;
    }

    public int getMatch_id() {
        return match_id;
    }

    public void setMatch_id(int match_id) {
        this.match_id = match_id;
    }

    public int getOrders() {
        return orders;
    }

    public void setOrders(int orders) {
        this.orders = orders;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;

    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getOdds_code() {
        return odds_code;
    }

    public void setOdds_code(String odds_code) {
        this.odds_code = odds_code;
    }

    public long getEnd_sell_date() {
        return end_sell_date;
    }

    public void setEnd_sell_date(long end_sell_date) {
        this.end_sell_date = end_sell_date;
    }

    public List<GuessDetailOddsData> getOdds_data() {
        return odds_data;
    }

    public void setOdds_data(List<GuessDetailOddsData> odds_data) {
        this.odds_data = odds_data;
    }

    private String odds_code;
    private long end_sell_date;
    /**
     * odds_data starts as null, which is distinct from an empty list, and is declared after its
     * accessors, which Java permits.
     */
    private List<GuessDetailOddsData> odds_data;
}
