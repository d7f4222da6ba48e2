// Stand-in for the identity-verification SDK's relocated javax.inject.Provider
// (com.ixsafen.javax.inject.Provider): supplies instances of T.
package com.ixsafen.javax.inject;

public interface Provider<T> {
    T get();
}
