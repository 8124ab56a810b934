/*
 * Pairs a status text with a verification code, both public and also reachable through plain
 * accessors.
 */
package com.vellatix.hyitong.easy.model;

import java.io.Serializable;

public class ItemEmailModle implements Serializable {

    public String Status;
    /**
     * Public, so it can change without the setter.
     */
    public String VerifyCode;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getVerifyCode() {
        return VerifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        VerifyCode = verifyCode;
    }
}
