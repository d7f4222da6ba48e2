// Stand-in for the consent SDK's listener base class (io.didomi.sdk.events.EventListener): one
// method per event, each doing nothing until overridden.
package io.didomi.sdk.events;

import io.didomi.sdk.functionalinterfaces.DidomiEventListener;

/**
 * Empty-bodied handlers, one per event type, so a subclass overrides only the events it needs;
 * seven of them implement DidomiEventListener methods and the rest are plain public methods that
 * nothing in this interface calls.
 */
public class EventListener implements DidomiEventListener {

    @Override
    public void consentChanged(ConsentChangedEvent event) {
    }

    @Override
    public void error(ErrorEvent event) {
    }

    @Override
    public void hideNotice(HideNoticeEvent event) {
    }

    @Override
    public void hidePreferences(HidePreferencesEvent event) {
    }

    public void languageUpdateFailed(LanguageUpdateFailedEvent event) {
    }

    public void languageUpdated(LanguageUpdatedEvent event) {
    }

    public void noticeClickAgree(NoticeClickAgreeEvent event) {
    }

    public void noticeClickDisagree(NoticeClickDisagreeEvent event) {
    }

    public void noticeClickMoreInfo(NoticeClickMoreInfoEvent event) {
    }

    public void noticeClickPrivacyPolicy(NoticeClickPrivacyPolicyEvent event) {
    }

    public void noticeClickViewSPIPurposes(NoticeClickViewSPIPurposesEvent event) {
    }

    public void noticeClickViewVendors(NoticeClickViewVendorsEvent event) {
    }

    public void preferencesClickAgreeToAll(PreferencesClickAgreeToAllEvent event) {
    }

    public void preferencesClickAgreeToAllPurposes(PreferencesClickAgreeToAllPurposesEvent event) {
    }

    public void preferencesClickAgreeToAllVendors(PreferencesClickAgreeToAllVendorsEvent event) {
    }

    public void preferencesClickCategoryAgree(PreferencesClickCategoryAgreeEvent event) {
    }

    public void preferencesClickCategoryDisagree(PreferencesClickCategoryDisagreeEvent event) {
    }

    public void preferencesClickDisagreeToAll(PreferencesClickDisagreeToAllEvent event) {
    }

    public void preferencesClickDisagreeToAllPurposes(PreferencesClickDisagreeToAllPurposesEvent event) {
    }

    public void preferencesClickDisagreeToAllVendors(PreferencesClickDisagreeToAllVendorsEvent event) {
    }

    public void preferencesClickPurposeAgree(PreferencesClickPurposeAgreeEvent event) {
    }

    public void preferencesClickPurposeDisagree(PreferencesClickPurposeDisagreeEvent event) {
    }

    public void preferencesClickResetAllPurposes(PreferencesClickResetAllPurposesEvent event) {
    }

    public void preferencesClickSPICategoryAgree(PreferencesClickSPICategoryAgreeEvent event) {
    }

    public void preferencesClickSPICategoryDisagree(PreferencesClickSPICategoryDisagreeEvent event) {
    }

    public void preferencesClickSPIPurposeAgree(PreferencesClickSPIPurposeAgreeEvent event) {
    }

    public void preferencesClickSPIPurposeDisagree(PreferencesClickSPIPurposeDisagreeEvent event) {
    }

    public void preferencesClickSPIPurposeSaveChoices(PreferencesClickSPIPurposeSaveChoicesEvent event) {
    }

    public void preferencesClickSaveChoices(PreferencesClickSaveChoicesEvent event) {
    }

    public void preferencesClickVendorAgree(PreferencesClickVendorAgreeEvent event) {
    }

    public void preferencesClickVendorDisagree(PreferencesClickVendorDisagreeEvent event) {
    }

    public void preferencesClickVendorSaveChoices(PreferencesClickVendorSaveChoicesEvent event) {
    }

    public void preferencesClickViewPurposes(PreferencesClickViewPurposesEvent event) {
    }

    public void preferencesClickViewSPIPurposes(PreferencesClickViewSPIPurposesEvent event) {
    }

    public void preferencesClickViewVendors(PreferencesClickViewVendorsEvent event) {
    }

    @Override
    public void ready(ReadyEvent event) {
    }

    @Override
    public void showNotice(ShowNoticeEvent event) {
    }

    @Override
    public void showPreferences(ShowPreferencesEvent event) {
    }

    public void syncDone(SyncDoneEvent event) {
    }

    public void syncError(SyncErrorEvent event) {
    }
}
