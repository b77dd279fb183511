/*
 * Carries two lists of ComInjuriesData, hSuspensions and aSuspensions, through plain getters and
 * setters with no checks; either list is null until its setter runs, and toString prints both,
 * showing null for an unset one.
 */
package com.velvoto.titan.bean.guess;

import java.util.List;

public class SuspensionInfo {
    private List<ComInjuriesData> hSuspensions;
    private List<ComInjuriesData> aSuspensions;

    public List<ComInjuriesData> gethSuspensions() {
        return hSuspensions;
    }

    public void sethSuspensions(List<ComInjuriesData> hSuspensions) {
        this.hSuspensions = hSuspensions;
    }

    public List<ComInjuriesData> getaSuspensions() {
        return aSuspensions;
    }

    public void setaSuspensions(List<ComInjuriesData> aSuspensions) {
        this.aSuspensions = aSuspensions;
    }

    @Override
    public String toString() {
        return "SuspensionInfo{" +
                "hSuspensions=" + hSuspensions +
                ", aSuspensions=" + aSuspensions +
                '}';
    }
}
