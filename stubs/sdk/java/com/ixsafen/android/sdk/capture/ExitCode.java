// Stand-in for the identity-verification SDK's exit code (com.ixsafen.android.sdk.capture.ExitCode):
// why the user left a verification run.
package com.ixsafen.android.sdk.capture;

public enum ExitCode {
    USER_LEFT_ACTIVITY
}
