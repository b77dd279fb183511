/*
 * Groups a list of OddsDetial entries under one oddsType string. Both are plain fields passed by
 * reference, and nothing checks that the entries belong to that type.
 */
package com.velvoto.titan.bean.guess;

import java.util.List;

public class RecomdOdds {

    private String oddsType;

    private List<OddsDetial> oddsDetials;

    public String getOddsType() {
        return oddsType;
    }

    public void setOddsType(String oddsType) {
        this.oddsType = oddsType;
    }

    public List<OddsDetial> getOddsDetials() {
        return oddsDetials;
    }

    public void setOddsDetials(List<OddsDetial> oddsDetials) {
        this.oddsDetials = oddsDetials;
    }

}
