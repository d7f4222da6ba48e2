// Stand-in for a consent-SDK event (io.didomi.sdk.events.NoticeClickMoreInfoEvent).
package io.didomi.sdk.events;

public class NoticeClickMoreInfoEvent {

    @Override
    public String toString() {
        return "NoticeClickMoreInfoEvent";
    }
}
