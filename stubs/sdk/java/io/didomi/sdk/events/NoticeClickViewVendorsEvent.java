// Stand-in for a consent-SDK event (io.didomi.sdk.events.NoticeClickViewVendorsEvent).
package io.didomi.sdk.events;

public class NoticeClickViewVendorsEvent {

    @Override
    public String toString() {
        return "NoticeClickViewVendorsEvent";
    }
}
