// Stand-in for a consent-SDK event (io.didomi.sdk.events.PreferencesClickPurposeAgreeEvent).
package io.didomi.sdk.events;

public class PreferencesClickPurposeAgreeEvent {

    @Override
    public String toString() {
        return "PreferencesClickPurposeAgreeEvent";
    }
}
