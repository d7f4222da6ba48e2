// Stand-in for a consent-SDK event (io.didomi.sdk.events.PreferencesClickDisagreeToAllEvent).
package io.didomi.sdk.events;

public class PreferencesClickDisagreeToAllEvent {

    @Override
    public String toString() {
        return "PreferencesClickDisagreeToAllEvent";
    }
}
