/*
 * Supplies a BiometricTokenApi to the dependency graph by taking an IxsafenFetcher from its
 * provider and passing it to WorkflowModule.Companion.provideBiometricTokenApi. Instances come
 * from create(), and the static provideBiometricTokenApi can be called directly with a fetcher.
 */
package com.ixsafen.workflow.internal.di;

import com.ixsafen.api.client.IxsafenFetcher;
import com.ixsafen.dagger.internal.Factory;
import com.ixsafen.dagger.internal.Preconditions;
import com.ixsafen.javax.inject.Provider;
import com.ixsafen.workflow.internal.network.BiometricTokenApi;

public final class WorkflowModule_Companion_ProvideBiometricTokenApiFactory implements Factory<BiometricTokenApi> {
  private final Provider<IxsafenFetcher> ixsafenFetcherProvider;

  public WorkflowModule_Companion_ProvideBiometricTokenApiFactory(
      Provider<IxsafenFetcher> ixsafenFetcherProvider) {
    this.ixsafenFetcherProvider = ixsafenFetcherProvider;
  }

  @Override
  public BiometricTokenApi get() {
    // Nothing is cached here: each get() asks the provider for a fetcher again and builds a fresh
    // result through the module.
    return provideBiometricTokenApi(ixsafenFetcherProvider.get());
  }

  public static WorkflowModule_Companion_ProvideBiometricTokenApiFactory create(
      Provider<IxsafenFetcher> ixsafenFetcherProvider) {
    return new WorkflowModule_Companion_ProvideBiometricTokenApiFactory(ixsafenFetcherProvider);
  }

  public static BiometricTokenApi provideBiometricTokenApi(IxsafenFetcher ixsafenFetcher) {
    return Preconditions.checkNotNullFromProvides(WorkflowModule.Companion.provideBiometricTokenApi(ixsafenFetcher));
  }
}
