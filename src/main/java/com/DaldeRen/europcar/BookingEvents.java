package com.DaldeRen.europcar;

/**
 * EventBus event about the current booking: eventType is the step that happened (each posting
 * screen uses its own number), message the server text for it, if any.
 */
public class BookingEvents {
    int eventType;
    String message;

    public BookingEvents(int eventType, String message) {
        this.eventType = eventType;
        this.message = message;
    }
}
