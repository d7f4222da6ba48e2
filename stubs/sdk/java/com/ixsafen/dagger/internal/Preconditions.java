// Stand-in for the identity-verification SDK's relocated dagger.internal.Preconditions
// (com.ixsafen.dagger.internal.Preconditions): null check of what a provider method returned.
package com.ixsafen.dagger.internal;

public final class Preconditions {

    private Preconditions() {
    }

    public static <T> T checkNotNullFromProvides(T reference) {
        if (reference == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return reference;
    }
}
