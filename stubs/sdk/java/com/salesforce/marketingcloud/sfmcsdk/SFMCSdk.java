// Stand-in for Marketing Cloud's SDK entry point (com.salesforce.marketingcloud.sfmcsdk.SFMCSdk):
// the marketing-cloud push SDK is not served. requestSdk hands the one SDK instance to the
// listener, and mp hands its push module to the given callback.
package com.salesforce.marketingcloud.sfmcsdk;

import com.salesforce.marketingcloud.messages.push.PushMessageManager;

public final class SFMCSdk {

    private static final SFMCSdk INSTANCE = new SFMCSdk();

    private final PushModule pushModule = new PushModule();

    private SFMCSdk() {
    }

    public static void requestSdk(SFMCSdkReadyListener listener) {
        listener.ready(INSTANCE);
    }

    /** Runs the callback with the push module. */
    public void mp(PushModuleReadyListener listener) {
        listener.ready(pushModule);
    }

    public interface PushModuleReadyListener {
        void ready(PushModule pushModule);
    }

    public static final class PushModule {
        private final PushMessageManager pushMessageManager = new PushMessageManager();

        private PushModule() {
        }

        public PushMessageManager getPushMessageManager() {
            return pushMessageManager;
        }
    }
}
