// Stand-in for a consent-SDK event (io.didomi.sdk.events.PreferencesClickAgreeToAllVendorsEvent).
package io.didomi.sdk.events;

public class PreferencesClickAgreeToAllVendorsEvent {

    @Override
    public String toString() {
        return "PreferencesClickAgreeToAllVendorsEvent";
    }
}
