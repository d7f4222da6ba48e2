/*
 * Callback interface that hands over the entered otp string once completed.
 */
package com.DaldeRen.mukeshsolanki;

public interface OnOtpCompletionListener {
    void onOtpCompleted(String otp);
}
