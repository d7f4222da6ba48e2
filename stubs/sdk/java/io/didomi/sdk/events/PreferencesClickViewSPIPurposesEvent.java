// Stand-in for a consent-SDK event (io.didomi.sdk.events.PreferencesClickViewSPIPurposesEvent).
package io.didomi.sdk.events;

public class PreferencesClickViewSPIPurposesEvent {

    @Override
    public String toString() {
        return "PreferencesClickViewSPIPurposesEvent";
    }
}
