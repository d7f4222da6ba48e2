// Stand-in for a consent-SDK event (io.didomi.sdk.events.PreferencesClickAgreeToAllEvent).
package io.didomi.sdk.events;

public class PreferencesClickAgreeToAllEvent {

    @Override
    public String toString() {
        return "PreferencesClickAgreeToAllEvent";
    }
}
