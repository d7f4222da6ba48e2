// Stand-in for a consent-SDK event (io.didomi.sdk.events.ConsentChangedEvent).
package io.didomi.sdk.events;

public class ConsentChangedEvent {

    @Override
    public String toString() {
        return "ConsentChangedEvent";
    }
}
