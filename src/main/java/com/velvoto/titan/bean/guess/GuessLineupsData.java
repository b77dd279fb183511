/*
 * Bundles four per-match parts into one object: injuries, suspensions, the host lineup and the
 * guest lineup, each held by reference. toString joins each part's own toString output, so what it
 * prints depends on those classes.
 */
package com.velvoto.titan.bean.guess;

public class GuessLineupsData{

    private InjuriesInfo injuriesInfo;
    private SuspensionInfo suspensionInfo;
    private HostLineUpinfo hostLineUpinfo;
    private GuestLineUpinfo guestLineUpinfo;

    public SuspensionInfo getSuspensionInfo() {
        return suspensionInfo;
    }

    public void setSuspensionInfo(SuspensionInfo suspensionInfo) {
        this.suspensionInfo = suspensionInfo;
    }

    public InjuriesInfo getInjuriesInfo() {
        return injuriesInfo;
    }

    public void setInjuriesInfo(InjuriesInfo injuriesInfo) {
        this.injuriesInfo = injuriesInfo;
    }

    public HostLineUpinfo getHostLineUpinfo() {
        return hostLineUpinfo;
    }

    public void setHostLineUpinfo(HostLineUpinfo hostLineUpinfo) {
        this.hostLineUpinfo = hostLineUpinfo;
    }

    public GuestLineUpinfo getGuestLineUpinfo() {
        return guestLineUpinfo;
    }

    public void setGuestLineUpinfo(GuestLineUpinfo guestLineUpinfo) {
        this.guestLineUpinfo = guestLineUpinfo;
    }



    /**
     * String concatenation prints "null" for any part never set instead of calling its toString,
     * so this method does not throw on an empty instance.
     */
    @Override
    public String toString() {
        return "GuessLineupsData{" +
                "injuriesInfo=" + injuriesInfo +
                ", suspensionInfo=" + suspensionInfo +
                ", hostLineUpinfo=" + hostLineUpinfo +
                ", guestLineUpinfo=" + guestLineUpinfo +
                '}';
    }
}
