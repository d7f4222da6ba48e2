// Stand-in for a consent-SDK event (io.didomi.sdk.events.SyncErrorEvent).
package io.didomi.sdk.events;

public class SyncErrorEvent {

    @Override
    public String toString() {
        return "SyncErrorEvent";
    }
}
