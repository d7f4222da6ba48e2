// Stand-in for a consent-SDK event (io.didomi.sdk.events.PreferencesClickPurposeDisagreeEvent).
package io.didomi.sdk.events;

public class PreferencesClickPurposeDisagreeEvent {

    @Override
    public String toString() {
        return "PreferencesClickPurposeDisagreeEvent";
    }
}
