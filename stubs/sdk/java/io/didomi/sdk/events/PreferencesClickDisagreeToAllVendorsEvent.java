// Stand-in for a consent-SDK event (io.didomi.sdk.events.PreferencesClickDisagreeToAllVendorsEvent).
package io.didomi.sdk.events;

public class PreferencesClickDisagreeToAllVendorsEvent {

    @Override
    public String toString() {
        return "PreferencesClickDisagreeToAllVendorsEvent";
    }
}
