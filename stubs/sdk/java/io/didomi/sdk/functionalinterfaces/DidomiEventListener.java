// Stand-in for the consent SDK's event listener (io.didomi.sdk.functionalinterfaces.DidomiEventListener):
// the events the consent store sends to registered listeners.
package io.didomi.sdk.functionalinterfaces;

import io.didomi.sdk.events.ConsentChangedEvent;
import io.didomi.sdk.events.ErrorEvent;
import io.didomi.sdk.events.HideNoticeEvent;
import io.didomi.sdk.events.HidePreferencesEvent;
import io.didomi.sdk.events.ReadyEvent;
import io.didomi.sdk.events.ShowNoticeEvent;
import io.didomi.sdk.events.ShowPreferencesEvent;

public interface DidomiEventListener {

    void consentChanged(ConsentChangedEvent event);

    void error(ErrorEvent event);

    void hideNotice(HideNoticeEvent event);

    void hidePreferences(HidePreferencesEvent event);

    void ready(ReadyEvent event);

    void showNotice(ShowNoticeEvent event);

    void showPreferences(ShowPreferencesEvent event);
}
