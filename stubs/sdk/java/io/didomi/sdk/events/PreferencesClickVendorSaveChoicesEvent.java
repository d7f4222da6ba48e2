// Stand-in for a consent-SDK event (io.didomi.sdk.events.PreferencesClickVendorSaveChoicesEvent).
package io.didomi.sdk.events;

public class PreferencesClickVendorSaveChoicesEvent {

    @Override
    public String toString() {
        return "PreferencesClickVendorSaveChoicesEvent";
    }
}
