// Stand-in for a consent-SDK event (io.didomi.sdk.events.PreferencesClickSPIPurposeSaveChoicesEvent).
package io.didomi.sdk.events;

public class PreferencesClickSPIPurposeSaveChoicesEvent {

    @Override
    public String toString() {
        return "PreferencesClickSPIPurposeSaveChoicesEvent";
    }
}
