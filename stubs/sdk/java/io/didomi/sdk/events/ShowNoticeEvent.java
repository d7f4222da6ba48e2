// Stand-in for a consent-SDK event (io.didomi.sdk.events.ShowNoticeEvent).
package io.didomi.sdk.events;

public class ShowNoticeEvent {

    @Override
    public String toString() {
        return "ShowNoticeEvent";
    }
}
