// Stand-in for a consent-SDK event (io.didomi.sdk.events.NoticeClickDisagreeEvent).
package io.didomi.sdk.events;

public class NoticeClickDisagreeEvent {

    @Override
    public String toString() {
        return "NoticeClickDisagreeEvent";
    }
}
