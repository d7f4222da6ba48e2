// Stand-in for a consent-SDK event (io.didomi.sdk.events.PreferencesClickSPIPurposeAgreeEvent).
package io.didomi.sdk.events;

public class PreferencesClickSPIPurposeAgreeEvent {

    @Override
    public String toString() {
        return "PreferencesClickSPIPurposeAgreeEvent";
    }
}
