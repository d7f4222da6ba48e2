// Stand-in for the consent SDK's exception (io.didomi.sdk.exceptions.DidomiNotReadyException):
// thrown when the consent store is asked for the user's status before it is ready.
package io.didomi.sdk.exceptions;

public class DidomiNotReadyException extends Exception {
    public DidomiNotReadyException() {
        super("Didomi SDK is not ready. Call this method after the SDK is ready (Didomi.onReady).");
    }
}
