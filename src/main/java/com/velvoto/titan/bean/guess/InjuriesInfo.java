/*
 * Holds two lists of ComInjuriesData, hInjuriesData and aInjuriesData, each set and returned by
 * reference. The accessors gethInjuriesData and sethInjuriesData keep a lower-case letter after
 * get and set, matching the field names exactly.
 */
package com.velvoto.titan.bean.guess;

import java.util.List;

public class InjuriesInfo {

    private List<ComInjuriesData> hInjuriesData;
    private List<ComInjuriesData> aInjuriesData;

    public List<ComInjuriesData> gethInjuriesData() {
        return hInjuriesData;
    }

    public void sethInjuriesData(List<ComInjuriesData> hInjuriesData) {
        this.hInjuriesData = hInjuriesData;
    }

    public List<ComInjuriesData> getaInjuriesData() {
        return aInjuriesData;
    }

    public void setaInjuriesData(List<ComInjuriesData> aInjuriesData) {
        this.aInjuriesData = aInjuriesData;
    }


    /**
     * A list never set prints as "null" here instead of throwing.
     */
    @Override
    public String toString() {
        return "InjuriesInfo{" +
                "hInjuriesData=" + hInjuriesData +
                ", aInjuriesData=" + aInjuriesData +
                '}';
    }
}
