// Stand-in for a consent-SDK event (io.didomi.sdk.events.PreferencesClickSPICategoryAgreeEvent).
package io.didomi.sdk.events;

public class PreferencesClickSPICategoryAgreeEvent {

    @Override
    public String toString() {
        return "PreferencesClickSPICategoryAgreeEvent";
    }
}
