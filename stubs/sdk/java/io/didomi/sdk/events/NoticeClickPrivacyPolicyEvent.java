// Stand-in for a consent-SDK event (io.didomi.sdk.events.NoticeClickPrivacyPolicyEvent).
package io.didomi.sdk.events;

public class NoticeClickPrivacyPolicyEvent {

    @Override
    public String toString() {
        return "NoticeClickPrivacyPolicyEvent";
    }
}
