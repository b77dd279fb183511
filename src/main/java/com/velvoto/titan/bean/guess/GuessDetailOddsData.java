/*
 * Holds one odds entry as three strings: a value, a name and a code. Each has a plain getter and
 * setter with no checks, so null or unparsed text passes straight through to whoever reads it.
 */
package com.velvoto.titan.bean.guess;

/**
 * 竞彩赔率数据【欧指,亚指】
 */

public class GuessDetailOddsData {

    //赔率
    private String odds_value;
    private String odds_name;
    private String odds_code;

    public String getOdds_value() {
        return odds_value;
    }

    public void setOdds_value(String odds_value) {
        this.odds_value = odds_value;
    }

    public String getOdds_name() {
        return odds_name;
    }

    public void setOdds_name(String odds_name) {
        this.odds_name = odds_name;
    }

    public String getOdds_code() {
        return odds_code;
    }

    public void setOdds_code(String odds_code) {
        this.odds_code = odds_code;
    }
}
