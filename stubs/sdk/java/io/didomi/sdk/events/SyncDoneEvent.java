// Stand-in for a consent-SDK event (io.didomi.sdk.events.SyncDoneEvent).
package io.didomi.sdk.events;

public class SyncDoneEvent {

    @Override
    public String toString() {
        return "SyncDoneEvent";
    }
}
