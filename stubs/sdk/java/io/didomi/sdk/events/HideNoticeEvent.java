// Stand-in for a consent-SDK event (io.didomi.sdk.events.HideNoticeEvent).
package io.didomi.sdk.events;

public class HideNoticeEvent {

    @Override
    public String toString() {
        return "HideNoticeEvent";
    }
}
