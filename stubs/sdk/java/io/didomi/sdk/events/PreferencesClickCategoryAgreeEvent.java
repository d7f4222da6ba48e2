// Stand-in for a consent-SDK event (io.didomi.sdk.events.PreferencesClickCategoryAgreeEvent).
package io.didomi.sdk.events;

public class PreferencesClickCategoryAgreeEvent {

    @Override
    public String toString() {
        return "PreferencesClickCategoryAgreeEvent";
    }
}
