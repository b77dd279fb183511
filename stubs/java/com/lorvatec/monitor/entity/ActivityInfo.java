/* Stand-in for the missing classes of the monitoring module com.lorvatec.monitor (not served by any
   registry): one app-in-foreground record. */
package com.lorvatec.monitor.entity;

public class ActivityInfo {

    private String startTime;
    private String endTime;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
