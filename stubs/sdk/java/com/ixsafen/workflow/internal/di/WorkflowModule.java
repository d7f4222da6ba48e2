// Stand-in for the identity-verification SDK's dependency module
// (com.ixsafen.workflow.internal.di.WorkflowModule): provides the BiometricTokenApi that
// WorkflowModule_Companion_ProvideBiometricTokenApiFactory hands out.
package com.ixsafen.workflow.internal.di;

import com.ixsafen.api.client.IxsafenFetcher;
import com.ixsafen.workflow.internal.network.BiometricTokenApi;

public final class WorkflowModule {

    public static final class Companion {
        private Companion() {
        }

        public static BiometricTokenApi provideBiometricTokenApi(IxsafenFetcher ixsafenFetcher) {
            return new BiometricTokenApi(ixsafenFetcher);
        }
    }
}
