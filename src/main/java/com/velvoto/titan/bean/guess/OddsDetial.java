/*
 * Pairs one odds code with its result, both kept as text; neither is parsed or checked here, and
 * each stays null until set.
 */
package com.velvoto.titan.bean.guess;


/**
 * One odds option with its result.
 */
public class OddsDetial {
    private String oddsCode;
    private String result;

    public String getOddsCode() {
        return oddsCode;
    }

    public void setOddsCode(String oddsCode) {
        this.oddsCode = oddsCode;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
