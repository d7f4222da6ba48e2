// Stand-in for a consent-SDK event (io.didomi.sdk.events.PreferencesClickResetAllPurposesEvent).
package io.didomi.sdk.events;

public class PreferencesClickResetAllPurposesEvent {

    @Override
    public String toString() {
        return "PreferencesClickResetAllPurposesEvent";
    }
}
