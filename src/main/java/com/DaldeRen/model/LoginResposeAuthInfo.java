/*
 * Models a login reply: response carries code, msg, status, a v_f string and an AuthInfo bean with
 * the customer's id, contact details, int flags and a security token. Accessors cover only some
 * fields; v_f and AuthInfo's security_token, status, message and terms_agreed are read as public
 * fields. The nested classes are inner, so each instance belongs to an enclosing one.
 */
package com.DaldeRen.model;

public class LoginResposeAuthInfo {

    public response response;

    public response getResponse() {
        return response;
    }

    public void setResponse(response response) {
        this.response = response;
    }

    public class response {
        public String code;
        public String msg;
        public String status;
        public String v_f;
        public AuthInfo auth_info;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public AuthInfo getAuth_info() {
            return auth_info;
        }

        /**
         * This is the only setter for auth_info; no method named setAuth_info exists.
         */
        public void setUser_info(LoginResposeAuthInfo.response.AuthInfo auth_info) {
            this.auth_info = auth_info;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public class AuthInfo {
            public String customer_id;
            public String email;
            /**
             * password_exists, is_mobile_number_valid and is_email_duplicate are int flags that
             * read 0 when never set.
             */
            public int password_exists;
            public int is_mobile_number_valid;
            public int is_email_duplicate;
            public String security_token;
            /**
             * AuthInfo's status and message are separate from the response's status and msg, so
             * the two levels can carry different values.
             */
            public String status;
            public String message;
            public String p_code;
            public String phone;
            /**
             * A string, unlike the int flags above, so callers compare it as text.
             */
            public String terms_agreed;

            public String getCustomer_id() {
                return customer_id;
            }

            public void setCustomer_id(String customer_id) {
                this.customer_id = customer_id;
            }

            public String getEmail() {
                return email;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public int getPassword_exists() {
                return password_exists;
            }

            public void setPassword_exists(int password_exists) {
                this.password_exists = password_exists;
            }

            public String getP_code() {
                return p_code;
            }

            public void setP_code(String p_code) {
                this.p_code = p_code;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public int getIs_mobile_number_valid() {
                return is_mobile_number_valid;
            }

            public void setIs_mobile_number_valid(int is_mobile_number_valid) {
                this.is_mobile_number_valid = is_mobile_number_valid;
            }

            public int getIs_email_duplicate() {
                return is_email_duplicate;
            }

            public void setIs_email_duplicate(int is_email_duplicate) {
                this.is_email_duplicate = is_email_duplicate;
            }
        }
    }
}
