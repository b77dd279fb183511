/* Stand-in for the missing classes of the monitoring module com.lorvatec.monitor (not served by any
   registry): one app event record. */
package com.lorvatec.monitor.entity;

public class EventInfo {

    private String eventId;
    private String eventName;
    private String eventTime;
    private String eventParams;

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getEventTime() {
        return eventTime;
    }

    public void setEventTime(String eventTime) {
        this.eventTime = eventTime;
    }

    public String getEventParams() {
        return eventParams;
    }

    public void setEventParams(String eventParams) {
        this.eventParams = eventParams;
    }
}
