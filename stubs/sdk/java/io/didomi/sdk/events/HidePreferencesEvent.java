// Stand-in for a consent-SDK event (io.didomi.sdk.events.HidePreferencesEvent).
package io.didomi.sdk.events;

public class HidePreferencesEvent {

    @Override
    public String toString() {
        return "HidePreferencesEvent";
    }
}
