// Stand-in for a consent-SDK event (io.didomi.sdk.events.PreferencesClickViewVendorsEvent).
package io.didomi.sdk.events;

public class PreferencesClickViewVendorsEvent {

    @Override
    public String toString() {
        return "PreferencesClickViewVendorsEvent";
    }
}
