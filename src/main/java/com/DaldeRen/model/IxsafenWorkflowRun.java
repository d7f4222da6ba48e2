/*
 * Holds a workflow-run reply as a chain of three levels. The outer object carries a response with
 * status, code and msg, and that response carries an ixsafen_workflow_data block with sdk_token,
 * workflow_run_id, reinit_status and three pode_ text fields. Every level is a mutable bean whose
 * getters and setters return or store the field as is, null included. The nested classes are inner
 * (non-static), so code creating them with new must go through an instance of the enclosing class.
 */
package com.DaldeRen.model;

public class IxsafenWorkflowRun {

    public response response;

    public response getResponse() {
        return response;
    }

    public void setResponse(response response) {
        this.response = response;
    }

    public class response {
        public String status;
        public String code;
        public String msg;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        /**
         * Stays null until set, so readers must null-check it before reaching sdk_token or
         * workflow_run_id.
         */
        public ixsafen_workflow_data ixsafen_workflow_data;

        public ixsafen_workflow_data getIxsafen_workflow_data() {
            return ixsafen_workflow_data;
        }

        public void setIxsafen_workflow_data(ixsafen_workflow_data ixsafen_workflow_data) {
            this.ixsafen_workflow_data = ixsafen_workflow_data;
        }

        public class ixsafen_workflow_data {
            public String sdk_token;
            public String workflow_run_id;
            public String reinit_status;
            /**
             * These three fields are package-private, unlike the public ones above, so code
             * outside com.DaldeRen.model reaches them only through the getters and setters below.
             */
            String pode_title;
            String pode_description;
            String pode_required;


            public String getSdk_token() {
                return sdk_token;
            }

            public void setSdk_token(String sdk_token) {
                this.sdk_token = sdk_token;
            }

            public String getWorkflow_run_id() {
                return workflow_run_id;
            }

            public void setWorkflow_run_id(String workflow_run_id) {
                this.workflow_run_id = workflow_run_id;
            }

            public String getReinit_status() {
                return reinit_status;
            }

            public void setReinit_status(String reinit_status) {
                this.reinit_status = reinit_status;
            }

            public String getPode_title() {
                return pode_title;
            }

            public void setPode_title(String pode_title) {
                this.pode_title = pode_title;
            }

            public String getPode_description() {
                return pode_description;
            }

            public void setPode_description(String pode_description) {
                this.pode_description = pode_description;
            }

            public String getPode_required() {
                return pode_required;
            }

            public void setPode_required(String pode_required) {
                this.pode_required = pode_required;
            }
        }

    }
}
