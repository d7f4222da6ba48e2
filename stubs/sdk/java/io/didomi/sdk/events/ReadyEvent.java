// Stand-in for a consent-SDK event (io.didomi.sdk.events.ReadyEvent).
package io.didomi.sdk.events;

public class ReadyEvent {

    @Override
    public String toString() {
        return "ReadyEvent";
    }
}
