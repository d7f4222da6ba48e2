// Stand-in for a consent-SDK event (io.didomi.sdk.events.PreferencesClickAgreeToAllPurposesEvent).
package io.didomi.sdk.events;

public class PreferencesClickAgreeToAllPurposesEvent {

    @Override
    public String toString() {
        return "PreferencesClickAgreeToAllPurposesEvent";
    }
}
