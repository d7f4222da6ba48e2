// Stand-in for a consent-SDK event (io.didomi.sdk.events.PreferencesClickVendorAgreeEvent).
package io.didomi.sdk.events;

public class PreferencesClickVendorAgreeEvent {

    @Override
    public String toString() {
        return "PreferencesClickVendorAgreeEvent";
    }
}
