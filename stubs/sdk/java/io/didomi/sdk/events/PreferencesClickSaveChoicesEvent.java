// Stand-in for a consent-SDK event (io.didomi.sdk.events.PreferencesClickSaveChoicesEvent).
package io.didomi.sdk.events;

public class PreferencesClickSaveChoicesEvent {

    @Override
    public String toString() {
        return "PreferencesClickSaveChoicesEvent";
    }
}
