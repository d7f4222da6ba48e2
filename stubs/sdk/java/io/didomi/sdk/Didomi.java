// Stand-in for the consent-management SDK (io.didomi.sdk.Didomi): the SDK is not served.
// A consent store: it keeps the user's choices (enabled/disabled purposes and vendors) in the app's
// SharedPreferences, answers the app's queries from them, and sends events to registered listeners
// (ready, error, consentChanged, show/hide notice and preferences). Its consent screens are plain
// dialogs: the notice (agree or disagree to the required purposes and vendors) and the
// preferences (one switch per required vendor); a choice made there, or given through
// setUserStatus, is stored.
package io.didomi.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import io.didomi.sdk.events.ConsentChangedEvent;
import io.didomi.sdk.events.ErrorEvent;
import io.didomi.sdk.events.HideNoticeEvent;
import io.didomi.sdk.events.HidePreferencesEvent;
import io.didomi.sdk.events.ReadyEvent;
import io.didomi.sdk.events.ShowNoticeEvent;
import io.didomi.sdk.events.ShowPreferencesEvent;
import io.didomi.sdk.exceptions.DidomiNotReadyException;
import io.didomi.sdk.functionalinterfaces.DidomiCallable;
import io.didomi.sdk.functionalinterfaces.DidomiEventListener;

public final class Didomi {

    private static final String TAG = "Didomi";
    private static final String PREFS = "didomi_consent_standin";

    /** The stored choice sets, in the order setUserStatus takes them. */
    private static final String[] STATUS_KEYS = {
            "enabled_purposes", "disabled_purposes",
            "enabled_legitimate_purposes", "disabled_legitimate_purposes",
            "enabled_vendors", "disabled_vendors",
            "enabled_legitimate_vendors", "disabled_legitimate_vendors"};
    private static final int ENABLED_PURPOSES = 0;
    private static final int DISABLED_PURPOSES = 1;
    private static final int ENABLED_VENDORS = 4;
    private static final int DISABLED_VENDORS = 5;

    private static Didomi instance;

    private final List<DidomiEventListener> listeners = new CopyOnWriteArrayList<>();
    private final List<DidomiCallable> readyCallbacks = new ArrayList<>();
    private final List<DidomiCallable> errorCallbacks = new ArrayList<>();
    private final Set<String> requiredPurposeIds = new LinkedHashSet<>();
    private final Set<String> requiredVendorIds = new LinkedHashSet<>();

    private SharedPreferences prefs;
    private boolean initialized;
    private boolean ready;
    private boolean failed;
    private boolean noticeVisible;

    private Didomi() {
    }

    public static synchronized Didomi getInstance() {
        if (instance == null) {
            instance = new Didomi();
        }
        return instance;
    }

    /**
     * Sets the store up for the given API key and the purposes and vendors the user must decide
     * on. Without an API key the set-up fails: listeners get an error event and the onError
     * callbacks run. A second call after a successful one changes nothing.
     */
    public void initialize(Application application, String apiKey, Collection<String> requiredPurposeIds,
                           Collection<String> requiredVendorIds) {
        if (ready) {
            Log.d(TAG, "initialize: already ready");
            return;
        }
        initialized = true;
        if (TextUtils.isEmpty(apiKey)) {
            failed = true;
            Log.w(TAG, "initialize: no API key");
            for (DidomiEventListener listener : listeners) {
                listener.error(new ErrorEvent("No API key"));
            }
            runAll(errorCallbacks);
            return;
        }
        failed = false;
        prefs = application.getSharedPreferences(PREFS, Application.MODE_PRIVATE);
        this.requiredPurposeIds.clear();
        if (requiredPurposeIds != null) {
            this.requiredPurposeIds.addAll(requiredPurposeIds);
        }
        this.requiredVendorIds.clear();
        if (requiredVendorIds != null) {
            this.requiredVendorIds.addAll(requiredVendorIds);
        }
        ready = true;
        for (DidomiEventListener listener : listeners) {
            listener.ready(new ReadyEvent());
        }
        runAll(readyCallbacks);
    }

    public boolean isInitialized() {
        return initialized;
    }

    public boolean isReady() {
        return ready;
    }

    /** Runs the callback once the store is ready (at once if it already is). */
    public void onReady(DidomiCallable callable) {
        if (ready) {
            run(callable);
        } else {
            readyCallbacks.add(callable);
        }
    }

    /** Runs the callback if the set-up fails (at once if it already has). */
    public void onError(DidomiCallable callable) {
        if (failed) {
            run(callable);
        } else {
            errorCallbacks.add(callable);
        }
    }

    public void addEventListener(DidomiEventListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeEventListener(DidomiEventListener listener) {
        listeners.remove(listener);
    }

    public Set<String> getRequiredPurposeIds() {
        return Collections.unmodifiableSet(requiredPurposeIds);
    }

    public Set<String> getRequiredVendorIds() {
        return Collections.unmodifiableSet(requiredVendorIds);
    }

    /** The vendors the user has decided on, each enabled or disabled. */
    public CurrentUserStatus getCurrentUserStatus() throws DidomiNotReadyException {
        if (!ready) {
            throw new DidomiNotReadyException();
        }
        Map<String, CurrentUserStatus.VendorStatus> vendors = new LinkedHashMap<>();
        for (String id : load(DISABLED_VENDORS)) {
            vendors.put(id, new CurrentUserStatus.VendorStatus(id, false));
        }
        for (String id : load(ENABLED_VENDORS)) {
            vendors.put(id, new CurrentUserStatus.VendorStatus(id, true));
        }
        return new CurrentUserStatus(vendors);
    }

    /** True while a required purpose or vendor has neither been enabled nor disabled. */
    public boolean isUserStatusPartial() {
        if (!ready) {
            return true;
        }
        return !decided(requiredPurposeIds, ENABLED_PURPOSES, DISABLED_PURPOSES)
                || !decided(requiredVendorIds, ENABLED_VENDORS, DISABLED_VENDORS);
    }

    /**
     * Replaces the user's choices. Listeners get a consentChanged event when the choices differ
     * from the stored ones. Returns whether they differed.
     */
    public boolean setUserStatus(Set<String> enabledPurposeIds, Set<String> disabledPurposeIds,
                                 Set<String> enabledLegitimatePurposeIds, Set<String> disabledLegitimatePurposeIds,
                                 Set<String> enabledVendorIds, Set<String> disabledVendorIds,
                                 Set<String> enabledLegitimateVendorIds, Set<String> disabledLegitimateVendorIds) {
        if (!ready) {
            Log.w(TAG, "setUserStatus: not ready");
            return false;
        }
        List<Set<String>> sets = Arrays.asList(enabledPurposeIds, disabledPurposeIds,
                enabledLegitimatePurposeIds, disabledLegitimatePurposeIds,
                enabledVendorIds, disabledVendorIds,
                enabledLegitimateVendorIds, disabledLegitimateVendorIds);
        boolean changed = false;
        SharedPreferences.Editor editor = prefs.edit();
        for (int i = 0; i < STATUS_KEYS.length; i++) {
            Set<String> value = new HashSet<>();
            if (sets.get(i) != null) {
                for (String id : sets.get(i)) {
                    if (!TextUtils.isEmpty(id)) {
                        value.add(id.trim());
                    }
                }
            }
            changed |= !value.equals(load(i));
            editor.putStringSet(STATUS_KEYS[i], value);
        }
        editor.apply();
        if (changed) {
            for (DidomiEventListener listener : listeners) {
                listener.consentChanged(new ConsentChangedEvent());
            }
        }
        return changed;
    }

    /** Forgets the user's choices; the store stays ready. */
    public void reset() {
        if (prefs != null) {
            prefs.edit().clear().apply();
        }
    }

    /**
     * Shows the consent notice while a choice is missing: Agree enables, Disagree disables every
     * required purpose and vendor.
     */
    public void setupUI(Activity activity) {
        if (!ready || !isUserStatusPartial() || noticeVisible) {
            return;
        }
        noticeVisible = true;
        new AlertDialog.Builder(activity)
                .setTitle("Your consent")
                .setMessage("We and our partners (" + TextUtils.join(", ", requiredVendorIds)
                        + ") use your data to improve the app and to inform you about our offers.")
                .setCancelable(false)
                .setPositiveButton("Agree", (dialog, which) -> decideAll(true))
                .setNegativeButton("Disagree", (dialog, which) -> decideAll(false))
                .setOnDismissListener(dialog -> {
                    noticeVisible = false;
                    for (DidomiEventListener listener : listeners) {
                        listener.hideNotice(new HideNoticeEvent());
                    }
                })
                .show();
        for (DidomiEventListener listener : listeners) {
            listener.showNotice(new ShowNoticeEvent());
        }
    }

    public boolean isNoticeVisible() {
        return noticeVisible;
    }

    /**
     * Shows the preferences (of the given view, e.g. "vendors"): a switch per required vendor,
     * on when the vendor is enabled; Save stores them, the required purposes enabled when a vendor
     * is.
     */
    public void showPreferences(Activity activity, String view) {
        if (!ready) {
            return;
        }
        final String[] ids = requiredVendorIds.toArray(new String[0]);
        final boolean[] checked = new boolean[ids.length];
        Set<String> enabled = load(ENABLED_VENDORS);
        for (int i = 0; i < ids.length; i++) {
            checked[i] = enabled.contains(ids[i]);
        }
        new AlertDialog.Builder(activity)
                .setTitle("Your consent: " + view)
                .setMultiChoiceItems(ids, checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                .setPositiveButton("Save", (dialog, which) -> {
                    Set<String> on = new HashSet<>();
                    Set<String> off = new HashSet<>();
                    for (int i = 0; i < ids.length; i++) {
                        (checked[i] ? on : off).add(ids[i]);
                    }
                    decide(on, off);
                })
                .setNegativeButton("Cancel", null)
                .setOnDismissListener(dialog -> {
                    for (DidomiEventListener listener : listeners) {
                        listener.hidePreferences(new HidePreferencesEvent());
                    }
                })
                .show();
        for (DidomiEventListener listener : listeners) {
            listener.showPreferences(new ShowPreferencesEvent());
        }
    }

    private void decideAll(boolean agree) {
        Set<String> none = new HashSet<>();
        decide(agree ? new HashSet<>(requiredVendorIds) : none, agree ? none : new HashSet<>(requiredVendorIds));
    }

    /** The vendors' choices; the required purposes follow: enabled when a vendor is. */
    private void decide(Set<String> enabledVendors, Set<String> disabledVendors) {
        Set<String> purposes = new HashSet<>(requiredPurposeIds);
        Set<String> none = new HashSet<>();
        boolean agreed = !enabledVendors.isEmpty();
        setUserStatus(agreed ? purposes : none, agreed ? none : purposes, none, none,
                enabledVendors, disabledVendors, none, none);
    }

    private boolean decided(Set<String> required, int enabledIndex, int disabledIndex) {
        Set<String> decided = new HashSet<>(load(enabledIndex));
        decided.addAll(load(disabledIndex));
        return decided.containsAll(required);
    }

    private Set<String> load(int index) {
        Set<String> stored = prefs != null ? prefs.getStringSet(STATUS_KEYS[index], null) : null;
        return stored != null ? new HashSet<>(stored) : new HashSet<>();
    }

    private static void runAll(List<DidomiCallable> callables) {
        List<DidomiCallable> pending = new ArrayList<>(callables);
        callables.clear();
        for (DidomiCallable callable : pending) {
            run(callable);
        }
    }

    private static void run(DidomiCallable callable) {
        try {
            callable.call();
        } catch (Exception e) {
            Log.e(TAG, "callback failed", e);
        }
    }
}
