// Stand-in for a consent-SDK event (io.didomi.sdk.events.LanguageUpdatedEvent).
package io.didomi.sdk.events;

public class LanguageUpdatedEvent {

    @Override
    public String toString() {
        return "LanguageUpdatedEvent";
    }
}
