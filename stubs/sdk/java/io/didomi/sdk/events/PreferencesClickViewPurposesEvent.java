// Stand-in for a consent-SDK event (io.didomi.sdk.events.PreferencesClickViewPurposesEvent).
package io.didomi.sdk.events;

public class PreferencesClickViewPurposesEvent {

    @Override
    public String toString() {
        return "PreferencesClickViewPurposesEvent";
    }
}
