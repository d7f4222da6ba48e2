// Stand-in for a consent-SDK event (io.didomi.sdk.events.ErrorEvent): the SDK failed, with the reason.
package io.didomi.sdk.events;

public class ErrorEvent {

    private final String errorMessage;

    public ErrorEvent(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return "ErrorEvent(" + errorMessage + ")";
    }
}
