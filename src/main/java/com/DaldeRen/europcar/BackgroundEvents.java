package com.DaldeRen.europcar;

/**
 * EventBus event from background checks: eventType 1 carries the licence status just read
 * (euLicenceStatus), 3 tells that the booking was cancelled by the licence threshold; the other
 * types carry 0.
 */
public class BackgroundEvents {
    int eventType;
    int euLicenceStatus;

    public BackgroundEvents(int eventType, int euLicenceStatus) {
        this.eventType = eventType;
        this.euLicenceStatus = euLicenceStatus;
    }

    public int getEventType() {
        return eventType;
    }

    public int getEuLicenceStatus() {
        return euLicenceStatus;
    }
}
