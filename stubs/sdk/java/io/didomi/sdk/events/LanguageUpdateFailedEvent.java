// Stand-in for a consent-SDK event (io.didomi.sdk.events.LanguageUpdateFailedEvent).
package io.didomi.sdk.events;

public class LanguageUpdateFailedEvent {

    @Override
    public String toString() {
        return "LanguageUpdateFailedEvent";
    }
}
