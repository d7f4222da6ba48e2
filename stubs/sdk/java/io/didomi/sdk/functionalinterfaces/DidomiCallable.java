// Stand-in for the consent SDK's callback type (io.didomi.sdk.functionalinterfaces.DidomiCallable):
// run by Didomi.onReady / Didomi.onError.
package io.didomi.sdk.functionalinterfaces;

public interface DidomiCallable {
    void call() throws Exception;
}
