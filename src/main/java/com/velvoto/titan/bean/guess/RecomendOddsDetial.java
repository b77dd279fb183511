/*
 * Holds one odds entry as four strings: oddsCode, odds, fixedOdds and oddsType. The accessors do
 * no parsing, so any numeric use of odds or fixedOdds needs conversion by the caller.
 */
package com.velvoto.titan.bean.guess;

public class RecomendOddsDetial {
    private String oddsCode;
    private String odds;
    /**
     * fixedOdds is stored apart from odds, and nothing here keeps the two values in step.
     */
    private String fixedOdds;
    private String oddsType;

    public String getOdds() {
        return odds;
    }

    public void setOdds(String odds) {
        this.odds = odds;
    }

    public String getFixedOdds() {
        return fixedOdds;
    }

    public void setFixedOdds(String fixedOdds) {
        this.fixedOdds = fixedOdds;
    }

    public String getOddsType() {
        return oddsType;
    }

    public void setOddsType(String oddsType) {
        this.oddsType = oddsType;
    }

    public String getOddsCode() {
        return oddsCode;
    }

    public void setOddsCode(String oddsCode) {
        this.oddsCode = oddsCode;
    }
}
