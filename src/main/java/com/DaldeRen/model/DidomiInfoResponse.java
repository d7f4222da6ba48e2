package com.DaldeRen.model;

/**
 * Reply of saving the consent choices.
 */
public class DidomiInfoResponse {

    public response response;

    public class response {

        public String status;
    }
}
