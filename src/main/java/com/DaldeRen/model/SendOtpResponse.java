/*
 * Holds a send-OTP reply. The nested DTOs are static, and otp_info carries its own status,
 * separate from the outer response status.
 */
package com.DaldeRen.model;

public class SendOtpResponse {

    public ResponseDTO response;

    public static class ResponseDTO {

        public String code;

        public String msg;

        public String status;

        public OtpInfoDTO otp_info;

        public static class OtpInfoDTO {

            public String message;

            public String status;


        }
    }
}
