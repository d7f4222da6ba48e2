// Stand-in for a consent-SDK event (io.didomi.sdk.events.PreferencesClickSPIPurposeDisagreeEvent).
package io.didomi.sdk.events;

public class PreferencesClickSPIPurposeDisagreeEvent {

    @Override
    public String toString() {
        return "PreferencesClickSPIPurposeDisagreeEvent";
    }
}
