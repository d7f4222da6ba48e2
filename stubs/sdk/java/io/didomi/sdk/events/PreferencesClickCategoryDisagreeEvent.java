// Stand-in for a consent-SDK event (io.didomi.sdk.events.PreferencesClickCategoryDisagreeEvent).
package io.didomi.sdk.events;

public class PreferencesClickCategoryDisagreeEvent {

    @Override
    public String toString() {
        return "PreferencesClickCategoryDisagreeEvent";
    }
}
