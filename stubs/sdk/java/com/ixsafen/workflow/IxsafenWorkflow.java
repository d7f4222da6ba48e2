// Stand-in for the identity-verification SDK's entry point (com.ixsafen.workflow.IxsafenWorkflow):
// builds the Intent of a verification run and turns the run's activity result into listener calls.
// The SDK's own capture screens are not part of this build, so no activity answers the Intent.
package com.ixsafen.workflow;

import android.app.Activity;
import android.content.Intent;

import com.ixsafen.android.sdk.capture.ExitCode;

public final class IxsafenWorkflow {

    public static final String ACTION_START = "com.ixsafen.workflow.START";
    public static final String EXTRA_SDK_TOKEN = "com.ixsafen.workflow.SDK_TOKEN";
    public static final String EXTRA_WORKFLOW_RUN_ID = "com.ixsafen.workflow.WORKFLOW_RUN_ID";
    public static final String EXTRA_ERROR = "com.ixsafen.workflow.ERROR";

    private final Activity activity;

    private IxsafenWorkflow(Activity activity) {
        this.activity = activity;
    }

    public static IxsafenWorkflow create(Activity activity) {
        return new IxsafenWorkflow(activity);
    }

    public Intent createIntent(WorkflowConfig workflowConfig) {
        Intent intent = new Intent(ACTION_START);
        intent.setPackage(activity.getPackageName());
        intent.putExtra(EXTRA_SDK_TOKEN, workflowConfig.sdkToken);
        intent.putExtra(EXTRA_WORKFLOW_RUN_ID, workflowConfig.workflowRunId);
        return intent;
    }

    /**
     * RESULT_OK: the run was completed; RESULT_CANCELED: the user left it; any other code: the
     * run failed, with the reason in EXTRA_ERROR when there is one.
     */
    public void handleActivityResult(int resultCode, Intent data, ResultListener listener) {
        if (resultCode == Activity.RESULT_OK) {
            listener.onUserCompleted();
        } else if (resultCode == Activity.RESULT_CANCELED) {
            listener.onUserExited(ExitCode.USER_LEFT_ACTIVITY);
        } else {
            String reason = data != null ? data.getStringExtra(EXTRA_ERROR) : null;
            listener.onException(new WorkflowException(reason != null ? reason : "Workflow ended with result code " + resultCode));
        }
    }

    public interface ResultListener {
        void onUserCompleted();

        void onUserExited(ExitCode exitCode);

        void onException(WorkflowException exception);
    }

    public static class WorkflowException extends Exception {
        public WorkflowException(String message) {
            super(message);
        }
    }
}
