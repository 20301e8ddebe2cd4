// Stand-in for the Alibaba real-person verification SDK (com.alibaba.security.realidentity): the
// outcome of a verification.
package com.alibaba.security.realidentity;

public enum RPResult {
    AUDIT_PASS(1, "认证通过"),
    AUDIT_FAIL(2, "认证不通过"),
    AUDIT_NOT(3, "未认证");

    public final int code;
    final String message;

    RPResult(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
