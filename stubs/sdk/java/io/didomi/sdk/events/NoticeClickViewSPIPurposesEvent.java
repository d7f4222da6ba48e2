// Stand-in for a consent-SDK event (io.didomi.sdk.events.NoticeClickViewSPIPurposesEvent).
package io.didomi.sdk.events;

public class NoticeClickViewSPIPurposesEvent {

    @Override
    public String toString() {
        return "NoticeClickViewSPIPurposesEvent";
    }
}
