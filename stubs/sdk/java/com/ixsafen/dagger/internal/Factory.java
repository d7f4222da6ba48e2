// Stand-in for the identity-verification SDK's relocated dagger.internal.Factory
// (com.ixsafen.dagger.internal.Factory): a Provider that a generated factory implements.
package com.ixsafen.dagger.internal;

import com.ixsafen.javax.inject.Provider;

public interface Factory<T> extends Provider<T> {
}
