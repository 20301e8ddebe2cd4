package com.norveren.lstea.service.pojo;

/** Response of getVerifyRZCode: the real-name verification token, at the top level. */
public class getVerifyRZCode {
    private String verifyToken;
    private String requestId;

    public String getVerifyToken() { return verifyToken; }
    public String getRequestId() { return requestId; }
}
