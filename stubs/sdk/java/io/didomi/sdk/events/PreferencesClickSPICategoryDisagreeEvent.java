// Stand-in for a consent-SDK event (io.didomi.sdk.events.PreferencesClickSPICategoryDisagreeEvent).
package io.didomi.sdk.events;

public class PreferencesClickSPICategoryDisagreeEvent {

    @Override
    public String toString() {
        return "PreferencesClickSPICategoryDisagreeEvent";
    }
}
