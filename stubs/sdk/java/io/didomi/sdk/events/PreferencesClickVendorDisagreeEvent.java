// Stand-in for a consent-SDK event (io.didomi.sdk.events.PreferencesClickVendorDisagreeEvent).
package io.didomi.sdk.events;

public class PreferencesClickVendorDisagreeEvent {

    @Override
    public String toString() {
        return "PreferencesClickVendorDisagreeEvent";
    }
}
