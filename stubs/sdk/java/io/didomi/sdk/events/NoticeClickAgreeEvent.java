// Stand-in for a consent-SDK event (io.didomi.sdk.events.NoticeClickAgreeEvent).
package io.didomi.sdk.events;

public class NoticeClickAgreeEvent {

    @Override
    public String toString() {
        return "NoticeClickAgreeEvent";
    }
}
