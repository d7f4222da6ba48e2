// Stand-in for a consent-SDK event (io.didomi.sdk.events.PreferencesClickDisagreeToAllPurposesEvent).
package io.didomi.sdk.events;

public class PreferencesClickDisagreeToAllPurposesEvent {

    @Override
    public String toString() {
        return "PreferencesClickDisagreeToAllPurposesEvent";
    }
}
