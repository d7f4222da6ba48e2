// Stand-in for the identity-verification SDK's workflow configuration (com.ixsafen.workflow.WorkflowConfig):
// the SDK token and workflow run id that the server hands out for one verification run.
package com.ixsafen.workflow;

public final class WorkflowConfig {

    final String sdkToken;
    final String workflowRunId;

    private WorkflowConfig(String sdkToken, String workflowRunId) {
        this.sdkToken = sdkToken;
        this.workflowRunId = workflowRunId;
    }

    public static final class Builder {
        private final String sdkToken;
        private final String workflowRunId;

        public Builder(String sdkToken, String workflowRunId) {
            this.sdkToken = sdkToken;
            this.workflowRunId = workflowRunId;
        }

        public WorkflowConfig build() {
            return new WorkflowConfig(sdkToken, workflowRunId);
        }
    }
}
