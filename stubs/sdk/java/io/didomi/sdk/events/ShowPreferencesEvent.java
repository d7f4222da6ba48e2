// Stand-in for a consent-SDK event (io.didomi.sdk.events.ShowPreferencesEvent).
package io.didomi.sdk.events;

public class ShowPreferencesEvent {

    @Override
    public String toString() {
        return "ShowPreferencesEvent";
    }
}
