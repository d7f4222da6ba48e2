// Stand-in for the identity-verification SDK's biometric-token API
// (com.ixsafen.workflow.internal.network.BiometricTokenApi): built on a fetcher, no calls are made on it.
package com.ixsafen.workflow.internal.network;

import com.ixsafen.api.client.IxsafenFetcher;

public class BiometricTokenApi {

    private final IxsafenFetcher fetcher;

    public BiometricTokenApi(IxsafenFetcher fetcher) {
        this.fetcher = fetcher;
    }
}
